/*
 * Binds a home-screen tile to a HomeFragment model: a LiveData Drawable fills icon, a LiveData
 * String fills label, and a LiveData Boolean hides the whole container. setViewModel and the
 * LiveData observers only raise bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings snapshots and clears them, re-reads and re-registers only the affected LiveData,
 * then writes to the views. Fonts for label and badge are applied only on a full rebind, and badge
 * has no data bound to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.TextViewBinder;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;

public class HomeTileBinding extends ShortcutItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public HomeTileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-entry array with no id lookup, and the private constructor casts
        // each fixed entry to the view type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots, registered in executeBindings as 0 demoMode, 1 genderIcon and 2
        // username.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // initialize components
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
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
            // 0x10 is in every mask below, so this single bit re-reads all three values and
            // reapplies the fonts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Visible, int fieldId) {
        // Only fieldId 0 counts. 0x1 falls under 0x19 alone, so only the container's visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> Icon, int fieldId) {
        // 0x2 selects the 0x1a blocks, so only the icon drawable is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> Label, int fieldId) {
        // 0x4 selects the 0x1c blocks, which re-read username into label.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment ViewModel) {
        // Stored before flagging 0x8, which every data mask includes, so all slots follow the new
        // model.
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps changes made mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean demoModeGet = null;
        boolean postGet = false;
        int demoModeViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> genderIcon = null;
        android.graphics.drawable.Drawable visibleDefaultIConGet = null;
        com.garlelia.genomapp.modules.home.HomeFragment viewModel = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> demoMode = null;
        java.lang.String labelTitleTxtGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> labelTitleTxt = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.demoMode
                        demoMode = viewModel.demoMode;
                    }
                    // A null model registers null in slot 0, which drops the old observer and
                    // leaves demoModeGet null.
                    updateLiveDataRegistration(0, demoMode);


                    if (demoMode != null) {
                        // read viewModel.demoMode.getValue()
                        demoModeGet = demoMode.getValue();
                    }


                    // null unboxes to false, so the tile shows unless demo mode is explicitly
                    // true: TRUE gives GONE, while FALSE or null give VISIBLE.
                    postGet = ViewDataBinding.safeUnbox(demoModeGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(postGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    demoModeViewGONEViewVISIBLE = (postGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genderIcon
                        genderIcon = viewModel.genderIcon;
                    }
                    updateLiveDataRegistration(1, genderIcon);


                    if (genderIcon != null) {
                        // read viewModel.genderIcon.getValue()
                        visibleDefaultIConGet = genderIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // The label's text comes from the model's username LiveData.
                    if (viewModel != null) {
                        // read viewModel.username
                        labelTitleTxt = viewModel.username;
                    }
                    updateLiveDataRegistration(2, labelTitleTxt);


                    if (labelTitleTxt != null) {
                        // read viewModel.username.getValue()
                        labelTitleTxtGet = labelTitleTxt.getValue();
                    }
            }
        }
        // Writes reuse the read masks, so each view is touched only when its value was just read.
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, visibleDefaultIConGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.label, labelTitleTxtGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Constant styling, applied only on full rebinds. badge is styled here but is never
            // given data.
            TextViewBinder.applyFontAndSize(this.label, "bold", this.label.getResources().getDimension(R.dimen.fontSize28));
            TextViewBinder.applyFontAndSize(this.badge, "light", this.badge.getResources().getDimension(R.dimen.fontSize16));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.container.setVisibility(demoModeViewGONEViewVISIBLE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
