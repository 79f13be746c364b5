/*
 * Binds a TrioFragment to the trio layout. Four LiveData values from the fragment decide whether
 * two tappable texts are enabled, which background each shows, whether secondText is visible, and
 * what the title says. Taps on those two texts are sent back to the fragment. Change callbacks and
 * setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of those bits, clears them, recomputes only the values whose bits are set and pushes
 * them to the views. Each tap reads the view model current at click time.
 */
package com.garlelia.genomapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.listener.PositionClickListener;
import com.garlelia.genomapp.features.trio.TrioFragment;

public class TrioFragmentBindingImpl extends TrioFragmentBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is located by id, and it lands in slot 6 of the bindings array; the
        // other views are found by their binding tags.
        sViewsWithIds.put(R.id.trio_iv, 6);
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Pending-work bits: 0x1 to 0x8 are the four LiveData slots, 0x10 is a new view model and 0x20
     * is a full refresh. Starting at -1 makes hasPendingBindings report true until the
     * constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1;
    public TrioFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: slot 0 is the root FrameLayout, slots 1 to 5 are text views and
        // slot 6 is the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TrioFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields match registration slots 0 to 3 in executeBindings. For example,
        // slot 3 becomes firstText and slot 1 becomes thirdText.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // each view is held in a field.
        this.firstText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Makes the first executeBindings apply everything, including the one-time listeners and
        // fonts that bit 0x20 controls.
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
            // Plain assignment is enough, because 0x20 is part of every mask that executeBindings
            // tests, so every block runs.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is notVotedSelected, 1
        // notInterestedSelected, 2 interestedSelected and 3 titleText. A true return makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActive(androidx.lifecycle.MutableLiveData<Boolean> ViewModelActive, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Each of these handlers ORs in the
        // bit of its own slot and ignores other ids.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<SpannableString> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TrioFragment ViewModel) {
        // The model is stored before the flag is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of each of the four LiveData masks, so a new model causes all four
            // values to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrioFragment viewModel = mViewModel;
        boolean buttonsEnabled = false;
        int notVotedVisibility;
        Drawable secondBackground;
        SpannableString titleText;
        Drawable firstBackground;

        // 0x3f covers every bit that can require recomputation. When none is set, the else branch
        // fills defaults that no apply step uses.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 combines bit 0x1 (notVotedSelected), 0x10 (new model) and 0x20 (full refresh).
            // For example, if only interestedSelected changed (0x4), then 0x4 & 0x31 is 0, so this
            // block and its apply step are both skipped.
            long notVotedFlags = dirtyFlags & 0x31L;
            if (notVotedFlags != 0) {
                LiveData<Boolean> notVotedSelected;
                if (viewModel != null) {
                    notVotedSelected = viewModel.notVotedSelected;
                } else {
                    notVotedSelected = null;
                }
                // Registering on every pass moves observation to the current model's LiveData;
                // passing null drops the previous observer.
                updateLiveDataRegistration(0, notVotedSelected);
                // safeUnbox turns null into false. A missing model or value therefore leaves both
                // texts enabled and secondText INVISIBLE.
                boolean notVoted = ViewDataBinding.safeUnbox(notVotedSelected != null ? notVotedSelected.getValue() : null);
                if (notVotedFlags != 0) {
                    // Bits 64 and 128 go only into the local copy and record which branch was
                    // taken; mDirtyFlags has already been cleared.
                    dirtyFlags |= notVoted ? 128L : 64L;
                }
                boolean canVote = !notVoted;
                notVotedVisibility = notVoted ? View.VISIBLE : View.INVISIBLE;
                buttonsEnabled = ViewDataBinding.safeUnbox(canVote);
            } else {
                // This is reached only when bits 0x1, 0x10 and 0x20 are all clear. In that case
                // the 0x31 apply step is skipped too, so this value is never pushed.
                notVotedVisibility = 0;
            }
            long notInterestedFlags = dirtyFlags & 0x32L;
            if (notInterestedFlags != 0) {
                LiveData<Boolean> notInterestedSelected;
                if (viewModel != null) {
                    notInterestedSelected = viewModel.notInterestedSelected;
                } else {
                    notInterestedSelected = null;
                }
                updateLiveDataRegistration(1, notInterestedSelected);
                boolean selected = ViewDataBinding.safeUnbox(notInterestedSelected != null ? notInterestedSelected.getValue() : null);
                if (notInterestedFlags != 0) {
                    dirtyFlags |= selected ? 2048L : 1024L;
                }
                if (selected) {
                    // firstText is green while notInterestedSelected is true, and grey when it is
                    // false or null.
                    firstBackground = AppCompatResources.getDrawable(this.firstText.getContext(), R.drawable.background_green_extraroundedsquare);
                } else {
                    firstBackground = AppCompatResources.getDrawable(this.firstText.getContext(), R.drawable.background_grey_extraroundedsquare);
                }
            } else {
                firstBackground = null;
            }
            long interestedFlags = dirtyFlags & 0x34L;
            if (interestedFlags != 0) {
                LiveData<Boolean> interestedSelected;
                if (viewModel != null) {
                    interestedSelected = viewModel.interestedSelected;
                } else {
                    interestedSelected = null;
                }
                updateLiveDataRegistration(2, interestedSelected);
                boolean selected = ViewDataBinding.safeUnbox(interestedSelected != null ? interestedSelected.getValue() : null);
                if (interestedFlags != 0) {
                    dirtyFlags |= selected ? 512L : 256L;
                }
                // fourthText uses the same green/grey pair, driven by interestedSelected.
                secondBackground = selected ? AppCompatResources.getDrawable(this.fourthText.getContext(), R.drawable.background_green_extraroundedsquare)
                        : AppCompatResources.getDrawable(this.fourthText.getContext(), R.drawable.background_grey_extraroundedsquare);
            } else {
                secondBackground = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<SpannableString> titleTextData;
                if (viewModel != null) {
                    titleTextData = viewModel.titleText;
                } else {
                    titleTextData = null;
                }
                updateLiveDataRegistration(3, titleTextData);
                // The title is passed on without unboxing, so a null value reaches setText as
                // null.
                if (titleTextData != null) {
                    titleText = titleTextData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            notVotedVisibility = 0;
            secondBackground = null;
            firstBackground = null;
        }
        // Each apply step reuses the mask of its compute block, so a view is only written when its
        // value was just computed.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapter.setBackground(this.firstText, firstBackground);
        }
        // Bit 0x20 comes only from invalidateAll (or the initial -1). Listeners and fonts are
        // therefore applied on the first pass and after a full refresh, not on ordinary value
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstText.setOnClickListener(mCallback1);
            // getDimension returns the dimension resource already converted to pixels for the
            // current display.
            TextViewHelper.setFontAndSize(this.firstText, "bold", this.firstText.getResources().getDimension(R.dimen.size24));
            this.fourthText.setOnClickListener(mCallback2);
            TextViewHelper.setFontAndSize(this.fourthText, "bold", this.fourthText.getResources().getDimension(R.dimen.size24));
            TextViewHelper.setFontAndSize(this.fifthText, "regular", this.fifthText.getResources().getDimension(R.dimen.size24));
            TextViewHelper.setFontAndSize(this.secondText, "regular", this.secondText.getResources().getDimension(R.dimen.size24));
            TextViewHelper.setFontAndSize(this.thirdText, "bold", this.thirdText.getResources().getDimension(R.dimen.size32));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Both texts are enabled only while notVotedSelected is false or null. A true value
            // disables both and makes secondText VISIBLE.
            this.firstText.setEnabled(buttonsEnabled);
            this.fourthText.setEnabled(buttonsEnabled);
            this.secondText.setVisibility(notVotedVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapter.setBackground(this.fourthText, secondBackground);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, titleText);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelNotNull = false;
        TrioFragment viewModel = mViewModel;

        // Id 1 (firstText) calls onInterestedClicked and id 2 (fourthText) calls
        // onNotInterestedClicked. A tap is ignored while no view model is set.
        switch(sourceId) {
            case 1: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onInterestedClicked();
                }
                break;
            }
            case 2: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onNotInterestedClicked();
                }
                break;
            }
        }
    }
}
