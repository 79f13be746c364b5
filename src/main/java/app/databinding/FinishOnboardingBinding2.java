/*
 * Binds the onboarding finish screen to a UiFinishOnboardingActivity view model. The only observed
 * LiveData is the view model's backgroundDrawable, which is shown in the logo view together with
 * fixed title and message strings. setViewModel and that LiveData each set a dirty bit and
 * schedule executeBindings. Styling of six text views and the continue button's click listener are
 * applied only on a full rebind from invalidateAll. Button clicks go through a RowClickListener
 * back to onRowClick, which calls the view model's onFinishClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomImageAndTextViewBinding;
import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiFinishOnboardingActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public class FinishOnboardingBinding2 extends FinishOnboardingBinding implements RowClickListener.RowClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six layout view ids to binding-array slots 9 to 14, which the private constructor hands
     * to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView fifthText;
    private final TextView firstText;
    private final TextView fourthText;
    private long mDirtyFlags = -1;
    private final View.OnClickListener onClickListener;
    private final RelativeLayout rootLayout3;
    private final TextView secondText;
    private final TextView sixthText;
    private final TextView thirdText;

    static {
        sViewsWithIds.put(R.id.finish_complex, 9);
        sViewsWithIds.put(R.id.finish_inherited, 10);
        sViewsWithIds.put(R.id.finish_drugs, 11);
        sViewsWithIds.put(R.id.finish_traits, 12);
        sViewsWithIds.put(R.id.finish_finding, 13);
        sViewsWithIds.put(R.id.finish_bloodgroup, 14);
    }

    public FinishOnboardingBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the binding array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FinishOnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only local id 0 is used.
        super(bindingComponent, root, 1, (LinearLayout) bindings[14], (LinearLayout) bindings[9], (LinearLayout) bindings[11], (LinearLayout) bindings[13], (CustomImageAndTextView) bindings[1], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (CustomButton) bindings[8]);
        this.logoView.setTag(null);
        this.rootLayout3 = (RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.firstText = (TextView) bindings[2];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[3];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[4];
        this.thirdText.setTag(null);
        this.fourthText = (TextView) bindings[5];
        this.fourthText.setTag(null);
        this.fifthText = (TextView) bindings[6];
        this.fifthText.setTag(null);
        this.sixthText = (TextView) bindings[7];
        this.sixthText.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // Created once and reused on every full rebind. Source id 1 is passed back to onRowClick,
        // which ignores it because the button is the only click target.
        this.onClickListener = new RowClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeActivityDrawable(MutableLiveData<Drawable> activityDrawable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the background drawable, is observed; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeActivityDrawable((MutableLiveData) object, fieldId);
    }

    @Override
    public void setViewModel(UiFinishOnboardingActivity viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers of the binding are told that property id 1 changed before the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int sourceId, View callbackArg_0) {
        UiFinishOnboardingActivity viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        // Clicks that arrive before a view model is set are dropped without error.
        if (viewModelJavaLangObjectNull) {
            viewModel.onFinishClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable viewModelActivityDrawableGetE = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiFinishOnboardingActivity viewModel = this.viewModel;
        // bit 0: drawable, bit 1: view model, bit 2: full rebind
        if ((7 & dirtyFlags) != 0) {
            // Runs for a drawable change, a new view model or a full rebind. Registering null when
            // there is no view model removes the earlier observer at id 0.
            LiveData viewModelActivityDrawable = viewModel != null ? viewModel.backgroundDrawable : null;
            updateLiveDataRegistration(0, viewModelActivityDrawable);
            if (viewModelActivityDrawable != null) {
                viewModelActivityDrawableGetE = (Drawable) viewModelActivityDrawable.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // The drawable is null here when the view model, its LiveData or the value is null.
            // The title and message always come from string resources.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.logoView, viewModelActivityDrawableGetE, this.logoView.getResources().getString(R.string.TXT_REGISTRATION_FINISH_TITLE), this.logoView.getResources().getString(R.string.TXT_REGISTRATION_FINISH_MESSAGE));
        }
        // Bit 4 is set only by invalidateAll, so fonts, sizes and the click listener are applied
        // on the first bind and on explicit full rebinds, not on drawable or view-model changes.
        if ((dirtyFlags & 4) != 0) {
            TextViewBinder.applyFontAndSize(this.firstText, "book", this.firstText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.secondText, "book", this.secondText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.thirdText, "book", this.thirdText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.fourthText, "book", this.fourthText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.fifthText, "book", this.fifthText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.sixthText, "book", this.sixthText.getResources().getDimension(R.dimen.fontSize16));
            this.continueButton.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits rather than adding to them. Bit 4 is also inside mask
            // 7, so the logo view is rebound as well.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
