/*
 * Gives typed access to the views of the uiconditions_fragment layout. The static inflate methods
 * pass that layout to ViewDataBinding.inflateInternal, which builds the concrete subclass. That
 * subclass's constructor hands the looked-up views to the protected constructor here, which stores
 * each in a final field. A ConditionsFragment is attached afterwards through the abstract
 * setViewModel, and the subclass reads mViewModel when it binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.conditions2.ConditionsFragment;

import com.garlelia.genomapp.R;

public abstract class ConditionsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ListView conditionList;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View loadingProgressBar;

    @NonNull
    public final RelativeLayout footerLayout;

    @Bindable
    protected ConditionsFragment mViewModel;

    /**
     * Each view is assigned once and never reassigned. _localFieldCount goes to ViewDataBinding,
     * which sizes its table of observed fields from it, so it must equal the number of observable
     * slots the subclass registers.
     */
    protected ConditionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout rootLayout, ListView conditionList, ImageView iconView, TextView titleText, RelativeLayout contentLayout, View loadingProgressBar, RelativeLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.conditionList = conditionList;
        this.iconView = iconView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(ConditionsFragment viewModel);

    /**
     * Uses DataBindingUtil's default component, so callers without their own DataBindingComponent
     * can use this overload.
     */
    @NonNull
    public static ConditionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConditionsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.uiconditions_fragment, root, attachToRoot, component);
    }

}
