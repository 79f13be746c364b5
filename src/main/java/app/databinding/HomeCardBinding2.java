/*
 * Exposes the CustomHomeCard of a home card layout and a protected HomeFragment view model field;
 * storing the fragment through setViewModel is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

public abstract class HomeCardBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomHomeCard homeCard;
    protected HomeFragment mViewModel;

    protected HomeCardBinding2(@Nullable Object dataBindingComponent, @NonNull View root, int fieldId, @NonNull CustomHomeCard homeCard) {
        super(dataBindingComponent, root, fieldId);
        this.homeCard = homeCard;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
