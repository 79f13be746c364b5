/*
 * Binds the privacy info layout to a UiPrivacyInfoActivity: the constructor maps nine view slots,
 * takes the message views, builds one click listener and requests a full pass. That first pass
 * styles the four text views and attaches the listener to the continue button; a later click calls
 * onRowClick, which forwards to the activity's onContinueClick if an activity is set. No
 * observable fields are tracked, so passes come only from invalidateAll() and setActivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.registration.optional.UiPrivacyInfoActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;

/**
 * Binding for the privacy info screen. It implements the row-click callback so the continue button
 * is routed through onRowClick. Flag 0x1 comes from setActivity and 0x2 from invalidateAll().
 */
public class PrivacyInfoBindingImpl extends PrivacyInfoActivityBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rootLayout2;
    private final TextView message1View;
    private final TextView message2View;
    private final TextView message3View;
    // listeners
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three message containers have ids but no expressions; slots 6 to 8 are passed to the
        // superclass as LinearLayouts.
        sViewsWithIds.put(R.id.message_1, 6);
        sViewsWithIds.put(R.id.message_2, 7);
        sViewsWithIds.put(R.id.message_3, 8);
    }

    public PrivacyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root
                , 9
                , sIncludes
                , sViewsWithIds));
    }

    private PrivacyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 0 local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root
                , 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (CustomButton) bindings[5]
                , (TextView) bindings[1]
        );
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.message1View = (TextView) bindings[2];
        this.message1View.setTag(null);
        this.message2View = (TextView) bindings[3];
        this.message2View.setTag(null);
        this.message3View = (TextView) bindings[4];
        this.message3View.setTag(null);
        this.continueButton.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new RowClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(UiPrivacyInfoActivity activity) {
        // Stored before the bit is set; the field is read only at click time, not during a pass.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onRowClick(int position, View view) {
        // Copied to a local so the null check and the call use the same reference; with no
        // activity the click does nothing.
        UiPrivacyInfoActivity activity = this.activity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onContinueClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only 0x2 is tested. Example: setActivity alone leaves flags 0x1, 0x1 & 0x2 is 0, so the
        // pass writes nothing; the new activity still takes effect because onRowClick reads the
        // field on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            //region Data binding for views
            TextViewBinder.applyFontAndSize(message1View, "light", message1View.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(message2View, "light", message2View.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(message3View, "light", message3View.getResources().getDimension(R.dimen.fontSize18));
            // The button gets its listener only here, so until the first full pass runs it has
            // none from this binding.
            this.continueButton.setOnClickListener(clickListener);
            TextViewBinder.applyFontAndSize(descriptionText, "book", descriptionText.getResources().getDimension(R.dimen.fontSize28));
            //endregion
        }
    }
}
