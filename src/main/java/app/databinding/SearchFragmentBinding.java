/*
 * The three-argument inflate forwards to the four-argument form with DataBindingUtil's default
 * component. That form lets ViewDataBinding.inflateInternal inflate uisearch_fragment and build
 * the concrete subclass, whose constructor hands the looked-up views to the protected constructor
 * here. The fragment is attached afterwards through setViewModel, which each subclass implements
 * and which decides when the views are refreshed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.SearchFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomRadiobutton;

/**
 * Holds the views of R.layout.uisearch_fragment. They are fixed at construction, and subclasses
 * bind them to a SearchFragment through viewModel.
 */
public abstract class SearchFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CustomRadiobutton firstRadio;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final CustomRadiobutton secondRadio;

    @NonNull
    public final ListView resultList;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View divider;

    @Bindable
    protected SearchFragment viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields, so it must
     * equal the number of observable slots the subclass registers; each view argument is stored
     * once in its final field.
     */
    protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView emptyText, CustomRadiobutton firstRadio, TextView secondLabel, CustomRadiobutton secondRadio, ListView resultList, TextView footerText, EditText searchInput, ImageView iconView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.firstRadio = firstRadio;
        this.secondLabel = secondLabel;
        this.secondRadio = secondRadio;
        this.resultList = resultList;
        this.footerText = footerText;
        this.searchInput = searchInput;
        this.iconView = iconView;
        this.divider = divider;
    }

    public abstract void setViewModel(SearchFragment viewModel);

    /**
     * Convenience form for callers without a custom DataBindingComponent.
     */
    @NonNull
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters and may be null, as with LayoutInflater.
     */
    @Deprecated
    @NonNull
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.uisearch_fragment, root, attachToRoot, component);
    }

}
