/*
 * Binds the blood group calculator screen to a BloodGroupFragment. Eight CustomBloodGroupButton
 * views show selection flags from the fragment's LiveData and send clicks to its select methods.
 * Four CustomBloodGroupResultView views show percentage strings. A shared dirtyFlags bit mask
 * drives updates: setViewModel, invalidateAll and the onChange handlers set bits, then
 * executeBindings clears the mask and pushes only the values whose bits were set. Clicks come back
 * through eight RowClickListener instances into onRowClick, which maps each listener id to one
 * fragment method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.CustomBloodGroupResultViewBinding;
import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import app.calculator.BloodGroupFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBloodGroupButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBloodGroupResultView;

/**
 * Bits 0x1 to 0x800 in dirtyFlags belong to the twelve observed LiveData fields, indexed by local
 * field ids 0 to 11. Bit 0x1000 means the view model was replaced, and bit 0x2000 means a full
 * invalidation. Each view setter runs only when its own bit or one of the two high bits is set.
 */
public class BloodGroupCalculatorBindingImpl extends CalculatorBloodGroupBinding implements RowClickListener.RowClickCallback {
    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that are collected by resource id rather than by binding tag, mapped to their slot in
     * the bindings array.
     */
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootLayout;
    private final TextView lightLabel;
    private final TextView bookLargeLabel;
    private final TextView bookLabel;
    private final TextView bookSmallLabel;
    /**
     * One listener per button, each created with a distinct id from 1 to 8 that onRowClick
     * switches on. The numbering does not follow button order; executeBindings pairs them.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener8;
    /**
     * The constructor's invalidateAll overwrites this with 0x2000 before any binding runs.
     */
    private long dirtyFlags = -1; // every binding starts dirty

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 17 and 18 hold the title and alert blocks, which the super constructor receives
        // last.
        viewsWithIds.put(com.garlelia.genomapp.R.id.calculator_title_block, 17);
        viewsWithIds.put(com.garlelia.genomapp.R.id.calculator_alert_block, 18);
    }

    /**
     * Entry point used when the layout is inflated. The 19 is the total number of view slots, 0 to
     * 18, that mapBindings fills from the root.
     */
    public BloodGroupCalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private BloodGroupCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up is the number of observable local fields, which matches ids 0 to 11 in
        // onFieldChange. The casts depend on the slot order produced by mapBindings, so a layout
        // change that moves views breaks these indices.
        super(bindingComponent, root, 12, (CustomBloodGroupButton) bindings[3], (CustomBloodGroupButton) bindings[8], (CustomBloodGroupButton) bindings[4], (CustomBloodGroupButton) bindings[9], (CustomBloodGroupButton) bindings[6], (CustomBloodGroupButton) bindings[11], (CustomBloodGroupButton) bindings[5], (CustomBloodGroupButton) bindings[10], (CustomBloodGroupResultView) bindings[13], (CustomBloodGroupResultView) bindings[14], (CustomBloodGroupResultView) bindings[16], (CustomBloodGroupResultView) bindings[15], (CustomAlertBlock) bindings[18], (CustomBannerBlock) bindings[17]);
        // Tags were only needed by mapBindings to find the views, so they are cleared once each
        // view is captured.
        this.bloodGroupButton1.setTag(null);
        this.bloodGroupButton2.setTag(null);
        this.bloodGroupButton3.setTag(null);
        this.bloodGroupButton4.setTag(null);
        this.bloodGroupButton5.setTag(null);
        this.bloodGroupButton6.setTag(null);
        this.bloodGroupButton7.setTag(null);
        this.bloodGroupButton8.setTag(null);
        this.resultView1.setTag(null);
        this.resultView2.setTag(null);
        this.resultView3.setTag(null);
        this.resultView4.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lightLabel = (TextView) bindings[1];
        this.lightLabel.setTag(null);
        this.bookLargeLabel = (TextView) bindings[12];
        this.bookLargeLabel.setTag(null);
        this.bookLabel = (TextView) bindings[2];
        this.bookLabel.setTag(null);
        this.bookSmallLabel = (TextView) bindings[7];
        this.bookSmallLabel.setTag(null);
        // Marks the root view as belonging to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // Listeners are created before invalidateAll so the first executeBindings pass has
        // non-null listeners to attach.
        this.clickListener5 = new RowClickListener(this, 5);
        this.clickListener1 = new RowClickListener(this, 1);
        this.clickListener6 = new RowClickListener(this, 6);
        this.clickListener2 = new RowClickListener(this, 2);
        this.clickListener7 = new RowClickListener(this, 7);
        this.clickListener3 = new RowClickListener(this, 3);
        this.clickListener8 = new RowClickListener(this, 8);
        this.clickListener4 = new RowClickListener(this, 4);
        // Sets the full-invalidation bit so the first pass binds every view, listener and font.
        invalidateAll();
    }

    /**
     * Every onChange handler follows the same pattern: only fieldId 0 sets that LiveData's dirty
     * bit and returns true; any other fieldId is ignored and returns false. Here local field 8,
     * the group0Selected LiveData, maps to bit 0x100.
     */
    private boolean onChangeBoolean8(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the type0Selected LiveData, sets bit 0x8.
     */
    private boolean onChangeBoolean3(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean9(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean4(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean5(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean2(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean10(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean0(androidx.lifecycle.MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is the percentage0Text LiveData, bit 0x2.
     */
    private boolean onChangeString1(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString7(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString6(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString11(androidx.lifecycle.MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoolean0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeString1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeBoolean2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeBoolean3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeBoolean4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeBoolean5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeString6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeString7((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeBoolean8((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeBoolean9((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeBoolean10((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeString11((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(BloodGroupFragment viewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new fragment.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1000 is part of every LiveData mask (0x3xxx), so the next pass re-registers
            // all twelve LiveData against the new fragment. A null fragment unregisters them and
            // resets views to false or null.
            this.dirtyFlags |= 0x1000;
        }
        // Tells property observers that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int callbackArg_0, View view) {
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull2 = false;
        boolean viewModelJavaLangObjectNull3 = false;
        boolean viewModelJavaLangObjectNull4 = false;
        boolean viewModelJavaLangObjectNull5 = false;
        boolean viewModelJavaLangObjectNull6 = false;
        boolean viewModelJavaLangObjectNull7 = false;
        boolean viewModelJavaLangObjectNull8 = false;
        // Read once into a local so that a concurrent setViewModel cannot swap the fragment
        // between the null check and the call.
        BloodGroupFragment viewModel = this.viewModel;
        switch (callbackArg_0) {
            case 1:
                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGroup0();
                    break;
                }
                break;
            case 2:
                viewModelJavaLangObjectNull2 = viewModel != null;
                if (viewModelJavaLangObjectNull2) {
                    viewModel.selectGroup1();
                    break;
                }
                break;
            case 3:
                viewModelJavaLangObjectNull3 = viewModel != null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel.selectGroup2();
                    break;
                }
                break;
            case 4:
                viewModelJavaLangObjectNull4 = viewModel != null;
                if (viewModelJavaLangObjectNull4) {
                    viewModel.selectGroup3();
                    break;
                }
                break;
            case 5:
                viewModelJavaLangObjectNull5 = viewModel != null;
                if (viewModelJavaLangObjectNull5) {
                    viewModel.selectType0();
                    break;
                }
                break;
            case 6:
                viewModelJavaLangObjectNull6 = viewModel != null;
                if (viewModelJavaLangObjectNull6) {
                    viewModel.selectType1();
                    break;
                }
                break;
            case 7:
                viewModelJavaLangObjectNull7 = viewModel != null;
                if (viewModelJavaLangObjectNull7) {
                    viewModel.selectType2();
                    break;
                }
                break;
            case 8:
                viewModelJavaLangObjectNull8 = viewModel != null;
                if (viewModelJavaLangObjectNull8) {
                    viewModel.selectType3();
                    break;
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_local;
        // Snapshot and clear under the lock, so a LiveData change that arrives while this pass
        // runs sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags_local = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BloodGroupFragment viewModel = this.viewModel;
        boolean group0Selected;
        boolean group1Selected;
        boolean group2Selected;
        boolean group3Selected;
        boolean type0Selected;
        boolean type1Selected;
        boolean type2Selected;
        boolean type3Selected;
        String percentage0;
        String percentage1;
        String percentage2;
        String percentage3;
        // The mask covers all fourteen bits, 0x1 through 0x2000.
        boolean hasDirtyFields = (dirtyFlags_local & 0x3FFF) != 0;

        if (hasDirtyFields) {
            // Each LiveData is (re)registered only when its own bit is dirty
            if ((dirtyFlags_local & 0x3001) != 0) {
                // If the view model is null, the registration is cleared and the flag reads as
                // false.
                LiveData type2SelectedLiveData = viewModel != null ? viewModel.type2Selected : null;
                updateLiveDataRegistration(0, type2SelectedLiveData);
                // safeUnbox turns a null Boolean, meaning the LiveData has no value yet, into
                // false.
                type2Selected = ViewDataBinding.safeUnbox(type2SelectedLiveData != null ? (Boolean) type2SelectedLiveData.getValue() : null);
            } else {
                type2Selected = false;
            }
            if ((dirtyFlags_local & 0x3002) != 0) {
                // String values are passed on as is, so an unset percentage reaches the result
                // view as null.
                LiveData percentage0TextLiveData = viewModel != null ? viewModel.percentage0Text : null;
                updateLiveDataRegistration(1, percentage0TextLiveData);
                if (percentage0TextLiveData != null) {
                    percentage0 = (String) percentage0TextLiveData.getValue();
                } else {
                    percentage0 = null;
                }
            } else {
                percentage0 = null;
            }
            if ((dirtyFlags_local & 0x3004) != 0) {
                LiveData type1SelectedLiveData = viewModel != null ? viewModel.type1Selected : null;
                updateLiveDataRegistration(2, type1SelectedLiveData);
                type1Selected = ViewDataBinding.safeUnbox(type1SelectedLiveData != null ? (Boolean) type1SelectedLiveData.getValue() : null);
            } else {
                type1Selected = false;
            }
            if ((dirtyFlags_local & 0x3008) != 0) {
                LiveData type0SelectedLiveData = viewModel != null ? viewModel.type0Selected : null;
                updateLiveDataRegistration(3, type0SelectedLiveData);
                type0Selected = ViewDataBinding.safeUnbox(type0SelectedLiveData != null ? (Boolean) type0SelectedLiveData.getValue() : null);
            } else {
                type0Selected = false;
            }
            if ((dirtyFlags_local & 0x3010) != 0) {
                LiveData type3SelectedLiveData = viewModel != null ? viewModel.type3Selected : null;
                updateLiveDataRegistration(4, type3SelectedLiveData);
                type3Selected = ViewDataBinding.safeUnbox(type3SelectedLiveData != null ? (Boolean) type3SelectedLiveData.getValue() : null);
            } else {
                type3Selected = false;
            }
            if ((dirtyFlags_local & 0x3020) != 0) {
                LiveData group1SelectedLiveData = viewModel != null ? viewModel.group1Selected : null;
                updateLiveDataRegistration(5, group1SelectedLiveData);
                group1Selected = ViewDataBinding.safeUnbox(group1SelectedLiveData != null ? (Boolean) group1SelectedLiveData.getValue() : null);
            } else {
                group1Selected = false;
            }
            if ((dirtyFlags_local & 0x3040) != 0) {
                LiveData percentage3TextLiveData = viewModel != null ? viewModel.percentage3Text : null;
                updateLiveDataRegistration(6, percentage3TextLiveData);
                if (percentage3TextLiveData != null) {
                    percentage3 = (String) percentage3TextLiveData.getValue();
                } else {
                    percentage3 = null;
                }
            } else {
                percentage3 = null;
            }
            if ((dirtyFlags_local & 0x3080) != 0) {
                LiveData percentage1TextLiveData = viewModel != null ? viewModel.percentage1Text : null;
                updateLiveDataRegistration(7, percentage1TextLiveData);
                if (percentage1TextLiveData != null) {
                    percentage1 = (String) percentage1TextLiveData.getValue();
                } else {
                    percentage1 = null;
                }
            } else {
                percentage1 = null;
            }
            if ((dirtyFlags_local & 0x3100) != 0) {
                LiveData group0SelectedLiveData = viewModel != null ? viewModel.group0Selected : null;
                updateLiveDataRegistration(8, group0SelectedLiveData);
                group0Selected = ViewDataBinding.safeUnbox(group0SelectedLiveData != null ? (Boolean) group0SelectedLiveData.getValue() : null);
            } else {
                group0Selected = false;
            }
            if ((dirtyFlags_local & 0x3200) != 0) {
                LiveData group3SelectedLiveData = viewModel != null ? viewModel.group3Selected : null;
                updateLiveDataRegistration(9, group3SelectedLiveData);
                group3Selected = ViewDataBinding.safeUnbox(group3SelectedLiveData != null ? (Boolean) group3SelectedLiveData.getValue() : null);
            } else {
                group3Selected = false;
            }
            if ((dirtyFlags_local & 0x3400) != 0) {
                LiveData group2SelectedLiveData = viewModel != null ? viewModel.group2Selected : null;
                updateLiveDataRegistration(10, group2SelectedLiveData);
                group2Selected = ViewDataBinding.safeUnbox(group2SelectedLiveData != null ? (Boolean) group2SelectedLiveData.getValue() : null);
            } else {
                group2Selected = false;
            }
            if ((dirtyFlags_local & 0x3800) != 0) {
                LiveData percentage2TextLiveData = viewModel != null ? viewModel.percentage2Text : null;
                updateLiveDataRegistration(11, percentage2TextLiveData);
                if (percentage2TextLiveData != null) {
                    percentage2 = (String) percentage2TextLiveData.getValue();
                } else {
                    percentage2 = null;
                }
            } else {
                percentage2 = null;
            }
        } else {
            group2Selected = false;
            group3Selected = false;
            percentage0 = null;
            type2Selected = false;
            group0Selected = false;
            type1Selected = false;
            group1Selected = false;
            percentage3 = null;
            type0Selected = false;
            type3Selected = false;
            percentage1 = null;
            percentage2 = null;
        }
        // Worked case: a group0Selected change sets 0x100 only. 0x100 & 0x3100 is nonzero, so
        // button1 updates, while every other mask, such as 0x3008, gives zero and its button is
        // left alone.
        if ((dirtyFlags_local & 0x3100) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton1, group0Selected);
        }
        // Listeners and fonts depend on no view model data, so they are applied only on full
        // invalidation, not on each setViewModel or LiveData change.
        if ((dirtyFlags_local & 0x2000) != 0) {
            // Button to listener pairing: buttons 1, 3, 7 and 5 select groups 0, 1, 2 and 3, and
            // buttons 2, 4, 8 and 6 select types 0, 1, 2 and 3. Each button matches the selection
            // flag bound to it below.
            this.bloodGroupButton1.setOnClickListener(this.clickListener1);
            this.bloodGroupButton2.setOnClickListener(this.clickListener5);
            this.bloodGroupButton3.setOnClickListener(this.clickListener2);
            this.bloodGroupButton4.setOnClickListener(this.clickListener6);
            this.bloodGroupButton5.setOnClickListener(this.clickListener4);
            this.bloodGroupButton6.setOnClickListener(this.clickListener8);
            this.bloodGroupButton7.setOnClickListener(this.clickListener3);
            this.bloodGroupButton8.setOnClickListener(this.clickListener7);
            TextView target = this.lightLabel;
            // Each label's size is read from a dimension resource, so it follows the device's
            // resource qualifiers. Only the 20 size label uses fontSize20.
            TextViewBinder.applyFontAndSize(target, "light", target.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
            target = this.bookLargeLabel;
            TextViewBinder.applyFontAndSize(target, "book", target.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize20));
            target = this.bookLabel;
            TextViewBinder.applyFontAndSize(target, "book", target.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
            target = this.bookSmallLabel;
            TextViewBinder.applyFontAndSize(target, "book", target.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
        }
        // Each button's selected state is tied to the same flag its click sets, for example
        // button2 to type0Selected, which onRowClick id 5 toggles through selectType0.
        if ((dirtyFlags_local & 0x3008) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton2, type0Selected);
        }
        if ((dirtyFlags_local & 0x3020) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton3, group1Selected);
        }
        if ((dirtyFlags_local & 0x3004) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton4, type1Selected);
        }
        if ((dirtyFlags_local & 0x3200) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton5, group3Selected);
        }
        if ((dirtyFlags_local & 0x3010) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton6, type3Selected);
        }
        if ((dirtyFlags_local & 0x3400) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton7, group2Selected);
        }
        if ((dirtyFlags_local & 0x3001) != 0) {
            ViewSelectionBinder.setSelectedState(this.bloodGroupButton8, type2Selected);
        }
        // Each result view gets a fixed label plus the matching percentage: percentage0 with "0",
        // percentage1 with "A", percentage3 with "AB" and percentage2 with "B". The swap of
        // indices 2 and 3 is deliberate in the order of these calls.
        if ((dirtyFlags_local & 0x3002) != 0) {
            CustomBloodGroupResultViewBinding.bindValues(this.resultView1, "0", percentage0);
        }
        if ((dirtyFlags_local & 0x3080) != 0) {
            CustomBloodGroupResultViewBinding.bindValues(this.resultView2, "A", percentage1);
        }
        if ((dirtyFlags_local & 0x3040) != 0) {
            CustomBloodGroupResultViewBinding.bindValues(this.resultView3, "AB", percentage3);
        }
        if ((dirtyFlags_local & 0x3800) != 0) {
            CustomBloodGroupResultViewBinding.bindValues(this.resultView4, "B", percentage2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, which drops pending bits, but no work is lost: 0x2000 alone
        // satisfies every mask in executeBindings.
        synchronized (this) {
            this.dirtyFlags = 0x2000;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }


}
