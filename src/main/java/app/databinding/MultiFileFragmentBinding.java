/*
 * Declares the typed view holder for the uimultifile_fragment layout: its images, buttons, labels,
 * containers and alert block, plus a nullable MergeFragment to bind against. A concrete subclass
 * supplies the views and implements setViewModel. Callers obtain an instance through the static
 * inflate methods, which inflate that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.files.MergeFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

public abstract class MultiFileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final CustomButton buttonPrimary;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final CustomButton buttonSecondary;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CustomAlertBlock alertBlock;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    /**
     * Named viewModel, not mViewModel, and protected so the concrete subclass can reach it; null
     * until setViewModel runs.
     */
    @Nullable
    protected MergeFragment viewModel;

    /**
     * The seventeen views include five ImageViews, six TextViews, two CustomButtons and two
     * LinearLayouts, so argument order alone decides which field gets which view, and a swap still
     * compiles.
     */
    protected MultiFileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageIcon, LinearLayout container, ImageView imageLeft, ImageView imageRight,
            ImageView imageTop, ImageView imageBottom, CustomButton buttonPrimary,
            RelativeLayout rootLayout, LinearLayout actionsLayout, CustomButton buttonSecondary,
            TextView titleText, TextView subtitleText, CustomAlertBlock alertBlock,
            TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        // _localFieldCount sizes the base class's table of observable slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.container = container;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.buttonPrimary = buttonPrimary;
        this.rootLayout = rootLayout;
        this.actionsLayout = actionsLayout;
        this.buttonSecondary = buttonSecondary;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.alertBlock = alertBlock;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Null is accepted here, since the field is nullable.
     */
    public abstract void setViewModel(@Nullable MergeFragment viewModel);

    @NonNull
    public static MultiFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives layout parameters, and attachToRoot decides whether the new view is also added to
     * it.
     */
    @NonNull
    @Deprecated
    public static MultiFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates uimultifile_fragment, whatever the caller passes.
        return inflateInternal(inflater, R.layout.uimultifile_fragment, root, attachToRoot, component);
    }
}
