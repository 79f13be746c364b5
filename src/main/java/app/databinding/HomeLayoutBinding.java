/*
 * Exposes the LinearLayout container of a home layout and a protected HomeFragment view model
 * field; storing the fragment through setViewModel is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class HomeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    protected HomeFragment mViewModel;

    protected HomeLayoutBinding(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull LinearLayout container) {
        super(dataBindingComponent, root, fieldId);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
