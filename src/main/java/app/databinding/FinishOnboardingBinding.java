/*
 * Typed handle for the onboarding-finish screen: it keeps references to the root, content, header,
 * footer, button and progress layouts, a logo view and the continue button, and inflates
 * R.layout.uifinishonboarding_activity with no parent. The activity type is the variable the
 * layout binds to, set through the abstract setViewModel after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiFinishOnboardingActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public abstract class FinishOnboardingBinding extends ViewDataBinding {
    public final CustomButton continueButton;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final CustomImageAndTextView logoView;
    public final LinearLayout buttonLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout rootLayout;

    protected UiFinishOnboardingActivity viewModel;

    /**
     * Parameter order is positional and differs from field order: the first LinearLayout is the
     * root, then content, button and progress, then the logo, then footer and header, and finally
     * the continue button.
     */
    protected FinishOnboardingBinding(Object obj, View view, int i2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, CustomImageAndTextView customImageAndTextView, LinearLayout linearLayout5, LinearLayout linearLayout6, CustomButton customButton) {
        super(obj, view, i2);
        this.rootLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.buttonLayout = linearLayout3;
        this.progressLayout = linearLayout4;
        this.logoView = customImageAndTextView;
        this.footerLayout = linearLayout5;
        this.headerLayout = linearLayout6;
        this.continueButton = customButton;
    }

    @Deprecated
    public static FinishOnboardingBinding inflateWithComponent(LayoutInflater inflater, Object obj) {
        // Passing a null parent and false for attach yields a detached view tree, whose root the
        // caller must attach itself.
        return (FinishOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uifinishonboarding_activity, null, false, obj);
    }

    public static FinishOnboardingBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(UiFinishOnboardingActivity viewModel);
}
