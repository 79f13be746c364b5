/*
 * Declares the view fields of the detail screen bound to a TelviRelFragment: related-condition,
 * description and info blocks, an expanded main block and a scroll container. A concrete subclass
 * implements setViewModel and does the binding. The static inflate methods build that subclass
 * from the uigenedetail_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.telvirel.TelviRelFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailRelatedConditionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomTelviRelExpandedMainBlock;

public abstract class TelviRelFragmentBinding extends ViewDataBinding {
    protected TelviRelFragment viewModel;
    public final CustomDetailRelatedConditionBlock relatedConditionBlock;
    public final CustomDetailDescriptionBlock descriptionBlock;
    /**
     * infoBlock and relatedInfoBlock share a type but are separate views in the layout.
     */
    public final CustomDetailInfoBlock infoBlock;
    public final CustomTelviRelExpandedMainBlock expandedMainBlock;
    public final CustomDetailInfoBlock relatedInfoBlock;
    public final ScrollView scrollView;

    /**
     * Implementations keep the fragment in viewModel and request a rebind.
     */
    public abstract void setViewModel(TelviRelFragment viewModel);

    /**
     * The views are stored in the order the subclass passes them; _localFieldCount tells the base
     * class how many observables to track.
     */
    protected TelviRelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomDetailRelatedConditionBlock relatedConditionBlock, CustomDetailDescriptionBlock descriptionBlock, CustomDetailInfoBlock infoBlock, CustomTelviRelExpandedMainBlock expandedMainBlock, CustomDetailInfoBlock relatedInfoBlock, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relatedConditionBlock = relatedConditionBlock;
        this.descriptionBlock = descriptionBlock;
        this.infoBlock = infoBlock;
        this.expandedMainBlock = expandedMainBlock;
        this.relatedInfoBlock = relatedInfoBlock;
        this.scrollView = scrollView;
    }

    /**
     * Delegates with the default binding component from DataBindingUtil.
     */
    public static TelviRelFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TelviRelFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates uigenedetail_fragment, attaching to root only when attachToRoot is true.
        return (TelviRelFragmentBinding) inflateInternal(inflater, R.layout.uigenedetail_fragment, root, attachToRoot, bindingComponent);
    }
}
