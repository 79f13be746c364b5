/*
 * Binds the counseling selector screen to a CounselingFragment. Seven LiveData values from the
 * fragment fill the texts, the country and state dropdown options, the visibility of the state row
 * and the enabled state of the next button. Dropdown selections and the button click are routed
 * back to the fragment. Each LiveData change or setViewModel call sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings then takes and clears the bits atomically and updates
 * only the views whose mask bits are set. invalidateAll must run once, as the constructor does, so
 * the fixed texts, fonts and listeners get applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomDropdownListBinding;
import app.bindings.TextViewBinder;
import app.counseling.CounselingFragment;
import uikit.DropdownItem;
import app.ui.listeners.DropdownSelectionListener;
import app.ui.listeners.RowClickListener;

/**
 * Also serves as the callback target for its own listener objects; the integer passed to each
 * listener's constructor comes back as itemId or rowId and selects which fragment method runs.
 */
public class CounselingSelectorImplBinding extends CounselingSelectorBinding implements DropdownSelectionListener.SelectionCallback, RowClickListener.RowClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frame;
    @Nullable
    private final CustomDropdownList.DropdownChangeListener stateSelectionListener;
    @Nullable
    private final CustomDropdownList.DropdownChangeListener countrySelectionListener;
    @Nullable
    private final View.OnClickListener nextClickListener;
    /**
     * Bit map of pending work: bits 1, 2, 4, 8, 16, 32 and 64 mark LiveData slots 0 to 6, bit 128
     * a new view model and bit 256 a full refresh; every access is under the object's lock.
     */
    private long mDirtyFlags = -1L;

    public CounselingSelectorImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine views by index: 0 is the root frame, then footer, subtitle,
        // title, country dropdown, state hint, state dropdown, hint and next button at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CounselingSelectorImplBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots this binding observes, matching the ids 0 to 6
        // used with updateLiveDataRegistration.
        super(bindingComponent, root, 7, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[1], (CustomDropdownList) bindings[4], (CustomButton) bindings[8], (CustomDropdownList) bindings[6]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.stateHintText.setTag(null);
        this.footerText.setTag(null);
        this.countryDropdown.setTag(null);
        this.nextButton.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.stateDropdown.setTag(null);
        this.setRootTag(root);
        // Ids 1, 2 and 3 are what onItemSelected and onRowClick switch on; changing one here needs
        // the matching case changed there.
        this.stateSelectionListener = new DropdownSelectionListener(this, 2);
        this.countrySelectionListener = new DropdownSelectionListener(this, 1);
        this.nextClickListener = new RowClickListener(this, 3);
        // Replaces the initial -1 flags with bit 256 alone and schedules the first
        // executeBindings.
        this.invalidateAll();
    }

    /**
     * Handles slot 0, which executeBindings registers to the fragment's description, not its
     * title; only fieldId 0 counts as a change, and returning true asks the library for a rebind.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the fragment's title LiveData, so bit 2 drives the footer text.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the country list; bit 16 rebinds the country dropdown options.
     */
    private boolean onChangeCountryItems(androidx.lifecycle.MutableLiveData<List<DropdownItem>> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the disclaimer; bit 8 rebinds the hint text.
     */
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<String> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, continueEnabled; bit 32 rebinds the next button's enabled state.
     */
    private boolean onChangeNextEnabled(androidx.lifecycle.MutableLiveData<Boolean> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, usaSelected; bit 4 rebinds the visibility of the state hint and state dropdown.
     */
    private boolean onChangeStateVisible(androidx.lifecycle.MutableLiveData<Boolean> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the state list; bit 64 rebinds the state dropdown options.
     */
    private boolean onChangeStateItems(androidx.lifecycle.MutableLiveData<List<DropdownItem>> change, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches a LiveData change by the slot id it was registered under; unknown slots return
     * false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeStateVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeHint((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeCountryItems((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeNextEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeStateItems((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * Bit 128 is part of every per-value mask, so a new fragment, or null, makes executeBindings
     * re-read and re-register all seven LiveData values.
     */
    @Override
    public void setViewModel(@Nullable CounselingFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * A null view model drops the selection; item ids other than 1 and 2 are ignored.
     */
    @Override
    public final void onItemSelected(int itemId, DropdownItem item) {
        switch (itemId) {
            case 1:
                CounselingFragment viewModel1 = this.viewModel;
                boolean viewModelIsNotNull1 = viewModel1 != null;
                if (viewModelIsNotNull1) {
                    viewModel1.onCountrySelected(item);
                }
                break;
            case 2:
                CounselingFragment viewModel2 = this.viewModel;
                boolean viewModelIsNotNull2 = viewModel2 != null;
                if (viewModelIsNotNull2) {
                    viewModel2.onStateSelected(item);
                }
                break;
        }
    }

    /**
     * Only the next button uses this listener, so rowId is not checked.
     */
    @Override
    public final void onRowClick(int rowId, View sender) {
        CounselingFragment viewModel = this.viewModel;
        boolean isViewModelNotNull = viewModel != null;
        if (isViewModelNotNull) {
            viewModel.onContinueClicked();
        }
    }

    /**
     * Each mask below is 256 + 128 plus one slot bit, for example 385 = 256 + 128 + 1 for the
     * description, so a refresh or a new fragment updates every value while a single LiveData
     * change updates only its own views.
     */
    @Override
    protected void executeBindings() {
        // Stays 0 (View.VISIBLE) unless the usaSelected block below runs; it is applied only under
        // that same mask.
        int usaSelectedVisibility = 0;
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CounselingFragment viewModel = this.viewModel;
        LiveData<String> descriptionLiveData = null;
        String description = null;
        LiveData<String> titleLiveData = null;
        String title = null;
        LiveData<Boolean> usaSelectedLiveData = null;
        LiveData<String> disclaimerLiveData = null;
        String disclaimer = null;
        LiveData<List<DropdownItem>> countriesLiveData = null;
        List<DropdownItem> countries = null;
        LiveData<Boolean> continueEnabledLiveData = null;
        boolean continueEnabled = false;
        LiveData<List<DropdownItem>> statesLiveData = null;
        List<DropdownItem> states = null;
        // 511 covers all nine bits from 1 to 256; with none set, no LiveData is read.
        if ((dirtyFlags & 511) != 0) {
            if ((dirtyFlags & 385) != 0) {
                if (viewModel != null) {
                    descriptionLiveData = viewModel.description;
                }
                // Registers slot 0 on the current description LiveData, replacing any earlier one;
                // with a null fragment it passes null, which stops observing.
                this.updateLiveDataRegistration(0, descriptionLiveData);
                if (descriptionLiveData != null) {
                    description = descriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 386) != 0) {
                if (viewModel != null) {
                    titleLiveData = viewModel.title;
                }
                this.updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }
            long usaSelectedFlags = dirtyFlags & 388;
            if (usaSelectedFlags != 0) {
                if (viewModel != null) {
                    usaSelectedLiveData = viewModel.usaSelected;
                }
                this.updateLiveDataRegistration(2, usaSelectedLiveData);
                // safeUnbox turns a null value into false, so the state row stays hidden until
                // usaSelected holds true.
                boolean isAtLeastOneSelected = ViewDataBinding.safeUnbox(usaSelectedLiveData != null ? usaSelectedLiveData.getValue() : null);
                if (usaSelectedFlags != 0) {
                    // records which visibility branch was taken
                    dirtyFlags |= isAtLeastOneSelected ? 1024L : 512L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: true shows the state hint and dropdown,
                // false removes them from the layout.
                if (isAtLeastOneSelected) {
                    usaSelectedVisibility = 0;
                } else {
                    usaSelectedVisibility = 8;
                }
            }
            if ((dirtyFlags & 392) != 0) {
                if (viewModel != null) {
                    disclaimerLiveData = viewModel.disclaimer;
                }
                this.updateLiveDataRegistration(3, disclaimerLiveData);
                if (disclaimerLiveData != null) {
                    disclaimer = disclaimerLiveData.getValue();
                }
            }
            if ((dirtyFlags & 400) != 0) {
                if (viewModel != null) {
                    countriesLiveData = viewModel.countries;
                }
                this.updateLiveDataRegistration(4, countriesLiveData);
                if (countriesLiveData != null) {
                    countries = countriesLiveData.getValue();
                }
            }
            if ((dirtyFlags & 416) != 0) {
                if (viewModel != null) {
                    continueEnabledLiveData = viewModel.continueEnabled;
                }
                this.updateLiveDataRegistration(5, continueEnabledLiveData);
                // A null value leaves the next button disabled.
                continueEnabled = ViewDataBinding.safeUnbox(continueEnabledLiveData != null ? continueEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 448) != 0) {
                if (viewModel != null) {
                    statesLiveData = viewModel.states;
                }
                this.updateLiveDataRegistration(6, statesLiveData);
                if (statesLiveData != null) {
                    states = statesLiveData.getValue();
                }
            }
        }
        // Bit 256 is set only by invalidateAll, so the fixed title and state hint strings, the
        // fonts and sizes and the three listeners are applied once per full refresh, not on every
        // LiveData change.
        if ((dirtyFlags & 256) != 0) {
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_MESSAGE));
            TextViewBinder.applyFontAndSize(this.titleText, "book", this.titleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.subtitleText, "light", this.subtitleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.hintText, "light", this.hintText.getResources().getDimension(R.dimen.fontSize14));
            TextViewBindingAdapter.setText(this.stateHintText, this.stateHintText.getResources().getString(R.string.TXT_GENETIC_COUNSELING_STATESELECTOR_MESSAGE));
            TextViewBinder.applyFontAndSize(this.stateHintText, "book", this.stateHintText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.footerText, "book", this.footerText.getResources().getDimension(R.dimen.fontSize20));
            CustomDropdownListBinding.bindChangeListener(this.countryDropdown, this.countrySelectionListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
            CustomDropdownListBinding.bindChangeListener(this.stateDropdown, this.stateSelectionListener);
        }
        // The description goes to subtitleText; a null from a missing fragment or value is passed
        // through.
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, description);
        }
        if ((dirtyFlags & 392) != 0) {
            TextViewBindingAdapter.setText(this.hintText, disclaimer);
        }
        if ((dirtyFlags & 388) != 0) {
            this.stateHintText.setVisibility(usaSelectedVisibility);
            this.stateDropdown.setVisibility(usaSelectedVisibility);
        }
        // The title LiveData feeds footerText, while titleText keeps the fixed resource string.
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.footerText, title);
        }
        if ((dirtyFlags & 400) != 0) {
            // Options are passed with an empty string as the second argument; countries is null
            // when the fragment or its value is null.
            CustomDropdownListBinding.bindOptions(this.countryDropdown, "", countries);
        }
        if ((dirtyFlags & 416) != 0) {
            this.nextButton.setEnabled(continueEnabled);
        }
        if ((dirtyFlags & 448) != 0) {
            CustomDropdownListBinding.bindOptions(this.stateDropdown, "", states);
        }
    }

    /**
     * True from any flag change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs, so pending slot bits are dropped; bit 256 alone already matches
     * every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
