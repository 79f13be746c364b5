/*
 * Abstract binding base for a home card made of one CustomSimpleHomeCard view, with the
 * HomeFragment a subclass receives through setViewModel kept in mModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSimpleHomeCard;

public abstract class SimpleHomeCardBinding2 extends ViewDataBinding {
    public final CustomSimpleHomeCard card;

    protected HomeFragment mModel;

    protected SimpleHomeCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSimpleHomeCard card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }
    public abstract void setViewModel(HomeFragment model);
}
