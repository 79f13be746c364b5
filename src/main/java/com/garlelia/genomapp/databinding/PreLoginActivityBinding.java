/*
 * Abstract base for the pre-login layout binding. It keeps the root layout and five text views,
 * which PreLoginActivityBindingImpl fills from its bindings array, plus the activity that
 * setActivity stores. Of the constructor's ten view parameters, six are stored in fields.
 */
package com.garlelia.genomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;

public abstract class PreLoginActivityBinding extends ViewDataBinding {
    /**
     * Read by the subclass while binding and handling clicks; set through setActivity.
     */
    protected PreLoginActivity activity;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView demoText;
    public final TextView loginText;
    public final TextView signUpText;

    protected PreLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RelativeLayout root, LinearLayout blockLogin, TextView clickable,
                                      ImageView actionButton, TextView descriptionText, TextView titleText,
                                      TextView contentLayout, ImageView logo, TextView contentRecyclerView,
                                      ImageView visibleMessageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.titleText = clickable;
        this.subtitleText = descriptionText;
        this.demoText = titleText;
        this.loginText = contentLayout;
        this.signUpText = contentRecyclerView;
    }

    public abstract void setActivity(PreLoginActivity activity);

    public static PreLoginActivityBinding inflate(LayoutInflater inflater) {
        // Uses the app's default DataBindingComponent.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreLoginActivityBinding inflateInternal(LayoutInflater inflater, Object component) {
        // The view is inflated with no parent and is not attached, so the caller must attach it,
        // for example as an activity's content view.
        return (PreLoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prelogin_activity, null, false, component);
    }

}
