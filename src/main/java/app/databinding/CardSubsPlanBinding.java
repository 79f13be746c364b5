/*
 * Abstract data binding base for a layout holding one subscription-plan card: it keeps the card
 * view and a protected HomeFragment reference that a concrete subclass fills in through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;

public abstract class CardSubsPlanBinding extends ViewDataBinding {

    @NonNull
    public final CustomCardSubsPlan subsPlanView;
    /**
     * Stays null until a subclass assigns it; setViewModel is abstract here.
     */
    protected HomeFragment mViewModel;

    protected CardSubsPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCardSubsPlan subsPlanView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subsPlanView = subsPlanView;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
