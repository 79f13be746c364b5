/*
 * Abstract base for a binding over a LinearLayout and a RecyclerView. It holds a nullable
 * HomeFragment view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class HomeListBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recycler;

    protected HomeListBinding2(
            Object component,
            View view,
            int sudoLocalFieldCount,
            LinearLayout container,
            RecyclerView recycler    ) {
        // The views arrive already located by the subclass. This constructor sets up
        // ViewDataBinding with the local field count, then stores the views.
        super(component, view, sudoLocalFieldCount);
        this.container=container;
        this.recycler=recycler;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);

    /**
     * Stays null until a subclass's setViewModel runs, so binding code must check it before use.
     */
    @Nullable protected HomeFragment mViewModel;
}
