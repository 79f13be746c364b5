/*
 * Abstract data binding for a layout with a single simple home card view, keeping that card and a
 * protected HomeFragment reference that a concrete subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class SimpleHomeCardBinding3 extends ViewDataBinding {

    @NonNull
    public final CustomSimpleHomeCard cardView;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected HomeFragment mViewModel;

    protected SimpleHomeCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSimpleHomeCard cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setViewModel(@Nullable HomeFragment viewModel);
}
