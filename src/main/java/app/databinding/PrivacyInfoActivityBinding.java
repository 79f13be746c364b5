/*
 * Declares the views of the privacy info activity layout and holds the UiPrivacyInfoActivity it is
 * bound to. inflate passes R.layout.uiprivacyinfo_activity to the data binding library, which
 * builds the concrete binding for that layout and returns it as this type. setActivity is supplied
 * by that concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiPrivacyInfoActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

public abstract class PrivacyInfoActivityBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final LinearLayout firstSectionLayout;

    public final LinearLayout secondSectionLayout;

    public final CustomButton continueButton;

    public final TextView descriptionText;

    /**
     * Protected so the concrete binding's setActivity can store the activity here.
     */
    protected UiPrivacyInfoActivity activity;

    protected PrivacyInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, LinearLayout firstSectionLayout, LinearLayout secondSectionLayout,
        CustomButton continueButton, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstSectionLayout = firstSectionLayout;
        this.secondSectionLayout = secondSectionLayout;
        this.continueButton = continueButton;
        this.descriptionText = descriptionText;
    }

    public abstract void setActivity(UiPrivacyInfoActivity activity);

    public static PrivacyInfoActivityBinding inflate(LayoutInflater inflater) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyInfoActivityBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the caller gets a detached root, as needed for an
        // activity's setContentView(binding.getRoot()).
        return (PrivacyInfoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uiprivacyinfo_activity, null, false, component);
    }
}
