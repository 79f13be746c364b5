/*
 * Typed handle for the list-by screen layout, holding its ListView and a description block and
 * inflating R.layout.uilistby_fragment through the data binding runtime. The bound variable is a
 * ConditionListFragment, assigned through the abstract setViewModel after inflation; the
 * no-component inflate delegates to the component-taking one with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;

import app.conditions.ConditionListFragment;

public abstract class ListByFragmentBinding extends ViewDataBinding {
    public final CustomDetailDescriptionBlock descriptionBlock;
    public final ListView listView;

    protected ConditionListFragment viewModel;

    /**
     * The ListView comes before the description block in the positional arguments, the reverse of
     * the field declaration order.
     */
    protected ListByFragmentBinding(Object obj, View view, int i2, ListView listView, CustomDetailDescriptionBlock customDetailDescriptionBlock) {
        super(obj, view, i2);
        this.listView = listView;
        this.descriptionBlock = customDetailDescriptionBlock;
    }

    @Deprecated
    public static ListByFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attached, Object obj) {
        return (ListByFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uilistby_fragment, container, attached, obj);
    }

    public static ListByFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attached) {
        return inflateWithComponent(inflater, container, attached, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ConditionListFragment viewModel);
}
