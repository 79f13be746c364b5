/*
 * Binds a shortcuts row of a title and seven ImageViews, giving each icon its own
 * RowClickListener. The listener's source id chooses which HomeFragment handler onRowClick calls.
 * Nothing is observed; the title font and all seven listeners are set only when invalidateAll sets
 * bit 0x2. setViewModel sets 0x1, which executeBindings does not test, so a new model changes no
 * views. The model is read on each click instead, so clicks reach whichever model was set last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;

import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;

public class HomeShortcutsBinding extends HomeLayoutBinding implements RowClickListener.RowClickCallback{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView titleText;
    private final android.widget.ImageView iconOne;
    private final android.widget.ImageView iconTwo;
    private final android.widget.ImageView iconThree;
    private final android.widget.ImageView iconFour;
    private final android.widget.ImageView iconFive;
    private final android.widget.ImageView iconSix;
    private final android.widget.ImageView iconSeven;
    // listeners
    private final android.view.View.OnClickListener clickListenerSix;
    private final android.view.View.OnClickListener clickListenerSeven;
    private final android.view.View.OnClickListener clickListenerFour;
    private final android.view.View.OnClickListener clickListenerFive;
    private final android.view.View.OnClickListener clickListenerTwo;
    private final android.view.View.OnClickListener clickListenerThree;
    private final android.view.View.OnClickListener clickListenerOne;

    public HomeShortcutsBinding(DataBindingComponent bindingComponent, View root) {

        // Nine slots: 0 root LinearLayout, 1 titleText, 2 to 8 iconOne to iconSeven in order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeShortcutsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconOne = (android.widget.ImageView) bindings[2];
        this.iconOne.setTag(null);
        this.iconTwo = (android.widget.ImageView) bindings[3];
        this.iconTwo.setTag(null);
        this.iconThree = (android.widget.ImageView) bindings[4];
        this.iconThree.setTag(null);
        this.iconFour = (android.widget.ImageView) bindings[5];
        this.iconFour.setTag(null);
        this.iconFive = (android.widget.ImageView) bindings[6];
        this.iconFive.setTag(null);
        this.iconSix = (android.widget.ImageView) bindings[7];
        this.iconSix.setTag(null);
        this.iconSeven = (android.widget.ImageView) bindings[8];
        this.iconSeven.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerSix = new RowClickListener(this, 6);
        clickListenerSeven = new RowClickListener(this, 7);
        clickListenerFour = new RowClickListener(this, 4);
        clickListenerFive = new RowClickListener(this, 5);
        clickListenerTwo = new RowClickListener(this, 2);
        clickListenerThree = new RowClickListener(this, 3);
        clickListenerOne = new RowClickListener(this, 1);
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
            // 2 is bit 0x2, the only bit executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so this only stores the model for later
            // clicks and notifies property id 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The font and all seven listeners are set together, once per invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBinder.applyFontAndSize(this.titleText, "book", this.titleText.getResources().getDimension(R.dimen.fontSize20));
            this.iconSix.setOnClickListener(clickListenerSix);
            this.iconSeven.setOnClickListener(clickListenerSeven);
            this.iconThree.setOnClickListener(clickListenerThree);
            this.iconFour.setOnClickListener(clickListenerFour);
            this.iconFive.setOnClickListener(clickListenerFive);
            this.iconTwo.setOnClickListener(clickListenerTwo);
            this.iconOne.setOnClickListener(clickListenerOne);
        }
    }

    @Override
    public final void onRowClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Read when the click happens; if no model is set, every case skips its call.
        HomeFragment viewModel = mViewModel;



        // For example, tapping iconThree fires the listener built with id 3, so case 3 calls that
        // model's handler. Ids outside 1 to 7 do nothing.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTwitterClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInstagramClick();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFacebookClick();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBlueskyClick();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTikTokClick();
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onThreadsClick();
                }
                break;
            }
            case 7: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onWebsiteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
