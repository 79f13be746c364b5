/*
 * Declares the views of the section fragment layout and a SectionViewModel slot. It inflates
 * R.layout.section_fragment through the data binding library, which builds the concrete binding
 * for that layout and returns it as this type. The concrete class supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.section.SectionViewModel;

import com.garlelia.genomapp.R;

/** Layout binding base for the section fragment. */
public abstract class SectionFragmentBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final ScrollView scrollContainer;

    public final View divider;

    public final LinearLayout footerLayout;

    /**
     * Protected so the concrete binding's setViewModel can store the model here.
     */
    protected SectionViewModel viewModel;

    protected SectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout,
        TextView titleText, ScrollView scrollContainer, View divider, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.divider = divider;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(SectionViewModel viewModel);

    public static SectionFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root and attachToRoot behave as in
        // LayoutInflater.inflate, so passing false returns a root the caller must add itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The layout id picks which concrete binding the library builds; the cast returns it as
        // this base type.
        return (SectionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_fragment, root, attachToRoot, component);
    }
}
