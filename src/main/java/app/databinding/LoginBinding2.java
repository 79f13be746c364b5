/*
 * Abstract data binding for the login layout: it keeps final references to the email and password
 * fields, country spinner, login button, image and text views and the root layout, plus a
 * protected UiLoginActivity used as the bound model. A concrete subclass supplies the views
 * through the constructor and implements setViewModel to store and apply the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.modules.login.UiLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

public abstract class LoginBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomEditText emailEditText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final CustomButton loginButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView signupText;
    @NonNull
    public final CustomEditText passwordEditText;
    @NonNull
    public final TextView hintText1;
    @NonNull
    public final TextView hintText2;
    @NonNull
    public final CustomSpinner countrySpinner;
    @NonNull
    public final TextView footerText;
    /**
     * Remains null until a subclass's setViewModel assigns it.
     */
    protected UiLoginActivity mViewModel;

    /**
     * Views arrive in a fixed order, and several neighbours share a type (two CustomEditText, two
     * ImageView, several TextView), so a reordered argument list still compiles but points fields
     * at the wrong views.
     */
    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText emailEditText, TextView titleText, ImageView logoImage,
        ImageView closeImage, CustomButton loginButton, RelativeLayout rootLayout,
        TextView forgotPasswordText, TextView signupText, CustomEditText passwordEditText,
        TextView hintText1, TextView hintText2, CustomSpinner countrySpinner, TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.loginButton = loginButton;
        this.rootLayout = rootLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.signupText = signupText;
        this.passwordEditText = passwordEditText;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.countrySpinner = countrySpinner;
        this.footerText = footerText;
    }

    /**
     * Declared abstract so each concrete subclass decides how the model is stored and applied; the
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable UiLoginActivity viewModel);
}
