/*
 * Declares the views of the home fragment layout and a HomeFragment slot, and inflates that layout
 * into a binding. inflate hands R.layout.uihome_fragment to the data binding library, which builds
 * the concrete binding for that layout and returns it as this type. setViewModel is left to that
 * concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;

/** Layout binding base for the home fragment and its card sections. */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;

    /**
     * The three included sections are held as their own binding objects rather than as plain
     * views.
     */
    public final HomeFragmentBinding2 profileCard;

    public final HomeListBinding2 settingsCard;

    public final ChartSectionBinding helpCard;

    public final ScrollView scrollContainer;

    public final View divider;

    /**
     * Protected so the concrete binding's setViewModel can store the fragment here.
     */
    protected HomeFragment viewModel;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, HomeFragmentBinding2 profileCard, HomeListBinding2 settingsCard,
        ChartSectionBinding helpCard, ScrollView scrollContainer, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.profileCard = profileCard;
        this.settingsCard = settingsCard;
        this.helpCard = helpCard;
        this.scrollContainer = scrollContainer;
        this.divider = divider;
    }

    public abstract void setViewModel(HomeFragment viewModel);

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // root and attachToRoot work as in LayoutInflater.inflate; with attachToRoot false, the
        // caller must add the returned root itself.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uihome_fragment, root, attachToRoot, component);
    }
}
