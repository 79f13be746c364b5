/*
 * Binds a layout of 37 views to LiveData fields read from a WelcomeFragment held in viewModel, and
 * sends clicks on four views to that fragment's login, logout, continue and help handlers. Each of
 * the 20 observed LiveData sources owns one bit of mDirtyFlags, and two more bits mark a new
 * viewModel and a full invalidation. onFieldChange, setViewModel and invalidateAll only set bits
 * and request a rebind. executeBindings later takes and clears all bits under the lock, re-reads
 * and re-registers only the sources whose masks match, then writes only to the views those sources
 * feed. Fonts, text sizes and click listeners are applied only on a full invalidation, which the
 * constructor triggers once.
 */
package com.garlelia.genomapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.welcome.WelcomeFragment;

/**
 * Implements PositionClickCallback and passes itself to each PositionClickListener it creates;
 * onPositionClick then maps positions 1 to 4 onto the fragment's handlers.
 */
public class SubblocksProcessingBinding extends ProcessFileFragmentBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Pending-change bitmask. Bits 0x1 through 0x80000 belong to LiveData sources 0 to 19,
     * 0x100000 marks a new viewModel and 0x200000 a full invalidation. The field starts with every
     * bit set, but the constructor's invalidateAll overwrites it with 0x200000 alone. Every later
     * read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * No included sub-layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 28 to 36 of the bindings array. These views have an id but no binding
     * expression, so mapBindings finds them by id and executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ads_wrapper, 28);
        sViewsWithIds.put(R.id.container_subblocks_processing, 29);
        sViewsWithIds.put(R.id.subblock_processing_top, 30);
        sViewsWithIds.put(R.id.subblock_processing_bottom, 31);
        sViewsWithIds.put(R.id.step_1_back, 32);
        sViewsWithIds.put(R.id.step_2_back, 33);
        sViewsWithIds.put(R.id.step_3_back, 34);
        sViewsWithIds.put(R.id.step_4_back, 35);
        sViewsWithIds.put(R.id.step_5_back, 36);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // listener
    private final View.OnClickListener clickListener4;
    /**
     * All four listeners are final and are created once in the constructor. They are attached to
     * views only in the full-invalidation part of executeBindings.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;

    /**
     * Public entry point. mapBindings walks the root view and fills a 37-slot array, indices 0 to
     * 36, where 36 is the highest slot in sViewsWithIds. The private constructor then casts those
     * slots into typed fields.
     */
    public SubblocksProcessingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private SubblocksProcessingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed to the superclass is the count of local field ids, matching cases 0 to 19
        // of onFieldChange and the twenty onChangeSource methods. The slot order must agree with
        // the superclass constructor's parameters: a mismatched slot either fails its cast or
        // binds the wrong view to a field.
        super(bindingComponent, root, 20
                , (android.widget.HorizontalScrollView) bindings[14]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[27]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.TextView) bindings[1]
                );
        // Resets the tag of each bound view to null once mapBindings has located it. The step
        // views further down get step numbers as tags instead.
        this.scrollView.setTag(null);
        this.fileLayout.setTag(null);
        this.optionsLayout.setTag(null);
        this.progressLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        // Slot 0 is the root FrameLayout. It is the only view kept in a field of this class rather
        // than of the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.detailText.setTag(null);
        this.footerLayout.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
        this.fileDateText.setTag(null);
        this.fileTypeText.setTag(null);
        this.fileCountText.setTag(null);
        this.fileIcon.setTag(null);
        // step views carry their step number as tag
        this.fileNameLabel.setTag("1");
        this.sizeIcon.setTag("1");
        this.sizeText.setTag("2");
        this.dateIcon.setTag("2");
        this.dateText.setTag("3");
        this.typeIcon.setTag("3");
        this.typeText.setTag("4");
        this.countIcon.setTag("4");
        this.countText.setTag("5");
        this.actionIcon.setTag("5");
        this.actionText.setTag(null);
        // Tags the root view with this binding, which is how an existing binding is looked up
        // again from its root view.
        setRootTag(root);

        // Each listener gets this binding as its callback plus a fixed number. The number selects
        // a case in onPositionClick: 1 login, 2 logout, 3 continue, 4 help. The views they go on
        // are fileCountText for 1, subtitleText for 2, footerLayout for 3 and headerLayout for 4.
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        // Sets only the full-invalidation bit and schedules the first executeBindings. That first
        // pass runs every block, because every dirty mask in executeBindings includes 0x200000.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches an observer notification by local field id. Each id is the slot passed to
        // updateLiveDataRegistration for one LiveData in executeBindings, so the cast here must
        // match that LiveData's type; for example, id 1 is adsScrollOffset, an Integer. Unknown
        // ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeSource0((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSource1((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSource2((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSource3((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 4 :
                return onChangeSource4((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 5 :
                return onChangeSource5((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSource6((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeSource7((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeSource8((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 9 :
                return onChangeSource9((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeSource10((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeSource11((androidx.lifecycle.MutableLiveData<SpannableString>) object, fieldId);
            case 12 :
                return onChangeSource12((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeSource13((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeSource14((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeSource15((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeSource16((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeSource17((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 18 :
                return onChangeSource18((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 19 :
                return onChangeSource19((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        // Reached only for ids outside 0 to 19, which executeBindings never registers.
        return false;
    }
    /**
     * Source 0 is transferBlockVisible. Bit 0x1 is set only when the change carries field id 0,
     * the whole-value change; any other field id is ignored and returns false. Every
     * onChangeSource method has this shape, with source N setting bit 1 shifted left by N; for
     * example, source 12 sets 0x1000.
     */
    private boolean onChangeSource0(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            // The lock pairs with the swap at the top of executeBindings. Without it, a bit set
            // between that read and the reset to zero would be lost, and its view would stay stale
            // until some other change.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // True tells the caller that something changed and a rebind should be scheduled.
            return true;
        }
        return false;
    }
    /**
     * Source 1, adsScrollOffset: bit 0x2 makes the next pass scroll scrollView again.
     */
    private boolean onChangeSource1(androidx.lifecycle.MutableLiveData<Integer> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 2, step3Active: bit 0x4 reruns the blink toggle on dateText and typeIcon.
     */
    private boolean onChangeSource2(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 3, step4Icon: bit 0x8 reapplies the drawable on countIcon.
     */
    private boolean onChangeSource3(androidx.lifecycle.MutableLiveData<Drawable> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 4, step2Icon: bit 0x10 reapplies the drawable on dateIcon.
     */
    private boolean onChangeSource4(androidx.lifecycle.MutableLiveData<Drawable> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 5, showProcessButton: bit 0x20 resets headerLayout's visibility.
     */
    private boolean onChangeSource5(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 6, adsVisible: bit 0x40 resets scrollView's visibility.
     */
    private boolean onChangeSource6(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 7, step1Active: bit 0x80 reruns blinking on fileNameLabel and sizeIcon.
     */
    private boolean onChangeSource7(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 8, step3Icon: bit 0x100 reapplies the drawable on typeIcon.
     */
    private boolean onChangeSource8(androidx.lifecycle.MutableLiveData<Drawable> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 9, step4Active: bit 0x200 reruns blinking on typeText and countIcon.
     */
    private boolean onChangeSource9(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 10, processText: bit 0x400 rewrites fileDateText.
     */
    private boolean onChangeSource10(androidx.lifecycle.MutableLiveData<String> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 11, welcomeTitle: bit 0x800 rewrites actionText with a SpannableString.
     */
    private boolean onChangeSource11(androidx.lifecycle.MutableLiveData<SpannableString> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 12, processTitle: bit 0x1000 rewrites fileSizeText.
     */
    private boolean onChangeSource12(androidx.lifecycle.MutableLiveData<String> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 13, demoBlockVisible: bit 0x2000 resets fileLayout's visibility.
     */
    private boolean onChangeSource13(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 14, step2Active: bit 0x4000 reruns blinking on sizeText and dateIcon.
     */
    private boolean onChangeSource14(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 15, processingBlockVisible: bit 0x8000 resets progressLayout's visibility.
     */
    private boolean onChangeSource15(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 16, step5Active: bit 0x10000 reruns blinking on countText and actionIcon.
     */
    private boolean onChangeSource16(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 17, step5Icon: bit 0x20000 reapplies the drawable on actionIcon.
     */
    private boolean onChangeSource17(androidx.lifecycle.MutableLiveData<Drawable> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 18, step1Icon: bit 0x40000 reapplies the drawable on sizeIcon. Slot numbers follow
     * registration order, not step numbers.
     */
    private boolean onChangeSource18(androidx.lifecycle.MutableLiveData<Drawable> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Source 19, stepVisible: bit 0x80000 restarts or stops the animation on fileIcon.
     */
    private boolean onChangeSource19(androidx.lifecycle.MutableLiveData<Boolean> StartView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the fragment and marks bit 0x100000. That bit is in every LiveData block's mask, so
     * the next pass re-reads and re-registers all 20 sources against the new object. The font and
     * listener block is not rerun. With null, every source registers as null and the views fall
     * back to GONE, scroll 0, no blinking, no drawable and null text.
     */
    @Override
    public void setViewModel(@Nullable WelcomeFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Set under the same lock as the source bits, so the swap in executeBindings sees it
            // atomically.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it now, so several changes made before the
        // next frame share one pass.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending source bits are dropped. Nothing is skipped,
            // because 0x200000 is in every mask and forces every read and every write to run.
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, whether a source, a new viewModel or a full invalidation, is
            // still waiting for executeBindings.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a click reported by a PositionClickListener, with the number that listener was built
     * with. Each case reads viewModel into a local once, so a setViewModel in between cannot
     * change the object after the null check. Clicks before a fragment is set, and unknown
     * numbers, do nothing.
     */
    @Override
    public final void onPositionClick(int viewId, View view) {
        switch(viewId) {
            // Position 1 belongs to fileCountText.
            case 1: {
                WelcomeFragment viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.onLoginClicked();
                }
                break;
            }
            // Position 2 belongs to subtitleText.
            case 2: {
                WelcomeFragment viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.onLogoutClicked();
                }
                break;
            }
            // Position 3 belongs to footerLayout.
            case 3: {
                WelcomeFragment viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.onContinueClicked();
                }
                break;
            }
            // Position 4 belongs to headerLayout, whose visibility follows showProcessButton.
            case 4: {
                WelcomeFragment viewModel = this.viewModel;
                if ((viewModel != null ? true : false)) {
                    viewModel.onHelpClicked();
                }
                break;
            }
        }
    }

    /**
     * Applies pending changes in two phases. First, for each source whose mask matches, it reads
     * the LiveData field from viewModel, re-registers the observer under that source's local id
     * and unwraps the current value. Second, it writes each computed value to its views, again
     * gated by the same mask. Only views whose source, the viewModel or a full invalidation is
     * dirty are touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the shared flags in one locked step. Changes that arrive during
            // this pass set fresh bits and cause another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one fragment even if setViewModel runs meanwhile; that
        // call sets its own bit for the next pass.
        WelcomeFragment viewModel = this.viewModel;
        // These defaults never reach a view. Each local is assigned inside the same mask test that
        // later gates its write, so the 0 here (the value of View.VISIBLE) is overwritten before
        // any use.
        int viewModelTransferBlockVisibleViewVISIBLEViewGONE = 0;
        int viewModelAdsScrollOffset = 0;
        boolean viewModelStep3Active = false;
        android.graphics.drawable.Drawable viewModelStep4IconGetValue = null;
        android.graphics.drawable.Drawable viewModelStep2IconGetValue = null;
        int viewModelShowProcessButtonViewVISIBLEViewGONE = 0;
        int viewModelAdsVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelStep1Active = false;
        android.graphics.drawable.Drawable viewModelStep3IconGetValue = null;
        boolean viewModelStep4Active = false;
        java.lang.String viewModelProcessTextGetValue = null;
        android.text.SpannableString viewModelWelcomeTitleGetValue = null;
        java.lang.String viewModelProcessTitleGetValue = null;
        int viewModelDemoBlockVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelStep2Active = false;
        int viewModelProcessingBlockVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelStep5Active = false;
        android.graphics.drawable.Drawable viewModelStep5IconGetValue = null;
        android.graphics.drawable.Drawable viewModelStep1IconGetValue = null;
        boolean viewModelStepVisible = false;

        // Covers bits 0x1 to 0x200000: every source plus the viewModel and full-invalidation bits.
        // With nothing pending, all reads are skipped.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // Worked mask: 0x300001 is full invalidation 0x200000, plus new viewModel 0x100000,
            // plus source 0 bit 0x1. The block therefore runs on the first pass, after
            // setViewModel, or after transferBlockVisible changes, and is skipped otherwise. Every
            // later block follows this pattern with its own source bit.
            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData<java.lang.Boolean> viewModelTransferBlockVisible = null;
                java.lang.Boolean viewModelTransferBlockVisibleJavaLangBoolean = null;

                // With no fragment the LiveData stays null; registration below then drops any
                // observer on slot 0, and the block ends up GONE.
                if (viewModel != null) {
                    // read viewModel.transferBlockVisible
                    viewModelTransferBlockVisible = viewModel.transferBlockVisible;
                }
                // Observes the current LiveData under local id 0 and replaces any observer on an
                // earlier object, so a new fragment's data is watched and the old one is not. Id 0
                // must stay paired with case 0 of onFieldChange and bit 0x1.
                updateLiveDataRegistration(0, viewModelTransferBlockVisible);

                // A LiveData that has never been set yields null here; safeUnbox below turns it
                // into false, and so into View.GONE, rather than throwing.
                if (viewModelTransferBlockVisible != null) {
                    // read viewModel.transferBlockVisible.getValue()
                    viewModelTransferBlockVisibleJavaLangBoolean = viewModelTransferBlockVisible.getValue();
                }

                // read safeUnbox(viewModel.transferBlockVisible.getValue())
                boolean viewModelTransferBlockVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelTransferBlockVisibleJavaLangBoolean);
                if((dirtyFlags & 0x300001L) != 0) {
                    if(viewModelTransferBlockVisibleSafeUnbox) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read if (viewModel.transferBlockVisible.getValue()) { View.VISIBLE } else { View.GONE }
                viewModelTransferBlockVisibleViewVISIBLEViewGONE = viewModelTransferBlockVisibleSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // For adsScrollOffset, a null Integer unboxes to 0, so an unset offset passes 0 to the
            // scroll helper.
            if ((dirtyFlags & 0x300002L) != 0) {
                LiveData<java.lang.Integer> viewModelAdsScrollOffsetLiveData = null;
                java.lang.Integer viewModelAdsScrollOffsetGetValue = null;

                if (viewModel != null) {
                    // read viewModel.adsScrollOffset
                    viewModelAdsScrollOffsetLiveData = viewModel.adsScrollOffset;
                }
                updateLiveDataRegistration(1, viewModelAdsScrollOffsetLiveData);

                if (viewModelAdsScrollOffsetLiveData != null) {
                    // read viewModel.adsScrollOffset.getValue()
                    viewModelAdsScrollOffsetGetValue = viewModelAdsScrollOffsetLiveData.getValue();
                }

                // read safeUnbox(viewModel.adsScrollOffset.getValue())
                viewModelAdsScrollOffset = ViewDataBinding.safeUnbox(viewModelAdsScrollOffsetGetValue);
            }
            // step3Active unboxes null to false, so the step 3 pair stops blinking when the value
            // is unset.
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData<java.lang.Boolean> viewModelStep3ActiveLiveData = null;
                java.lang.Boolean viewModelStep3ActiveGetValue = null;

                if (viewModel != null) {
                    // read viewModel.step3Active
                    viewModelStep3ActiveLiveData = viewModel.step3Active;
                }
                updateLiveDataRegistration(2, viewModelStep3ActiveLiveData);

                if (viewModelStep3ActiveLiveData != null) {
                    // read viewModel.step3Active.getValue()
                    viewModelStep3ActiveGetValue = viewModelStep3ActiveLiveData.getValue();
                }

                // read safeUnbox(viewModel.step3Active.getValue())
                viewModelStep3Active = ViewDataBinding.safeUnbox(viewModelStep3ActiveGetValue);
            }
            // Drawables need no unboxing; a null value goes straight to countIcon and clears its
            // image.
            if ((dirtyFlags & 0x300008L) != 0) {
                LiveData<android.graphics.drawable.Drawable> viewModelStep4Icon = null;

                if (viewModel != null) {
                    // read viewModel.step4Icon
                    viewModelStep4Icon = viewModel.step4Icon;
                }
                updateLiveDataRegistration(3, viewModelStep4Icon);

                if (viewModelStep4Icon != null) {
                    // read viewModel.step4Icon.getValue()
                    viewModelStep4IconGetValue = viewModelStep4Icon.getValue();
                }
            }
            // step2Icon feeds dateIcon, the image half of the step 2 pair.
            if ((dirtyFlags & 0x300010L) != 0) {
                LiveData<android.graphics.drawable.Drawable> viewModelStep2Icon = null;

                if (viewModel != null) {
                    // read viewModel.step2Icon
                    viewModelStep2Icon = viewModel.step2Icon;
                }
                updateLiveDataRegistration(4, viewModelStep2Icon);

                if (viewModelStep2Icon != null) {
                    // read viewModel.step2Icon.getValue()
                    viewModelStep2IconGetValue = viewModelStep2Icon.getValue();
                }
            }
            // showProcessButton controls headerLayout, which is also the view that carries the
            // help click listener.
            if ((dirtyFlags & 0x300020L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowProcessButton = null;
                java.lang.Boolean viewModelShowProcessButtonJavaLangBoolean = null;

                if (viewModel != null) {
                    // read viewModel.showProcessButton
                    viewModelShowProcessButton = viewModel.showProcessButton;
                }
                updateLiveDataRegistration(5, viewModelShowProcessButton);

                if (viewModelShowProcessButton != null) {
                    // read viewModel.showProcessButton.getValue()
                    viewModelShowProcessButtonJavaLangBoolean = viewModelShowProcessButton.getValue();
                }

                // read safeUnbox(viewModel.showProcessButton.getValue())
                boolean viewModelShowProcessButtonSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowProcessButtonJavaLangBoolean);
                if((dirtyFlags & 0x300020L) != 0) {
                    if(viewModelShowProcessButtonSafeUnbox) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // read if (viewModel.showProcessButton.getValue()) { View.VISIBLE } else { View.GONE }
                viewModelShowProcessButtonViewVISIBLEViewGONE = viewModelShowProcessButtonSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // adsVisible controls scrollView's visibility, while adsScrollOffset separately drives
            // its position. A change to either one reruns only its own write.
            if ((dirtyFlags & 0x300040L) != 0) {
                LiveData<java.lang.Boolean> viewModelAdsVisible = null;
                java.lang.Boolean viewModelAdsVisibleJavaLangBoolean = null;

                if (viewModel != null) {
                    // read viewModel.adsVisible
                    viewModelAdsVisible = viewModel.adsVisible;
                }
                updateLiveDataRegistration(6, viewModelAdsVisible);

                if (viewModelAdsVisible != null) {
                    // read viewModel.adsVisible.getValue()
                    viewModelAdsVisibleJavaLangBoolean = viewModelAdsVisible.getValue();
                }

                // read safeUnbox(viewModel.adsVisible.getValue())
                boolean viewModelAdsVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelAdsVisibleJavaLangBoolean);
                if((dirtyFlags & 0x300040L) != 0) {
                    if(viewModelAdsVisibleSafeUnbox) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // read if (viewModel.adsVisible.getValue()) { View.VISIBLE } else { View.GONE }
                viewModelAdsVisibleViewVISIBLEViewGONE = viewModelAdsVisibleSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // step1Active is registered as slot 7 and feeds the step 1 blink pair.
            if ((dirtyFlags & 0x300080L) != 0) {
                LiveData<java.lang.Boolean> viewModelStep1ActiveLiveData = null;
                java.lang.Boolean viewModelStep1ActiveGetValue = null;

                if (viewModel != null) {
                    // read viewModel.step1Active
                    viewModelStep1ActiveLiveData = viewModel.step1Active;
                }
                updateLiveDataRegistration(7, viewModelStep1ActiveLiveData);

                if (viewModelStep1ActiveLiveData != null) {
                    // read viewModel.step1Active.getValue()
                    viewModelStep1ActiveGetValue = viewModelStep1ActiveLiveData.getValue();
                }

                // read safeUnbox(viewModel.step1Active.getValue())
                viewModelStep1Active = ViewDataBinding.safeUnbox(viewModelStep1ActiveGetValue);
            }
            // step3Icon feeds typeIcon, the image half of the step 3 pair.
            if ((dirtyFlags & 0x300100L) != 0) {
                LiveData<android.graphics.drawable.Drawable> viewModelStep3Icon = null;

                if (viewModel != null) {
                    // read viewModel.step3Icon
                    viewModelStep3Icon = viewModel.step3Icon;
                }
                updateLiveDataRegistration(8, viewModelStep3Icon);

                if (viewModelStep3Icon != null) {
                    // read viewModel.step3Icon.getValue()
                    viewModelStep3IconGetValue = viewModelStep3Icon.getValue();
                }
            }
            // step4Active feeds the step 4 blink pair, typeText and countIcon.
            if ((dirtyFlags & 0x300200L) != 0) {
                LiveData<java.lang.Boolean> viewModelStep4ActiveLiveData = null;
                java.lang.Boolean viewModelStep4ActiveGetValue = null;

                if (viewModel != null) {
                    // read viewModel.step4Active
                    viewModelStep4ActiveLiveData = viewModel.step4Active;
                }
                updateLiveDataRegistration(9, viewModelStep4ActiveLiveData);

                if (viewModelStep4ActiveLiveData != null) {
                    // read viewModel.step4Active.getValue()
                    viewModelStep4ActiveGetValue = viewModelStep4ActiveLiveData.getValue();
                }

                // read safeUnbox(viewModel.step4Active.getValue())
                viewModelStep4Active = ViewDataBinding.safeUnbox(viewModelStep4ActiveGetValue);
            }
            // processText is a plain String destined for fileDateText; a null value clears the
            // text.
            if ((dirtyFlags & 0x300400L) != 0) {
                LiveData<java.lang.String> viewModelProcessText = null;

                if (viewModel != null) {
                    // read viewModel.processText
                    viewModelProcessText = viewModel.processText;
                }
                updateLiveDataRegistration(10, viewModelProcessText);

                if (viewModelProcessText != null) {
                    // read viewModel.processText.getValue()
                    viewModelProcessTextGetValue = viewModelProcessText.getValue();
                }
            }
            // welcomeTitle is kept as a SpannableString so its spans reach actionText unchanged.
            if ((dirtyFlags & 0x300800L) != 0) {
                LiveData<android.text.SpannableString> viewModelWelcomeTitle = null;

                if (viewModel != null) {
                    // read viewModel.welcomeTitle
                    viewModelWelcomeTitle = viewModel.welcomeTitle;
                }
                updateLiveDataRegistration(11, viewModelWelcomeTitle);

                if (viewModelWelcomeTitle != null) {
                    // read viewModel.welcomeTitle.getValue()
                    viewModelWelcomeTitleGetValue = viewModelWelcomeTitle.getValue();
                }
            }
            // processTitle feeds fileSizeText.
            if ((dirtyFlags & 0x301000L) != 0) {
                LiveData<java.lang.String> viewModelProcessTitle = null;

                if (viewModel != null) {
                    // read viewModel.processTitle
                    viewModelProcessTitle = viewModel.processTitle;
                }
                updateLiveDataRegistration(12, viewModelProcessTitle);

                if (viewModelProcessTitle != null) {
                    // read viewModel.processTitle.getValue()
                    viewModelProcessTitleGetValue = viewModelProcessTitle.getValue();
                }
            }
            // demoBlockVisible controls fileLayout.
            if ((dirtyFlags & 0x302000L) != 0) {
                LiveData<java.lang.Boolean> viewModelDemoBlockVisible = null;
                java.lang.Boolean viewModelDemoBlockVisibleJavaLangBoolean = null;

                if (viewModel != null) {
                    // read viewModel.demoBlockVisible
                    viewModelDemoBlockVisible = viewModel.demoBlockVisible;
                }
                updateLiveDataRegistration(13, viewModelDemoBlockVisible);

                if (viewModelDemoBlockVisible != null) {
                    // read viewModel.demoBlockVisible.getValue()
                    viewModelDemoBlockVisibleJavaLangBoolean = viewModelDemoBlockVisible.getValue();
                }

                // read safeUnbox(viewModel.demoBlockVisible.getValue())
                boolean viewModelDemoBlockVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelDemoBlockVisibleJavaLangBoolean);
                if((dirtyFlags & 0x302000L) != 0) {
                    if(viewModelDemoBlockVisibleSafeUnbox) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read if (viewModel.demoBlockVisible.getValue()) { View.VISIBLE } else { View.GONE }
                viewModelDemoBlockVisibleViewVISIBLEViewGONE = viewModelDemoBlockVisibleSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // step2Active is registered as slot 14 and feeds the step 2 blink pair.
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData<java.lang.Boolean> viewModelStep2ActiveLiveData = null;
                java.lang.Boolean viewModelStep2ActiveGetValue = null;

                if (viewModel != null) {
                    // read viewModel.step2Active
                    viewModelStep2ActiveLiveData = viewModel.step2Active;
                }
                updateLiveDataRegistration(14, viewModelStep2ActiveLiveData);

                if (viewModelStep2ActiveLiveData != null) {
                    // read viewModel.step2Active.getValue()
                    viewModelStep2ActiveGetValue = viewModelStep2ActiveLiveData.getValue();
                }

                // read safeUnbox(viewModel.step2Active.getValue())
                viewModelStep2Active = ViewDataBinding.safeUnbox(viewModelStep2ActiveGetValue);
            }
            // processingBlockVisible controls progressLayout.
            if ((dirtyFlags & 0x308000L) != 0) {
                LiveData<java.lang.Boolean> viewModelProcessingBlockVisible = null;
                java.lang.Boolean viewModelProcessingBlockVisibleJavaLangBoolean = null;

                if (viewModel != null) {
                    // read viewModel.processingBlockVisible
                    viewModelProcessingBlockVisible = viewModel.processingBlockVisible;
                }
                updateLiveDataRegistration(15, viewModelProcessingBlockVisible);

                if (viewModelProcessingBlockVisible != null) {
                    // read viewModel.processingBlockVisible.getValue()
                    viewModelProcessingBlockVisibleJavaLangBoolean = viewModelProcessingBlockVisible.getValue();
                }

                // read safeUnbox(viewModel.processingBlockVisible.getValue())
                boolean viewModelProcessingBlockVisibleSafeUnbox = ViewDataBinding.safeUnbox(viewModelProcessingBlockVisibleJavaLangBoolean);
                if((dirtyFlags & 0x308000L) != 0) {
                    if(viewModelProcessingBlockVisibleSafeUnbox) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read if (viewModel.processingBlockVisible.getValue()) { View.VISIBLE } else { View.GONE }
                viewModelProcessingBlockVisibleViewVISIBLEViewGONE = viewModelProcessingBlockVisibleSafeUnbox ? View.VISIBLE : View.GONE;
            }
            // step5Active feeds the step 5 blink pair, countText and actionIcon.
            if ((dirtyFlags & 0x310000L) != 0) {
                LiveData<java.lang.Boolean> viewModelStep5ActiveLiveData = null;
                java.lang.Boolean viewModelStep5ActiveGetValue = null;

                if (viewModel != null) {
                    // read viewModel.step5Active
                    viewModelStep5ActiveLiveData = viewModel.step5Active;
                }
                updateLiveDataRegistration(16, viewModelStep5ActiveLiveData);

                if (viewModelStep5ActiveLiveData != null) {
                    // read viewModel.step5Active.getValue()
                    viewModelStep5ActiveGetValue = viewModelStep5ActiveLiveData.getValue();
                }

                // read safeUnbox(viewModel.step5Active.getValue())
                viewModelStep5Active = ViewDataBinding.safeUnbox(viewModelStep5ActiveGetValue);
            }
            // step5Icon feeds actionIcon.
            if ((dirtyFlags & 0x320000L) != 0) {
                LiveData<android.graphics.drawable.Drawable> viewModelStep5Icon = null;

                if (viewModel != null) {
                    // read viewModel.step5Icon
                    viewModelStep5Icon = viewModel.step5Icon;
                }
                updateLiveDataRegistration(17, viewModelStep5Icon);

                if (viewModelStep5Icon != null) {
                    // read viewModel.step5Icon.getValue()
                    viewModelStep5IconGetValue = viewModelStep5Icon.getValue();
                }
            }
            // step1Icon is registered as slot 18, not slot 1: slot numbers follow registration
            // order, not step numbers.
            if ((dirtyFlags & 0x340000L) != 0) {
                LiveData<android.graphics.drawable.Drawable> viewModelStep1Icon = null;

                if (viewModel != null) {
                    // read viewModel.step1Icon
                    viewModelStep1Icon = viewModel.step1Icon;
                }
                updateLiveDataRegistration(18, viewModelStep1Icon);

                if (viewModelStep1Icon != null) {
                    // read viewModel.step1Icon.getValue()
                    viewModelStep1IconGetValue = viewModelStep1Icon.getValue();
                }
            }
            // stepVisible is the last slot, 19, and unboxes null to false, which stops the
            // fileIcon animation.
            if ((dirtyFlags & 0x380000L) != 0) {
                LiveData<java.lang.Boolean> viewModelStepVisibleLiveData = null;
                java.lang.Boolean viewModelStepVisibleGetValue = null;

                if (viewModel != null) {
                    // read viewModel.stepVisible
                    viewModelStepVisibleLiveData = viewModel.stepVisible;
                }
                updateLiveDataRegistration(19, viewModelStepVisibleLiveData);

                if (viewModelStepVisibleLiveData != null) {
                    // read viewModel.stepVisible.getValue()
                    viewModelStepVisibleGetValue = viewModelStepVisibleLiveData.getValue();
                }

                // read safeUnbox(viewModel.stepVisible.getValue())
                viewModelStepVisible = ViewDataBinding.safeUnbox(viewModelStepVisibleGetValue);
            }
        }
        // Each write is gated by the same mask that computed its value. For example, a lone
        // adsVisible change (0x40) reaches this line and skips the scroll call below.
        if ((dirtyFlags & 0x300040L) != 0) {
            this.scrollView.setVisibility(viewModelAdsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            // Runs on the first pass, after each setViewModel and after each offset change, so
            // scrollView is moved to the current offset (0 if unset) every time.
            com.garlelia.genomapp.binding.HorizontalScrollHelper.smoothScrollHorizontally(this.scrollView, viewModelAdsScrollOffset);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.fileLayout.setVisibility(viewModelDemoBlockVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            this.optionsLayout.setVisibility(viewModelTransferBlockVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            this.progressLayout.setVisibility(viewModelProcessingBlockVisibleViewVISIBLEViewGONE);
        }
        // Gated only by the full-invalidation bit, so listeners and fonts are set on the first
        // pass or after another invalidateAll, never on setViewModel alone. That is enough for
        // clicks, because the listeners look up this.viewModel only when a click arrives. Sizes
        // come from dimen resources through getDimension, which returns pixels.
        if ((dirtyFlags & 0x200000L) != 0) {
            // headerLayout gets position 4, the help handler.
            this.headerLayout.setOnClickListener(this.clickListener4);
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.titleText, "bold", this.titleText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            // subtitleText gets position 2, the logout handler.
            this.subtitleText.setOnClickListener(this.clickListener2);
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.subtitleText, "medium", this.subtitleText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size24));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.statusText, "medium", this.statusText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size20));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.detailText, "bold", this.detailText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size26));
            // footerLayout gets position 3, the continue handler.
            this.footerLayout.setOnClickListener(this.clickListener3);
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileNameText, "bold", this.fileNameText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileSizeText, "regular", this.fileSizeText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileDateText, "regular", this.fileDateText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size14));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileTypeText, "semibold", this.fileTypeText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size26));
            // fileCountText gets position 1, the login handler.
            this.fileCountText.setOnClickListener(this.clickListener1);
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileCountText, "medium", this.fileCountText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size24));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.fileNameLabel, "regular", this.fileNameLabel.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.sizeText, "regular", this.sizeText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.dateText, "regular", this.dateText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.typeText, "regular", this.typeText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.countText, "regular", this.countText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size18));
            com.garlelia.genomapp.binding.TextViewHelper.setFontAndSize(this.actionText, "semibold", this.actionText.getResources().getDimension(com.garlelia.genomapp.R.dimen.size24));
        }
        // Written after the listener block on the first pass; hiding headerLayout with GONE leaves
        // its listener in place for when it is shown again.
        if ((dirtyFlags & 0x300020L) != 0) {
            this.headerLayout.setVisibility(viewModelShowProcessButtonViewVISIBLEViewGONE);
        }
        // processTitle goes to fileSizeText here, and processText goes to fileDateText below.
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeText, viewModelProcessTitleGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileDateText, viewModelProcessTextGetValue);
        }
        // stepVisible drives a separate animation on fileIcon, apart from the per-step blinking
        // below.
        if ((dirtyFlags & 0x380000L) != 0) {
            com.garlelia.genomapp.binding.BlinkAnimator.setAnimationRunning(this.fileIcon, viewModelStepVisible);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            // Each step has two views that share the same step tag and the same active flag. Step
            // 1 is fileNameLabel and sizeIcon, tagged "1", both blinking with step1Active.
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.fileNameLabel, viewModelStep1Active);
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.sizeIcon, viewModelStep1Active);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            // The icon of a step goes on the image view of that step's pair. Here step1Icon goes
            // to sizeIcon, and it is re-applied independently of the blink state.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sizeIcon, viewModelStep1IconGetValue);
        }
        // Step 2 pair: sizeText and dateIcon, both tagged "2", toggled together by step2Active.
        if ((dirtyFlags & 0x304000L) != 0) {
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.sizeText, viewModelStep2Active);
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.dateIcon, viewModelStep2Active);
        }
        // step2Icon goes on dateIcon, the image view of the step 2 pair.
        if ((dirtyFlags & 0x300010L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dateIcon, viewModelStep2IconGetValue);
        }
        // Step 3 pair: dateText and typeIcon, both tagged "3".
        if ((dirtyFlags & 0x300004L) != 0) {
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.dateText, viewModelStep3Active);
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.typeIcon, viewModelStep3Active);
        }
        // step3Icon goes on typeIcon and is reapplied independently of the step 3 blink state.
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.typeIcon, viewModelStep3IconGetValue);
        }
        // Step 4 pair: typeText and countIcon, both tagged "4".
        if ((dirtyFlags & 0x300200L) != 0) {
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.typeText, viewModelStep4Active);
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.countIcon, viewModelStep4Active);
        }
        // step4Icon goes on countIcon.
        if ((dirtyFlags & 0x300008L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.countIcon, viewModelStep4IconGetValue);
        }
        // Step 5 pair: countText and actionIcon, both tagged "5".
        if ((dirtyFlags & 0x310000L) != 0) {
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.countText, viewModelStep5Active);
            com.garlelia.genomapp.binding.BlinkAnimator.setBlinking(this.actionIcon, viewModelStep5Active);
        }
        // step5Icon goes on actionIcon.
        if ((dirtyFlags & 0x320000L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.actionIcon, viewModelStep5IconGetValue);
        }
        // welcomeTitle, with its spans, goes to actionText, the view after the last step pair.
        if ((dirtyFlags & 0x300800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelWelcomeTitleGetValue);
        }
    }
}
