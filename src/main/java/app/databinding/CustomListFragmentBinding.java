/*
 * Abstract binding base for the custom-list layout that keeps its RecyclerView and two TextViews
 * as public fields and inflates the layout through the data-binding library. DetailItemBinding is
 * a concrete subclass: after setViewModel it reads SettingsFragment LiveData fields to fill these
 * three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;

import app.settings2.SettingsFragment;

public abstract class CustomListFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Holds the SettingsFragment given to setViewModel; DetailItemBinding reads its LiveData
     * fields during executeBindings.
     */
    protected SettingsFragment mViewModel;

    protected CustomListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(SettingsFragment viewModel);
    public static CustomListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library picks the binding class mapped to R.layout.uicustomlist_fragment, and the
        // cast fails if that class is not a CustomListFragmentBinding subclass.
        return ((CustomListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uicustomlist_fragment, root, attachToRoot, bindingComponent));
    }
}
