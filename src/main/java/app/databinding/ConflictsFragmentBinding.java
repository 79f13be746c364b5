/*
 * Abstract data-binding base that exposes the views of the conflicts-list layout as public final
 * fields and inflates that layout through the data-binding library. Callers get an instance from
 * inflate, which returns whichever concrete binding class the library maps to that layout. They
 * then pass a ConflictsListFragment through setViewModel, and the concrete class decides what that
 * triggers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;

import com.garlelia.genomapp.fragments.ConflictsListFragment;

/**
 * Base for the R.layout.listofconflicts_fragment binding. It holds header, name, detail and status
 * texts, the conflict ListView, and empty and action texts for a ConflictsListFragment.
 */
public abstract class ConflictsFragmentBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView statusText;
    public final ListView conflictList;
    public final TextView emptyText;
    public final TextView actionText;

    /**
     * Stored by the concrete subclass when setViewModel runs; the base class never reads it
     * itself.
     */
    protected ConflictsListFragment mViewModel;

    protected ConflictsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , TextView headerText
        , TextView nameText
        , TextView detailText
        , TextView statusText
        , ListView conflictList
        , TextView emptyText
        , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.headerText = headerText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.conflictList = conflictList;
        this.emptyText = emptyText;
        this.actionText = actionText;
    }
    public static ConflictsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, so callers don't have to
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConflictsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.listofconflicts_fragment with the given parent and
        // returns the binding class the library maps to that layout. The cast throws
        // ClassCastException if that class is not a ConflictsFragmentBinding. When attachToRoot is
        // false, root only supplies layout params.
        return ((ConflictsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listofconflicts_fragment, root, attachToRoot, bindingComponent));
    }
    public abstract void setViewModel(ConflictsListFragment viewModel);
}
