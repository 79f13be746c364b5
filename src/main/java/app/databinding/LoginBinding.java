/*
 * Drives the pre-login screen from a UiPreLoginActivity. One LiveData Boolean chooses which of two
 * RelativeLayout containers is visible, and a LiveData Drawable feeds the help view along with two
 * welcome strings. Three RowClickListener instances route taps on the buttons and the link back to
 * activity methods. setActivity and the LiveData observers only raise bits in mDirtyFlags under
 * the lock and ask for a rebind. executeBindings snapshots the bits, re-reads the affected
 * LiveData, re-registers slots 0 and 1 and updates the views. Listeners and fonts are attached
 * only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CustomImageAndTextViewBinding;
import app.bindings.TextViewBinder;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import app.ui.listeners.RowClickListener;

public class LoginBinding extends PreLoginActivityBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.login_bt is looked up by id and stored at index 7, which is the LinearLayout passed
        // to the superclass.
        sViewsWithIds.put(R.id.login_bt, 7);
    }
    // views
    private final android.widget.RelativeLayout loggedOutContainer;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView linkText;
    private final android.widget.RelativeLayout loggedInContainer;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 8-entry array: indices 0, 4, 5 and 6 become this class's private views, and 1, 2, 3 and
        // 7 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for activity.loadingVisible and 1 for activity.backgroundDrawable,
        // as registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton) bindings[2]
            , (com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView) bindings[1]
            );
        // initialize components
        this.loginButton.setTag(null);
        this.loggedOutContainer = (android.widget.RelativeLayout) bindings[0];
        this.loggedOutContainer.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.linkText = (android.widget.TextView) bindings[5];
        this.linkText.setTag(null);
        this.loggedInContainer = (android.widget.RelativeLayout) bindings[6];
        this.loggedInContainer.setTag(null);
        this.signupButton.setTag(null);
        this.helpView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new RowClickListener(this, 3);
        mCallback1 = new RowClickListener(this, 1);
        mCallback2 = new RowClickListener(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // With two slots plus the activity bit, 0x8 is the full-rebind bit here, and every
            // mask below includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Boolean from activity.loadingVisible and slot 1 the Drawable from
        // activity.backgroundDrawable; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBanner((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoggedIn, int fieldId) {
        // Only fieldId 0 counts. 0x1 falls under 0xd, so only the two container visibilities are
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBanner(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> Banner, int fieldId) {
        // 0x2 falls under 0xe only, which rebinds helpView without touching visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(UiPreLoginActivity Activity) {
        // The activity is stored before 0x4 is set. 0x4 is in both data masks, so both slots are
        // re-registered on the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are snapshotted and cleared together under the lock, so a change during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable bannerGet = null;
        int loggedOutContainerVisibility = 0;
        int loggedInContainerVisibility = 0;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> banner = null;
        com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity activity = mActivity;
        boolean isLoggedInJavaLangBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoggedIn = null;
        java.lang.Boolean isLoggedInGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // The Boolean read here is activity.loadingVisible. With no activity, null is
                    // registered in slot 0 and the value stays null.
                    if (activity != null) {
                        // read activity.isLoggedIn
                        isLoggedIn = activity.loadingVisible;
                    }
                    updateLiveDataRegistration(0, isLoggedIn);


                    if (isLoggedIn != null) {
                        // read activity.isLoggedIn.getValue()
                        isLoggedInGet = isLoggedIn.getValue();
                    }


                    // null unboxes to false. With no activity or no value yet, loggedOutContainer
                    // is VISIBLE and loggedInContainer INVISIBLE; TRUE reverses that.
                    isLoggedInJavaLangBooleanFalse = ViewDataBinding.safeUnbox(isLoggedInGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(isLoggedInJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // the two containers swap, the hidden one keeps its space
                    loggedOutContainerVisibility = (isLoggedInJavaLangBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                    loggedInContainerVisibility = (isLoggedInJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // helpView's drawable comes from activity.backgroundDrawable and is null when
                    // there is no activity or no value.
                    if (activity != null) {
                        // read activity.banner
                        banner = activity.backgroundDrawable;
                    }
                    updateLiveDataRegistration(1, banner);


                    if (banner != null) {
                        // read activity.banner.getValue()
                        bannerGet = banner.getValue();
                    }
            }
        }
        // Listeners and fonts are fixed, so they are set only when 0x8 is present, that is after
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.loginButton.setOnClickListener(mCallback2);
            TextViewBinder.applyFontAndSize(this.descriptionText, "book", this.descriptionText.getResources().getDimension(R.dimen.fontSize18));
            this.linkText.setOnClickListener(mCallback3);
            TextViewBinder.applyFontAndSize(this.linkText, "bold", this.linkText.getResources().getDimension(R.dimen.fontSize18));
            this.signupButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.loggedOutContainer.setVisibility(loggedOutContainerVisibility);
            this.loggedInContainer.setVisibility(loggedInContainerVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The two welcome strings are loaded from resources again on each banner change,
            // together with the drawable.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.helpView, bannerGet, this.helpView.getResources().getString(R.string.TXT_WELCOME_TITLE), this.helpView.getResources().getString(R.string.TXT_WELCOME_MESSAGE));
        }
    }

    @Override
    public final void onRowClick(int index, View rowView) {
        // An index outside 1 to 3 does nothing, and in every case a null activity drops the click.
        switch (index) {
                case 1:
                {
                    com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity activity = mActivity;
                    if((activity) != (null)){
                        activity.onSignupClicked();
                    }
                    break;
                }
                case 2:
                {
                    com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity activity = mActivity;
                    if((activity) != (null)){
                        activity.onLoginClicked();
                    }
                    break;
                }
                case 3:
                {
                    com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity activity = mActivity;
                    if((activity) != (null)){
                        activity.onDemoClicked();
                    }
                    break;
                }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
