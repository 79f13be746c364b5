/*
 * Binds an OnboardingFragment presenter to a layout holding an image, a ViewPager2, an indicator
 * block and two action texts. Twelve presenter LiveData fields, plus its plain pageChangeListener
 * field, feed executeBindings, which recomputes only the values whose bits are set in mDirtyFlags
 * and then applies them. setPresenter and the change callbacks only set bits and request a rebind;
 * invalidateAll forces every block to run. genderBadge serves as the primary action and whiteText
 * as the secondary one, each with its own text, alignment, visibility and click route, while the
 * two colours are shared.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.PageAdapter;
import com.garlelia.genomapp.binding.AlignmentHelper;
import com.garlelia.genomapp.binding.ImageViewHelper;
import com.garlelia.genomapp.binding.RoundedBackgrounds;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.binding.ViewPagerHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.features.onboarding.OnboardingFragment;

public class ViewPagerBindingImpl extends SlideViewerFragmentBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all six views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bits 0x1 to 0x800 track registration slots 0 to 11 in order, 0x1000 is a new presenter and
     * 0x2000 is a full refresh. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1;
    public ViewPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: slot 0 is the root FrameLayout and slots 1 to 5 are passed to the
        // base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are twelve local fields, one for each registration slot 0 to 11 used in
        // executeBindings. The order of the slots passed here decides which base-class field
        // receives which view.
        super(bindingComponent, root, 12
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ViewPager2) bindings[2]
            , (TextView) bindings[5]
            );
        this.backButton.setTag(null);
        this.genderBadge.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.genderBlock.setTag(null);
        this.viewPager.setTag(null);
        this.whiteText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        // Queues a first pass that applies every value, the click listeners and the fonts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2000 is part of every mask tested in executeBindings, so assigning it alone makes
            // every block run.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateLiveDataRegistration slot. For example, 0 is
        // primaryActionEnabled, 4 slideCount, 10 adapter and 11 secondaryActionEnabled. A true
        // return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPrevious((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelActive((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPosition((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTotal((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelColor((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelPagerItem((androidx.lifecycle.MutableLiveData<PageAdapter>) object, fieldId);
            case 11 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasPrevious(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasPrevious, int fieldId) {
        // Field id 0 means the LiveData value changed. Each handler below ORs in the bit of its
        // own slot, so here slot 0 sets 0x1 and slot 11 sets 0x800.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActive(androidx.lifecycle.MutableLiveData<Integer> ViewModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.lifecycle.MutableLiveData<Integer> ViewModelPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(androidx.lifecycle.MutableLiveData<Integer> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData<Integer> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.lifecycle.MutableLiveData<Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<Integer> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagerItem(androidx.lifecycle.MutableLiveData<PageAdapter> ViewModelPagerItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable OnboardingFragment Presenter) {
        // The presenter is stored before the flag is set, so the requested rebind reads this
        // presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1000 is in every per-field mask, so a new presenter re-reads and re-registers all
            // twelve LiveData values and also re-reads pageChangeListener.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive mid-pass set new bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingFragment presenter = mPresenter;
        int primaryVisibility;
        int backgroundColor;
        int textColor;
        int indicatorVisibility;
        String primaryText;
        boolean primaryAlignLeft;
        int position;
        int imageRes;
        boolean secondaryAlignRight;
        boolean primaryAlignCenter;
        ViewPager2.OnPageChangeCallback pageChangeListener;
        boolean secondaryAlignCenter;
        int secondaryVisibility;
        boolean secondaryAlignLeft;
        PageAdapter adapter;
        boolean primaryAlignRight;
        String secondaryText;

        // 0x3fff covers all fourteen change bits. When none is set, the else branch fills defaults
        // that no apply block reads, because every apply mask lies inside 0x3fff.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each field mask is that field's slot bit plus 0x3000 (new presenter or full
            // refresh). For example, 0x3001 reacts to primaryActionEnabled, a new presenter or
            // invalidateAll, but not to a colour change.
            long primaryActionFlags = dirtyFlags & 0x3001L;
            if (primaryActionFlags != 0) {
                LiveData<Boolean> primaryActionEnabled;
                if (presenter != null) {
                    primaryActionEnabled = presenter.primaryActionEnabled;
                } else {
                    primaryActionEnabled = null;
                }
                // Registering on every pass moves observation to the current presenter's LiveData;
                // passing null drops the old observer.
                updateLiveDataRegistration(0, primaryActionEnabled);
                // A null value unboxes to false, so genderBadge stays GONE until
                // primaryActionEnabled is true.
                boolean enabled = ViewDataBinding.safeUnbox(primaryActionEnabled != null ? primaryActionEnabled.getValue() : null);
                if (primaryActionFlags != 0) {
                    // The branch bits 65536 and 131072 go only into the local copy; mDirtyFlags is
                    // already cleared.
                    dirtyFlags |= enabled ? 131072L : 65536L;
                }
                primaryVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                primaryVisibility = 0;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<Integer> primaryColor;
                if (presenter != null) {
                    primaryColor = presenter.primaryColor;
                } else {
                    primaryColor = null;
                }
                updateLiveDataRegistration(1, primaryColor);
                // A null colour unboxes to 0, and that 0 is what reaches RoundedBackgrounds.
                backgroundColor = ViewDataBinding.safeUnbox(primaryColor != null ? primaryColor.getValue() : null);
            } else {
                backgroundColor = 0;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<Integer> currentPosition;
                if (presenter != null) {
                    currentPosition = presenter.position;
                } else {
                    currentPosition = null;
                }
                updateLiveDataRegistration(2, currentPosition);
                // A null position unboxes to 0, so setCurrentPage receives page index 0.
                position = ViewDataBinding.safeUnbox(currentPosition != null ? currentPosition.getValue() : null);
            } else {
                position = 0;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData<Integer> secondaryColor;
                if (presenter != null) {
                    secondaryColor = presenter.secondaryColor;
                } else {
                    secondaryColor = null;
                }
                updateLiveDataRegistration(3, secondaryColor);
                textColor = ViewDataBinding.safeUnbox(secondaryColor != null ? secondaryColor.getValue() : null);
            } else {
                textColor = 0;
            }
            long slideCountFlags = dirtyFlags & 0x3010L;
            if (slideCountFlags != 0) {
                LiveData<Integer> slideCount;
                if (presenter != null) {
                    slideCount = presenter.slideCount;
                } else {
                    slideCount = null;
                }
                updateLiveDataRegistration(4, slideCount);
                // The indicator shows only for more than one slide. A null or 1 gives GONE; 3
                // gives VISIBLE.
                boolean multipleSlides = ViewDataBinding.safeUnbox(slideCount != null ? slideCount.getValue() : null) > 1;
                if (slideCountFlags != 0) {
                    dirtyFlags |= multipleSlides ? 32768L : 16384L;
                }
                indicatorVisibility = multipleSlides ? View.VISIBLE : View.GONE;
            } else {
                indicatorVisibility = 0;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<String> secondaryTextData;
                if (presenter != null) {
                    secondaryTextData = presenter.secondaryText;
                } else {
                    secondaryTextData = null;
                }
                updateLiveDataRegistration(5, secondaryTextData);
                // The text is passed to setText unchanged, including when it is null.
                if (secondaryTextData != null) {
                    secondaryText = secondaryTextData.getValue();
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryText = null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<Integer> secondaryGravity;
                if (presenter != null) {
                    secondaryGravity = presenter.secondaryGravity;
                } else {
                    secondaryGravity = null;
                }
                updateLiveDataRegistration(6, secondaryGravity);
                // The test is exact equality, so 0 (from null) or a value that combines LEFT with
                // a vertical flag matches none of the three, and every alignment flag stays false.
                int gravity = ViewDataBinding.safeUnbox(secondaryGravity != null ? secondaryGravity.getValue() : null);
                secondaryAlignCenter = gravity == Gravity.CENTER;
                secondaryAlignRight = gravity == Gravity.RIGHT;
                secondaryAlignLeft = gravity == Gravity.LEFT;
            } else {
                secondaryAlignLeft = false;
                secondaryAlignCenter = false;
                secondaryAlignRight = false;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<Integer> imageResData;
                if (presenter != null) {
                    imageResData = presenter.imageRes;
                } else {
                    imageResData = null;
                }
                updateLiveDataRegistration(7, imageResData);
                imageRes = ViewDataBinding.safeUnbox(imageResData != null ? imageResData.getValue() : null);
            } else {
                imageRes = 0;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<String> primaryTextData;
                if (presenter != null) {
                    primaryTextData = presenter.primaryText;
                } else {
                    primaryTextData = null;
                }
                updateLiveDataRegistration(8, primaryTextData);
                if (primaryTextData != null) {
                    primaryText = primaryTextData.getValue();
                } else {
                    primaryText = null;
                }
            } else {
                primaryText = null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<Integer> primaryGravity;
                if (presenter != null) {
                    primaryGravity = presenter.primaryGravity;
                } else {
                    primaryGravity = null;
                }
                updateLiveDataRegistration(9, primaryGravity);
                int gravity = ViewDataBinding.safeUnbox(primaryGravity != null ? primaryGravity.getValue() : null);
                primaryAlignLeft = gravity == Gravity.LEFT;
                primaryAlignRight = gravity == Gravity.RIGHT;
                primaryAlignCenter = gravity == Gravity.CENTER;
            } else {
                primaryAlignRight = false;
                primaryAlignLeft = false;
                primaryAlignCenter = false;
            }
            // pageChangeListener is a plain field, not LiveData. It is re-read only on a new
            // presenter or a full refresh, so reassigning it on the presenter does not by itself
            // trigger a rebind.
            if ((dirtyFlags & 0x3000L) != 0 && presenter != null) {
                pageChangeListener = presenter.pageChangeListener;
            } else {
                pageChangeListener = null;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<PageAdapter> adapterData;
                if (presenter != null) {
                    adapterData = presenter.adapter;
                } else {
                    adapterData = null;
                }
                // The adapter slot is registered like the others, so posting a new adapter to this
                // LiveData reaches the ViewPager2 on the next pass.
                updateLiveDataRegistration(10, adapterData);
                if (adapterData != null) {
                    adapter = adapterData.getValue();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }
            long secondaryActionFlags = dirtyFlags & 0x3800L;
            if (secondaryActionFlags != 0) {
                LiveData<Boolean> secondaryActionEnabled;
                if (presenter != null) {
                    secondaryActionEnabled = presenter.secondaryActionEnabled;
                } else {
                    secondaryActionEnabled = null;
                }
                updateLiveDataRegistration(11, secondaryActionEnabled);
                // A null value counts as false, which keeps whiteText GONE.
                boolean enabled = ViewDataBinding.safeUnbox(secondaryActionEnabled != null ? secondaryActionEnabled.getValue() : null);
                if (secondaryActionFlags != 0) {
                    dirtyFlags |= enabled ? 524288L : 262144L;
                }
                secondaryVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                secondaryVisibility = 0;
            }
        } else {
            primaryAlignCenter = false;
            primaryAlignRight = false;
            position = 0;
            primaryVisibility = 0;
            secondaryText = null;
            imageRes = 0;
            indicatorVisibility = 0;
            textColor = 0;
            pageChangeListener = null;
            backgroundColor = 0;
            primaryAlignLeft = false;
            primaryText = null;
            adapter = null;
            secondaryVisibility = 0;
            secondaryAlignRight = false;
            secondaryAlignCenter = false;
            secondaryAlignLeft = false;
        }
        // From here on, each view property is written only when its mask matches, so values that
        // did not change are left alone on the views.
        if ((dirtyFlags & 0x3080L) != 0) {
            // backButton shows the imageRes resource; a null value arrives as 0.
            ImageViewHelper.setImage(this.backButton, imageRes);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // Both texts take their text colour from secondaryColor, and below both take their
            // background from primaryColor.
            this.genderBadge.setTextColor(textColor);
            this.whiteText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.genderBadge, primaryText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // All three helpers are called on each change. Exact matching makes at most one of the
            // flags true.
            AlignmentHelper.alignToStart(this.genderBadge, primaryAlignLeft);
            AlignmentHelper.alignToCenter(this.genderBadge, primaryAlignCenter);
            AlignmentHelper.alignToEnd(this.genderBadge, primaryAlignRight);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            RoundedBackgrounds.setRoundedBackground(this.genderBadge, backgroundColor);
            RoundedBackgrounds.setRoundedBackground(this.whiteText, backgroundColor);
        }
        // These are applied only on the first pass and after invalidateAll: genderBadge sends id 1
        // and whiteText id 2 through PositionClickListener, and both get the bold face at the
        // size16 dimension.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.genderBadge.setOnClickListener(mCallback1);
            TextViewHelper.setFontAndSize(this.genderBadge, "bold", this.genderBadge.getResources().getDimension(R.dimen.size16));
            this.whiteText.setOnClickListener(mCallback2);
            TextViewHelper.setFontAndSize(this.whiteText, "bold", this.whiteText.getResources().getDimension(R.dimen.size16));
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.genderBadge.setVisibility(primaryVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.genderBlock.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // Within one pass the adapter is applied before the page index, so when both change
            // together the index is set after the new adapter.
            ViewPagerHelper.setPagerAdapter(this.viewPager, adapter);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewPagerHelper.setCurrentPage(this.viewPager, position);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // This runs on the first pass, on invalidateAll and on each new presenter, and passes
            // null while there is no presenter.
            ViewPagerHelper.addPageChangeListener(this.viewPager, pageChangeListener);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.whiteText, secondaryText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            AlignmentHelper.alignToStart(this.whiteText, secondaryAlignLeft);
            AlignmentHelper.alignToCenter(this.whiteText, secondaryAlignCenter);
            AlignmentHelper.alignToEnd(this.whiteText, secondaryAlignRight);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // whiteText follows secondaryActionEnabled: VISIBLE when it is true, GONE otherwise.
            this.whiteText.setVisibility(secondaryVisibility);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean presenterNotNull = false;
        OnboardingFragment presenter = mPresenter;

        // Id 2 (whiteText) calls onSecondaryClicked and id 1 (genderBadge) calls onPrimaryClicked.
        // A tap is dropped while no presenter is set.
        switch(sourceId) {
            case 2: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onSecondaryClicked();
                }
                break;
            }
            case 1: {
                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {
                    presenter.onPrimaryClicked();
                }
                break;
            }
        }
    }
}
