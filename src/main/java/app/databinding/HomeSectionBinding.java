/*
 * Base binding for a home section: it holds one LinearLayout container and leaves setViewModel,
 * which receives a HomeFragment, to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class HomeSectionBinding extends ViewDataBinding {
    protected HomeFragment viewModel;
    public final LinearLayout container;

    public abstract void setViewModel(HomeFragment viewModel);

    protected HomeSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
