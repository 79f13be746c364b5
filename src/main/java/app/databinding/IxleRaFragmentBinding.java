/*
 * Declares the typed view holder for the uiconditiondetail_fragment layout, with one public field
 * per view and a nullable IxleRaFragment to bind against. A concrete subclass passes the found
 * views to the constructor and implements setViewModel. Callers get an instance from the static
 * inflate methods, which inflate that layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixlera.IxleRaFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaAgeOfOnsetBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaInheritedFullBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaPrevalenceBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailGeneBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailWarningBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

/**
 * Holds the views of R.layout.uiconditiondetail_fragment. Each field is non-null and set once;
 * only the IxleRaFragment view model can change later.
 */
public abstract class IxleRaFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CustomIxleRaAgeOfOnsetBlock ageOfOnsetBlock;
    @NonNull
    public final CustomIxleRaInheritedFullBlock inheritedFullBlock;
    @NonNull
    public final CustomDetailDescriptionBlock descriptionBlock;
    @NonNull
    public final CustomButton button;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final CustomDetailGeneBlock geneBlock;
    /**
     * A CustomHomeCard held directly here, unlike the detail blocks around it.
     */
    @NonNull
    public final CustomHomeCard homeCard;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final CustomIxleRaMarkerBlock markerBlock;
    @NonNull
    public final CustomIxleRaPrevalenceBlock prevalenceBlock;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final CustomSpinner spinner;
    @NonNull
    public final CustomDetailWarningBlock warningBlock;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Protected so the concrete subclass can read it while binding; it stays null until
     * setViewModel is called.
     */
    @Nullable
    protected IxleRaFragment mViewModel;

    /**
     * Views are matched by argument order alone; containerLayout and bottomLayout share the
     * LinearLayout type, so swapping them would compile and bind the wrong views.
     */
    protected IxleRaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomIxleRaAgeOfOnsetBlock ageOfOnsetBlock,
            CustomIxleRaInheritedFullBlock inheritedFullBlock,
            CustomDetailDescriptionBlock descriptionBlock, CustomButton button,
            RelativeLayout layout, CustomDetailGeneBlock geneBlock, CustomHomeCard homeCard,
            LinearLayout containerLayout, CustomIxleRaMarkerBlock markerBlock,
            CustomIxleRaPrevalenceBlock prevalenceBlock, View divider,
            CustomSpinner spinner, CustomDetailWarningBlock warningBlock,
            LinearLayout bottomLayout) {
        // _localFieldCount sizes the base class's table of observable slots for LiveData and other
        // observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageOfOnsetBlock = ageOfOnsetBlock;
        this.inheritedFullBlock = inheritedFullBlock;
        this.descriptionBlock = descriptionBlock;
        this.button = button;
        this.layout = layout;
        this.geneBlock = geneBlock;
        this.homeCard = homeCard;
        this.containerLayout = containerLayout;
        this.markerBlock = markerBlock;
        this.prevalenceBlock = prevalenceBlock;
        this.divider = divider;
        this.spinner = spinner;
        this.warningBlock = warningBlock;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Null is accepted and leaves the views unbound from any IxleRaFragment.
     */
    public abstract void setViewModel(@Nullable IxleRaFragment viewModel);

    /**
     * Supplies the default DataBindingComponent from DataBindingUtil, so binding adapters that
     * take a component get that one.
     */
    @NonNull
    public static IxleRaFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters; when attachToRoot is true the inflated view is also added
     * to root.
     */
    @NonNull
    @Deprecated
    public static IxleRaFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout inflated here is fixed, so any change to which views it binds must be matched
        // in the constructor's parameters.
        return inflateInternal(inflater, R.layout.uiconditiondetail_fragment, root, attachToRoot, component);
    }
}
