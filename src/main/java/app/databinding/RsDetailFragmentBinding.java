/*
 * Declares the typed view holder for the uirsdetail_fragment layout: a scroll view and the detail
 * blocks inside it, plus a nullable VariantDetailFragment to bind against. A concrete subclass
 * passes the found views to the constructor and implements setViewModel. The static inflate
 * methods inflate that layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaInheritedFullBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailGeneBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailMarkerInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailRelatedConditionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailWarningBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailExpandedMainBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailReliabilityBlock;

import variant.VariantDetailFragment;

public abstract class RsDetailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CustomDetailRelatedConditionBlock relatedConditionBlock;
    @NonNull
    public final CustomDetailInfoBlock infoBlock;
    @NonNull
    public final CustomDetailGeneBlock geneBlock;
    /**
     * Same type as infoBlock, so only the constructor's argument order tells the two apart.
     */
    @NonNull
    public final CustomDetailInfoBlock secondInfoBlock;
    @NonNull
    public final CustomMarkerDetailExpandedMainBlock expandedMainBlock;
    @NonNull
    public final CustomIxleRaInheritedFullBlock inheritedFullBlock;
    @NonNull
    public final CustomDetailMarkerInfoBlock markerInfoBlock;
    @NonNull
    public final CustomMarkerDetailReliabilityBlock reliabilityBlock;
    /**
     * Same type as markerInfoBlock; the two are told apart only by constructor position.
     */
    @NonNull
    public final CustomDetailMarkerInfoBlock secondMarkerInfoBlock;
    @NonNull
    public final CustomDetailWarningBlock warningBlock;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Protected so the concrete subclass can reach it; null until setViewModel runs.
     */
    @Nullable
    protected VariantDetailFragment viewModel;

    /**
     * Two pairs of parameters share a type (CustomDetailInfoBlock and
     * CustomDetailMarkerInfoBlock), so swapping either pair compiles but binds the wrong views.
     */
    protected RsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomDetailRelatedConditionBlock relatedConditionBlock, CustomDetailInfoBlock infoBlock,
            CustomDetailGeneBlock geneBlock, CustomDetailInfoBlock secondInfoBlock,
            CustomMarkerDetailExpandedMainBlock expandedMainBlock,
            CustomIxleRaInheritedFullBlock inheritedFullBlock,
            CustomDetailMarkerInfoBlock markerInfoBlock,
            CustomMarkerDetailReliabilityBlock reliabilityBlock,
            CustomDetailMarkerInfoBlock secondMarkerInfoBlock, CustomDetailWarningBlock warningBlock,
            ScrollView scrollView) {
        // _localFieldCount sizes the base class's table of observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.relatedConditionBlock = relatedConditionBlock;
        this.infoBlock = infoBlock;
        this.geneBlock = geneBlock;
        this.secondInfoBlock = secondInfoBlock;
        this.expandedMainBlock = expandedMainBlock;
        this.inheritedFullBlock = inheritedFullBlock;
        this.markerInfoBlock = markerInfoBlock;
        this.reliabilityBlock = reliabilityBlock;
        this.secondMarkerInfoBlock = secondMarkerInfoBlock;
        this.warningBlock = warningBlock;
        this.scrollView = scrollView;
    }

    /**
     * Accepts null, since the field it sets is nullable.
     */
    public abstract void setViewModel(@Nullable VariantDetailFragment viewModel);

    @NonNull
    public static RsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives layout parameters; when attachToRoot is true the inflated view is also added to
     * root.
     */
    @NonNull
    @Deprecated
    public static RsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is fixed here, so changes to its bound views must be matched in the
        // constructor's parameters.
        return inflateInternal(inflater, R.layout.uirsdetail_fragment, root, attachToRoot, component);
    }
}
