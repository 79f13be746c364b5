/*
 * Abstract base for a binding whose one view is a CustomHomeCard. It holds the card and a nullable
 * HomeFragment view model for subclasses, which implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

public abstract class HomeCardBinding6 extends ViewDataBinding {
    // views
    @NonNull
    public final CustomHomeCard card;

    protected HomeCardBinding6(
            Object component,
            View view,
            int sudoLocalFieldCount,
            CustomHomeCard card    ) {
        // sudoLocalFieldCount goes to ViewDataBinding as the number of observable slots a subclass
        // can register.
        super(component, view, sudoLocalFieldCount);
        this.card=card;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);

    /**
     * Stays null until a subclass's setViewModel stores a view model.
     */
    @Nullable protected HomeFragment mViewModel;
}
