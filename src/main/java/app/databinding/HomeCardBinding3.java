/*
 * Abstract binding base that holds one CustomSimpleHomeCard view and a protected HomeFragment
 * model, with setViewModel left for a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class HomeCardBinding3 extends ViewDataBinding {

    public final CustomSimpleHomeCard card;

    protected HomeFragment viewModel;

    protected HomeCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard card) {
        // The observer slot count is passed unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }
    public abstract void setViewModel(HomeFragment viewModel);

}
