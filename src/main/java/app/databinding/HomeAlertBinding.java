/*
 * Declares the binding for a layout holding one CustomAlertBlock, with a HomeFragment variable
 * that a concrete subclass sets through setHomeFragment. The constructor only stores the block and
 * passes the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;

public abstract class HomeAlertBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final CustomAlertBlock alertBlock;
    protected HomeFragment homeFragment;
    protected HomeAlertBinding(@Nullable Object bindingComponent, @NonNull View view, int nativeFieldId,
        CustomAlertBlock alertBlock) {
        super(bindingComponent, view, nativeFieldId);
        this.alertBlock = alertBlock;
    }
    public abstract void setHomeFragment(@Nullable HomeFragment homeFragment);

}
