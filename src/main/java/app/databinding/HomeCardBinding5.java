/*
 * Abstract binding for a layout holding one CustomSimpleHomeCard, exposing that card and a
 * protected HomeFragment variable that a concrete subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class HomeCardBinding5 extends ViewDataBinding {
    public final CustomSimpleHomeCard card;

    protected HomeFragment viewModel;

    protected HomeCardBinding5(Object obj, View view, int i2, CustomSimpleHomeCard customSimpleHomeCard) {
        super(obj, view, i2);
        this.card = customSimpleHomeCard;
    }

    public abstract void setViewModel(HomeFragment viewModel);
}
