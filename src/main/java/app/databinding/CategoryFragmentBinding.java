/*
 * Declares the view fields and inflation entry points for the category layout, which is bound to a
 * ResultsFragment. A concrete subclass supplies setViewModel and the binding logic. The base
 * constructor receives the already-located views and stores them as public finals.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.results.ResultsFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConcentricChart;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

public abstract class CategoryFragmentBinding extends ViewDataBinding {
    protected ResultsFragment mViewModel;
    public final CustomHomeCard homeCard;
    public final CustomConcentricChart concentricChart;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ScrollView scrollView;
    public final View separatorView;
    public final LinearLayout bottomLayout;

    /**
     * Implementations store the fragment in mViewModel and request a rebind.
     */
    public abstract void setViewModel(ResultsFragment viewModel);

    /**
     * _localFieldCount is the number of observable fields the concrete binding will track.
     */
    protected CategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomHomeCard homeCard, CustomConcentricChart concentricChart, LinearLayout firstLayout, LinearLayout secondLayout, ScrollView scrollView, View separatorView, LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeCard = homeCard;
        this.concentricChart = concentricChart;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static CategoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates uicategory_fragment. Whether the view joins root is decided by attachToRoot, as
        // with a plain layout inflate.
        return (CategoryFragmentBinding) inflateInternal(inflater, R.layout.uicategory_fragment, root, attachToRoot, bindingComponent);
    }
}
