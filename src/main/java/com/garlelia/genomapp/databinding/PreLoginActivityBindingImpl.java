/*
 * Binds the pre-login screen to a PreLoginActivity. One LiveData, demoArrowVisible, shows or hides
 * the demo arrow layout, and three click listeners route to the activity's login, sign-up and demo
 * handlers. Bit 0x1 of mDirtyFlags marks the LiveData, 0x2 a new activity and 0x4 a full rebind.
 * executeBindings takes and clears these bits, re-reads the LiveData on any of them, and sets
 * fonts and listeners only on a full rebind, which the constructor requests.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;

public class PreLoginActivityBindingImpl extends PreLoginActivityBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout demoRootLayout;
    private final RelativeLayout demoArrowLayout;
    private final View.OnClickListener clickListenerDemo;
    private final View.OnClickListener clickListenerLogin;
    private final View.OnClickListener clickListenerSignUp;
    // One bit per observed field and variable; the highest bit requests a full rebind.
    private long mDirtyFlags = -1L;

    static {
        // Four views with no binding tags are found by id and placed in slots 8 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.demo_arrow, 9);
        sViewsWithIds.put(R.id.block_login, 10);
        sViewsWithIds.put(R.id.separador, 11);
    }


    public PreLoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: tagged views fill 0 to 7 and id-mapped views fill 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PreLoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
                , (ImageView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[8]
                , (TextView) bindings[6]
                , (ImageView) bindings[11]);

        // Clears the tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.demoText.setTag(null);
        this.loginText.setTag(null);
        // Slot 0 is the layout root and slot 7 the demo arrow container; neither has a superclass
        // field.
        this.demoRootLayout = (RelativeLayout) bindings[0];
        this.demoRootLayout.setTag(null);
        this.demoArrowLayout = (RelativeLayout) bindings[7];
        this.demoArrowLayout.setTag(null);
        this.signUpText.setTag(null);

        setRootTag(root);
        // Source ids as handled in onPositionClick: 1 is login, 2 is sign-up, 3 is demo.
        this.clickListenerDemo = new PositionClickListener(this, 3);
        this.clickListenerLogin = new PositionClickListener(this, 1);
        this.clickListenerSignUp = new PositionClickListener(this, 2);
        // The full-rebind bit makes the first pass set the listeners and fonts as well as the
        // arrow visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIsLoading(MutableLiveData<Boolean> object, int fieldId) {
        // LiveData reports a change with field id 0; bit 0x1 then makes executeBindings re-read
        // demoArrowVisible.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(PreLoginActivity activity) {
        // 0x2 falls within mask 0x7, so a new activity moves the LiveData observer to its
        // demoArrowVisible.
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Assigns instead of ORing because 0x4 is part of every mask, so pending bits add nothing.
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClick(int sourceId, View target) {
        // Unknown ids and a null activity do nothing.
        switch (sourceId) {
            case 1: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onLoginClick();
                }
                break;
            }
            case 2: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onSignUpClick();
                }
                break;
            }
            case 3: {
                boolean bool = (activity != null ? 1 : 0) != 0;
                if (bool) {
                    activity.onDemoClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean isLoading = false;
        Boolean isLoadingValue = null;
        int contentVisibility = 0;
        LiveData<Boolean> isLoadingData = null;

        synchronized (this) {
            // Reading and zeroing the flags together means a change that arrives during binding
            // sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PreLoginActivity activity = this.activity;

        // Example: demoArrowVisible posting false sets 0x1, and 0x1 & 0x7 is nonzero, so the value
        // is re-read and the arrow layout becomes INVISIBLE, while the 0x4 block is skipped.
        if ((dirtyFlags & 0x7L) != 0L) {
            isLoadingData = activity != null ? activity.demoArrowVisible : null;
            updateLiveDataRegistration(0, isLoadingData);
            isLoadingValue = isLoadingData != null ? isLoadingData.getValue() : null;
            // safeUnbox turns a null value into false, so the arrow stays hidden until the
            // LiveData holds true.
            isLoading = safeUnbox(isLoadingValue);
            if ((dirtyFlags & 0x7L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            contentVisibility = isLoading ? View.VISIBLE : View.INVISIBLE;
        }

        // Runs only on a full rebind. It wires rootLayout to login (id 1), loginText to sign-up
        // (id 2) and signUpText to demo (id 3); fonts use size24 except demoText, which uses
        // size40.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListenerLogin);
            TextView textView = this.titleText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size24));
            textView = this.subtitleText;
            TextViewHelper.setFontAndSize(textView, "regular", textView.getResources().getDimension(R.dimen.size24));
            textView = this.demoText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size40));
            this.loginText.setOnClickListener(this.clickListenerSignUp);
            textView = this.loginText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size24));
            this.signUpText.setOnClickListener(this.clickListenerDemo);
            textView = this.signUpText;
            TextViewHelper.setFontAndSize(textView, "medium", textView.getResources().getDimension(R.dimen.size24));
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // INVISIBLE keeps the arrow's space in the layout while it is hidden.
            this.demoArrowLayout.setVisibility(contentVisibility);
        }
    }
}
