/*
 * Abstract binding base for the pre-login activity layout that exposes the login and signup
 * buttons, their container and a help view. It also holds the UiPreLoginActivity that a concrete
 * subclass receives through setActivity. inflate always passes a null parent and no attachment, so
 * the caller gets a detached root view and must place it itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public abstract class PreLoginActivityBinding extends ViewDataBinding {
    public final CustomButton loginButton;
    public final LinearLayout buttonContainer;
    public final CustomButton signupButton;
    public final CustomImageAndTextView helpView;

    /**
     * Stored by the concrete subclass in setActivity; this base never reads it.
     */
    protected UiPreLoginActivity mActivity;

    protected PreLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButton loginButton
        , LinearLayout buttonContainer
        , CustomButton signupButton
        , CustomImageAndTextView helpView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.buttonContainer = buttonContainer;
        this.signupButton = signupButton;
        this.helpView = helpView;
    }
    public static PreLoginActivityBinding inflate(LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component so callers pass only an inflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PreLoginActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the layout is inflated without parent layout
        // params, and the cast fails if the mapped binding class is not a PreLoginActivityBinding.
        return ((PreLoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiprelogin_activity, null, false, bindingComponent));
    }
    public abstract void setActivity(UiPreLoginActivity activity);
}
