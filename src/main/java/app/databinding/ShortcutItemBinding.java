/*
 * Abstract binding base for a shortcut item that holds its icon, label, container and badge views
 * as public fields. It also keeps the HomeFragment that a concrete subclass receives through
 * setViewModel in mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;

public abstract class ShortcutItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    public final RelativeLayout container;
    public final TextView badge;

    /**
     * Set only through a subclass's setViewModel; this base class does not read it.
     */
    protected HomeFragment mModel;

    protected ShortcutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        , RelativeLayout container
        , TextView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.container = container;
        this.badge = badge;
    }
    public abstract void setViewModel(HomeFragment model);
}
