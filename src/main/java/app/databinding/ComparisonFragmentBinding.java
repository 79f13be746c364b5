/*
 * Abstract binding for the comparison screen layout: it exposes the layout's icons, labels,
 * container and scroll view as final fields and keeps a ComparisonFragment as the bound model.
 * Callers create an instance through inflate, which asks the data binding library to inflate
 * R.layout.uicomparison_fragment and returns the concrete subclass cast to this type. The subclass
 * then receives the model through setViewModel and applies its values to these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.comparison.ComparisonFragment;
import com.garlelia.genomapp.R;

/**
 * Views are fixed at construction, so code outside the binding may read them but never swap them;
 * a change to the layout's view set needs matching edits to the fields and the constructor.
 */
public abstract class ComparisonFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView1;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final ImageView iconView2;
    @NonNull
    public final TextView label4;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;
    @NonNull
    public final TextView label9;
    @NonNull
    public final TextView label10;
    @NonNull
    public final ImageView iconView3;
    @NonNull
    public final TextView label11;
    @NonNull
    public final TextView label12;
    @NonNull
    public final TextView label13;
    @NonNull
    public final TextView label14;
    @NonNull
    public final TextView label15;
    @NonNull
    public final TextView label16;
    @NonNull
    public final TextView label17;
    @NonNull
    public final TextView label18;
    @NonNull
    public final ImageView iconView4;
    @NonNull
    public final TextView label19;
    @NonNull
    public final TextView label20;
    @NonNull
    public final TextView label21;
    @NonNull
    public final TextView label22;
    @NonNull
    public final ImageView iconView5;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView label23;
    @NonNull
    public final TextView label24;
    /**
     * Holds the bound ComparisonFragment; it stays null until the concrete subclass's setViewModel
     * assigns it.
     */
    protected ComparisonFragment mViewModel;

    /**
     * Parameter order must match the order in which the concrete subclass passes views; two
     * TextView arguments swapped here still compile but point fields at the wrong labels.
     */
    protected ComparisonFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView1, TextView label1, TextView label2, TextView label3,
        ImageView iconView2, TextView label4, LinearLayout containerLayout, TextView label5,
        TextView label6, TextView label7, TextView label8, TextView label9, TextView label10,
        ImageView iconView3, TextView label11, TextView label12, TextView label13, TextView label14,
        TextView label15, TextView label16, TextView label17, TextView label18, ImageView iconView4,
        TextView label19, TextView label20, TextView label21, TextView label22,
        ImageView iconView5, ScrollView scrollView, TextView label23, TextView label24
    ) {
        // The binding component, root view and observable field count go to ViewDataBinding first,
        // as Java requires the super call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView1 = iconView1;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.iconView2 = iconView2;
        this.label4 = label4;
        this.containerLayout = containerLayout;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.iconView3 = iconView3;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.iconView4 = iconView4;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.label22 = label22;
        this.iconView5 = iconView5;
        this.scrollView = scrollView;
        this.label23 = label23;
        this.label24 = label24;
    }

    @NonNull
    public static ComparisonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null when the application
        // never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static ComparisonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ComparisonFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uicomparison_fragment, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable ComparisonFragment viewModel);
}
