/*
 * Binds a comparison screen's layout to a ComparisonFragment view model in three steps: the
 * constructor finds every view once, then setViewModel and LiveData change callbacks set bits in
 * mDirtyFlags, then executeBindings reads the flagged LiveData values and writes them into the
 * views. Twenty-three LiveData fields are observed under local ids 0 to 22, and each id owns the
 * dirty bit of the same number. Bit 23 marks a new view model and bit 24 a full invalidation, and
 * every update test includes both, so either one refreshes everything. Fonts, sizes, two static
 * header rows and the click listener are applied only on a full invalidation. Clicks on label5 go
 * to a RowClickListener built with this binding as its callback, and onRowClick forwards them to
 * the view model's onConflictsClicked.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomComparisonFile;

import app.bindings.TextViewBinder;
import app.binding.CustomComparisonFileBinding;
import app.comparison.ComparisonFragment;
import app.ui.listeners.RowClickListener;

/**
 * Extends ComparisonFragmentBinding, which holds the views passed to super (label1 to label24,
 * iconView1 and the id-only views). It also implements RowClickCallback so that this binding can
 * be handed to its own RowClickListener.
 */
public class ComparisonViewBinding extends ComparisonFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression, so mapBindings can place them by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 38 to 43 are the last six of the 44 slots that mapBindings fills. The private
        // constructor passes every one of them to the superclass and binds none of them here.
        sViewsWithIds.put(R.id.scroll, 38);
        sViewsWithIds.put(R.id.markers_iv, 39);
        sViewsWithIds.put(R.id.markers_ddbb_iv, 40);
        sViewsWithIds.put(R.id.genotypes_iv, 41);
        sViewsWithIds.put(R.id.comparison_iv, 42);
        sViewsWithIds.put(R.id.different_value, 43);
    }

    /**
     * Views bound directly by this class that are not passed to the superclass. The number in each
     * name is its slot in the bindings array, for example mboundView24 comes from bindings[24].
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final CustomComparisonFile mboundView24;
    @NonNull
    private final CustomComparisonFile mboundView25;
    @NonNull
    private final CustomComparisonFile mboundView26;
    @NonNull
    private final CustomComparisonFile mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final CustomComparisonFile mboundView31;
    @NonNull
    private final CustomComparisonFile mboundView32;
    @NonNull
    private final CustomComparisonFile mboundView33;
    @NonNull
    private final CustomComparisonFile mboundView34;
    @NonNull
    private final TextView mboundView9;
    /**
     * Click listener for label5. It is created once in the constructor and attached only in the
     * full-invalidation block of executeBindings.
     */
    private final View.OnClickListener mCallback0;
    /**
     * Dirty bits. Bits 0 to 22 belong to the LiveData fields registered under the same local ids,
     * bit 23 (0x800000) to setViewModel and bit 24 (0x1000000) to invalidateAll. Starting at -1
     * sets every bit, so hasPendingBindings reports true before the first bind. Reads and updates
     * after construction happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and returns a 44-slot array of views, which the
     * private constructor casts into fields. The count 44 must equal the highest slot used below,
     * 43, plus one, or that slot would fall outside the array.
     */
    public ComparisonViewBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        44,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    /**
     * Each slot is cast to a fixed view type. If the layout gives a slot a different class, the
     * cast throws ClassCastException here, at construction, instead of failing later during a
     * bind.
     */
    private ComparisonViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 23 is the number of local observable ids the base class tracks. It matches cases 0 to 22
        // in onFieldChange and the ids passed to updateLiveDataRegistration in executeBindings, so
        // adding a LiveData field means raising this count as well.
        super(bindingComponent,
                root,
                23,
                (ImageView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[29],
                (TextView) bindings[30],
                (ImageView) bindings[42],
                (TextView) bindings[35],
                (LinearLayout) bindings[43],
                (TextView) bindings[37],
                (TextView) bindings[36],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (ImageView) bindings[41],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (ImageView) bindings[40],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (ImageView) bindings[39],
                (ScrollView) bindings[38],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Once the views are held in fields, their tags are cleared, because the tags are not
        // needed again to find them.
        this.iconView1.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        this.label10.setTag(null);
        this.label11.setTag(null);
        this.label12.setTag(null);
        this.label13.setTag(null);
        this.label14.setTag(null);
        this.label15.setTag(null);
        this.label16.setTag(null);
        this.label17.setTag(null);
        this.label18.setTag(null);
        this.label19.setTag(null);
        this.label20.setTag(null);
        this.label21.setTag(null);
        this.label22.setTag(null);
        // Slot 0 is the root FrameLayout. Its tag is cleared like the others, and no expression in
        // executeBindings writes to it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (CustomComparisonFile) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (CustomComparisonFile) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (CustomComparisonFile) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (CustomComparisonFile) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView31 = (CustomComparisonFile) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (CustomComparisonFile) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (CustomComparisonFile) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (CustomComparisonFile) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.label23.setTag(null);
        this.label24.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.mCallback0 = new RowClickListener(this, 1);
        // Called last, after every final field including mCallback0 is assigned, so the scheduled
        // first bind never sees an unset field. It sets bit 24, which selects every block in
        // executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with bit 24 alone instead of OR-ing it in. That is enough because
     * every mask tested in executeBindings includes 0x1000000, so all reads, registrations and
     * view writes run, and the one-time font and listener block runs too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set, meaning a change is waiting for executeBindings. With
     * no included layouts there are no child bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the new model before setting bit 23, so the next executeBindings reads the new model.
     * Every LiveData block tests that bit, so all 23 fields are reread from the new model and each
     * registration moves to the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable ComparisonFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        // Notifies this binding's own observers with property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it here. Several setters in a row therefore
        // collapse into one pass.
        super.requestRebind();
    }

    /**
     * Called by the base class when a LiveData registered under localFieldId changes. Each case
     * casts the object back to the type registered under that id and sets its bit. A true result
     * makes the base class request a rebind. Ids outside 0 to 22 fall through to false, so no
     * rebind is requested for them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The case number is the local id used in updateLiveDataRegistration, not
                // something implied by the handler's name. For example, id 0 is
                // viewModel.ref0File2 and id 1 is viewModel.ref2CommonFile1.
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeCountA((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeFileA((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                // Id 5 is the only Boolean field. It decides which of label5 and label6 is
                // visible.
                return onChangeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeCopies((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 7: {
                return onChangeValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 8: {
                return onChangeBadge((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 9: {
                // Id 9 is the only Drawable field, viewModel.vennDrawable, which is shown in
                // iconView1.
                return onChangeIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            }
            case 10: {
                return onChangeCaption((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 11: {
                return onChangeFileB((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 12: {
                return onChangeSummary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 13: {
                return onChangeNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 14: {
                return onChangeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 15: {
                return onChangeFooter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 16: {
                return onChangeHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 17: {
                return onChangeTotal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 18: {
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 19: {
                return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 20: {
                return onChangeAction((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 21: {
                return onChangeDetail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 22: {
                return onChangeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        // An id with no case reports no change, so mDirtyFlags is left as it was.
        return false;
    }

    /**
     * Sets bit 0 (0x1), the bit for viewModel.ref0File2, which feeds the mboundView25 row.
     * LiveData changes arrive with fieldId BR._all, so this test passes for them. Any other field
     * id leaves the flags alone and returns false.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef0File2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (0x2), the bit for viewModel.ref2CommonFile1. Together with bit 7 it feeds the
     * mboundView34 row.
     */
    private boolean onChangeCountA(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef2CommonFile1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 (0x4), the bit for viewModel.name1Label, whose value is written to label7.
     */
    private boolean onChangeLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName1Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3 (0x8), the bit for viewModel.file1Count, whose value is written to label20.
     */
    private boolean onChangeFileA(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFile1Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4 (0x10), the bit for viewModel.conflictCount. Its text goes to both label5 and
     * label6.
     */
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConflictCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 5 (0x20), the bit for viewModel.hasConflicts. On the next bind the visibility of
     * label5 and label6 is recomputed.
     */
    private boolean onChangeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasConflicts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 6 (0x40), the bit for viewModel.ref0File1. Together with bit 0 it feeds the
     * mboundView25 row.
     */
    private boolean onChangeCopies(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef0File1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 7 (0x80), the bit for viewModel.ref2CommonFile2, the second value of the
     * mboundView34 row.
     */
    private boolean onChangeValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef2CommonFile2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8 (0x100), the bit for viewModel.ref0CommonFile2, the second value of the
     * mboundView32 row.
     */
    private boolean onChangeBadge(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef0CommonFile2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 9 (0x200), the bit for viewModel.vennDrawable, which is shown in iconView1.
     */
    private boolean onChangeIcon(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelVennDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 10 (0x400), the bit for viewModel.commonDdbbCount, whose value is written to both
     * label3 and label14.
     */
    private boolean onChangeCaption(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommonDdbbCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 11 (0x800), the bit for viewModel.file1DdbbCount, whose value is written to
     * label16.
     */
    private boolean onChangeFileB(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFile1DdbbCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 12 (0x1000), the bit for viewModel.ref1CommonFile2, the second value of the
     * mboundView33 row.
     */
    private boolean onChangeSummary(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef1CommonFile2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 13 (0x2000), the bit for viewModel.ref1File1, the first value of the mboundView26
     * row.
     */
    private boolean onChangeNote(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef1File1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 14 (0x4000), the bit for viewModel.ref1File2, the second value of the mboundView26
     * row.
     */
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef1File2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 15 (0x8000), the bit for viewModel.ref2File2, the second value of the mboundView27
     * row.
     */
    private boolean onChangeFooter(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef2File2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16 (0x10000), the bit for viewModel.ref2File1, the first value of the mboundView27
     * row.
     */
    private boolean onChangeHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef2File1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 17 (0x20000), the bit for viewModel.ref0CommonFile1, the first value of the
     * mboundView32 row.
     */
    private boolean onChangeTotal(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef0CommonFile1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 18 (0x40000), the bit for viewModel.commonCount, whose value is written to label12.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommonCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 19 (0x80000), the bit for viewModel.name2Label, whose value is written to label9.
     */
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName2Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 20 (0x100000), the bit for viewModel.file2DdbbCount, whose value is written to
     * label18.
     */
    private boolean onChangeAction(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFile2DdbbCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 21 (0x200000), the bit for viewModel.ref1CommonFile1, the first value of the
     * mboundView33 row.
     */
    private boolean onChangeDetail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRef1CommonFile1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 22 (0x400000), the highest LiveData bit, for viewModel.file2Count, whose value is
     * written to label22.
     */
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFile2Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in the rebind that the base class schedules, in two phases. The first phase reads each
     * flagged LiveData into locals and refreshes its registration. The second phase writes only
     * the views whose mask matches. A null view model or a LiveData without a value gives null,
     * which is passed on to the views unchanged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass sets a new bit, which triggers another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every read in this pass comes from the same model even if
        // setViewModel runs meanwhile.
        ComparisonFragment viewModel = mViewModel;
        // The locals start as null or false. Each view write below tests the same mask as the read
        // block that fills its inputs, so a default value is never written in place of a real one.
        java.lang.String viewModelRef0File1GetValue = null;
        java.lang.String viewModelRef0File2GetValue = null;
        java.lang.String viewModelRef1File1GetValue = null;
        java.lang.String viewModelRef1File2GetValue = null;
        java.lang.String viewModelRef2File1GetValue = null;
        java.lang.String viewModelRef2File2GetValue = null;
        java.lang.String viewModelRef0CommonFile1GetValue = null;
        java.lang.String viewModelRef0CommonFile2GetValue = null;
        java.lang.String viewModelRef1CommonFile1GetValue = null;
        java.lang.String viewModelRef1CommonFile2GetValue = null;
        java.lang.String viewModelRef2CommonFile1GetValue = null;
        java.lang.String viewModelRef2CommonFile2GetValue = null;
        java.lang.String viewModelName1LabelGetValue = null;
        java.lang.String viewModelName2LabelGetValue = null;
        java.lang.String viewModelFile1NameGetValue = null;
        java.lang.String viewModelFile2CountGetValue = null;
        java.lang.String viewModelConflictCountGetValue = null;
        java.lang.String viewModelCommonDdbbCountGetValue = null;
        java.lang.String viewModelFile1DdbbCountGetValue = null;
        java.lang.String viewModelFile2DdbbCountGetValue = null;
        java.lang.String viewModelCommonCountGetValue = null;
        android.graphics.drawable.Drawable viewModelVennDrawableGetValue = null;
        java.lang.Boolean viewModelHasConflictsGetValue = null;
        boolean viewModelHasConflictsGetValueBoolean = false;
        // The default 0 equals View.VISIBLE, but both ints are applied only under mask 0x1800020,
        // the same mask under which they are computed.
        int ViewModelHasConflictsViewGONEViewVISIBLE = 0;
        int ViewModelHasConflictsViewGONEViewVISIBLE1 = 0;

        // 0x1ffffff covers bits 0 to 24, so the read phase is skipped only when no LiveData,
        // view-model or invalidation bit is set.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Each mask is the field's own bits plus 0x1800000 (bits 23 and 24). Here 0x41 selects
            // ids 0 and 6, so a change to either ref0File1 or ref0File2 rereads both, because the
            // mboundView25 row needs both values.
            if ((dirtyFlags & 0x1800041L) != 0) {
                LiveData<java.lang.String> ViewModelRef0File2 = null;
                LiveData<java.lang.String> ViewModelRef0File1 = null;
                // With a null view model both LiveData stay null. Registering null below then
                // removes the observer from the previous model's LiveData.
                if (viewModel != null) {
                    // read viewModel.ref0File2 and viewModel.ref0File1
                    ViewModelRef0File2 = viewModel.ref0File2;
                    ViewModelRef0File1 = viewModel.ref0File1;
                }
                // Registering under the same local id swaps the observer over when a different
                // LiveData object is passed. This is how a new view model's fields start being
                // watched. The ids must match the cases in onFieldChange.
                updateLiveDataRegistration(0, ViewModelRef0File2);
                updateLiveDataRegistration(6, ViewModelRef0File1);


                // getValue returns null until a value has been set. That null reaches the row as
                // its first or second value.
                if (ViewModelRef0File2 != null) {
                    viewModelRef0File2GetValue = ViewModelRef0File2.getValue();
                }
                if (ViewModelRef0File1 != null) {
                    viewModelRef0File1GetValue = ViewModelRef0File1.getValue();
                }
            }
            // 0x82 selects ids 1 and 7, the two ref2Common values used together by the
            // mboundView34 row.
            if ((dirtyFlags & 0x1800082L) != 0) {
                LiveData<java.lang.String> ViewModelRef2CommonFile1 = null;
                LiveData<java.lang.String> ViewModelRef2CommonFile2 = null;
                if (viewModel != null) {
                    // read viewModel.ref2CommonFile1 and viewModel.ref2CommonFile2
                    ViewModelRef2CommonFile1 = viewModel.ref2CommonFile1;
                    ViewModelRef2CommonFile2 = viewModel.ref2CommonFile2;
                }
                updateLiveDataRegistration(1, ViewModelRef2CommonFile1);
                updateLiveDataRegistration(7, ViewModelRef2CommonFile2);


                if (ViewModelRef2CommonFile1 != null) {
                    viewModelRef2CommonFile1GetValue = ViewModelRef2CommonFile1.getValue();
                }
                if (ViewModelRef2CommonFile2 != null) {
                    viewModelRef2CommonFile2GetValue = ViewModelRef2CommonFile2.getValue();
                }
            }
            // 0x4 is id 2, name1Label, whose value goes to label7.
            if ((dirtyFlags & 0x1800004L) != 0) {
                LiveData<java.lang.String> ViewModelName1Label = null;
                if (viewModel != null) {
                    // read viewModel.name1Label
                    ViewModelName1Label = viewModel.name1Label;
                }
                updateLiveDataRegistration(2, ViewModelName1Label);


                if (ViewModelName1Label != null) {
                    viewModelName1LabelGetValue = ViewModelName1Label.getValue();
                }
            }
            // The local named ViewModelFile1Name holds viewModel.file1Count under id 3, and its
            // value goes to label20.
            if ((dirtyFlags & 0x1800008L) != 0) {
                LiveData<java.lang.String> ViewModelFile1Name = null;
                if (viewModel != null) {
                    // read viewModel.file1Count
                    ViewModelFile1Name = viewModel.file1Count;
                }
                updateLiveDataRegistration(3, ViewModelFile1Name);


                if (ViewModelFile1Name != null) {
                    viewModelFile1NameGetValue = ViewModelFile1Name.getValue();
                }
            }
            // Id 4, conflictCount. Its single value fills the text of both label5 and label6.
            if ((dirtyFlags & 0x1800010L) != 0) {
                LiveData<java.lang.String> ViewModelConflictCount = null;
                if (viewModel != null) {
                    // read viewModel.conflictCount
                    ViewModelConflictCount = viewModel.conflictCount;
                }
                updateLiveDataRegistration(4, ViewModelConflictCount);


                if (ViewModelConflictCount != null) {
                    viewModelConflictCountGetValue = ViewModelConflictCount.getValue();
                }
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                LiveData<java.lang.Boolean> ViewModelHasConflicts = null;
                if (viewModel != null) {
                    // read viewModel.hasConflicts
                    ViewModelHasConflicts = viewModel.hasConflicts;
                }
                // Id 5 is registered whether or not the model is null, so a later change to
                // hasConflicts triggers a rebind.
                updateLiveDataRegistration(5, ViewModelHasConflicts);


                if (ViewModelHasConflicts != null) {
                    viewModelHasConflictsGetValue = ViewModelHasConflicts.getValue();
                }


                // safeUnbox turns a null Boolean into false, so an unset value acts as false.
                // Example: with null or false, label5 gets GONE and label6 gets VISIBLE; with true
                // the two swap, label5 VISIBLE and label6 GONE.
                viewModelHasConflictsGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHasConflictsGetValue);
                if ((dirtyFlags & 0x1800020L) != 0) {
                    if (viewModelHasConflictsGetValueBoolean) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }


                // hasConflicts ? View.GONE : View.VISIBLE
                ViewModelHasConflictsViewGONEViewVISIBLE = ((viewModelHasConflictsGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // hasConflicts ? View.VISIBLE : View.GONE
                ViewModelHasConflictsViewGONEViewVISIBLE1 = ((viewModelHasConflictsGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x20100 selects ids 8 and 17. ref0CommonFile2 and ref0CommonFile1 feed the
            // mboundView32 row together, so both are reread when either one changes.
            if ((dirtyFlags & 0x1820100L) != 0) {
                LiveData<java.lang.String> ViewModelRef0CommonFile2 = null;
                LiveData<java.lang.String> ViewModelRef0CommonFile1 = null;
                if (viewModel != null) {
                    // read viewModel.ref0CommonFile2 and viewModel.ref0CommonFile1
                    ViewModelRef0CommonFile2 = viewModel.ref0CommonFile2;
                    ViewModelRef0CommonFile1 = viewModel.ref0CommonFile1;
                }
                updateLiveDataRegistration(8, ViewModelRef0CommonFile2);
                updateLiveDataRegistration(17, ViewModelRef0CommonFile1);


                if (ViewModelRef0CommonFile2 != null) {
                    viewModelRef0CommonFile2GetValue = ViewModelRef0CommonFile2.getValue();
                }
                if (ViewModelRef0CommonFile1 != null) {
                    viewModelRef0CommonFile1GetValue = ViewModelRef0CommonFile1.getValue();
                }
            }
            // Id 9, vennDrawable. It is the only LiveData whose value is a Drawable, not text.
            if ((dirtyFlags & 0x1800200L) != 0) {
                LiveData<android.graphics.drawable.Drawable> ViewModelVennDrawable = null;
                if (viewModel != null) {
                    // read viewModel.vennDrawable
                    ViewModelVennDrawable = viewModel.vennDrawable;
                }
                updateLiveDataRegistration(9, ViewModelVennDrawable);


                if (ViewModelVennDrawable != null) {
                    viewModelVennDrawableGetValue = ViewModelVennDrawable.getValue();
                }
            }
            // Id 10, commonDdbbCount. A single read feeds both label3 and label14.
            if ((dirtyFlags & 0x1800400L) != 0) {
                LiveData<java.lang.String> ViewModelCommonDdbbCount = null;
                if (viewModel != null) {
                    // read viewModel.commonDdbbCount
                    ViewModelCommonDdbbCount = viewModel.commonDdbbCount;
                }
                updateLiveDataRegistration(10, ViewModelCommonDdbbCount);


                if (ViewModelCommonDdbbCount != null) {
                    viewModelCommonDdbbCountGetValue = ViewModelCommonDdbbCount.getValue();
                }
            }
            // Id 11, file1DdbbCount, shown in label16.
            if ((dirtyFlags & 0x1800800L) != 0) {
                LiveData<java.lang.String> ViewModelFile1DdbbCount = null;
                if (viewModel != null) {
                    // read viewModel.file1DdbbCount
                    ViewModelFile1DdbbCount = viewModel.file1DdbbCount;
                }
                updateLiveDataRegistration(11, ViewModelFile1DdbbCount);


                if (ViewModelFile1DdbbCount != null) {
                    viewModelFile1DdbbCountGetValue = ViewModelFile1DdbbCount.getValue();
                }
            }
            // 0x201000 selects ids 12 and 21, ref1CommonFile2 and ref1CommonFile1, which the
            // mboundView33 row needs together.
            if ((dirtyFlags & 0x1a01000L) != 0) {
                LiveData<java.lang.String> ViewModelRef1CommonFile2 = null;
                LiveData<java.lang.String> ViewModelRef1CommonFile1 = null;
                if (viewModel != null) {
                    // read viewModel.ref1CommonFile2 and viewModel.ref1CommonFile1
                    ViewModelRef1CommonFile2 = viewModel.ref1CommonFile2;
                    ViewModelRef1CommonFile1 = viewModel.ref1CommonFile1;
                }
                updateLiveDataRegistration(12, ViewModelRef1CommonFile2);
                updateLiveDataRegistration(21, ViewModelRef1CommonFile1);


                if (ViewModelRef1CommonFile2 != null) {
                    viewModelRef1CommonFile2GetValue = ViewModelRef1CommonFile2.getValue();
                }
                if (ViewModelRef1CommonFile1 != null) {
                    viewModelRef1CommonFile1GetValue = ViewModelRef1CommonFile1.getValue();
                }
            }
            // 0x6000 selects ids 13 and 14, ref1File1 and ref1File2, which the mboundView26 row
            // needs together.
            if ((dirtyFlags & 0x1806000L) != 0) {
                LiveData<java.lang.String> ViewModelRef1File1 = null;
                LiveData<java.lang.String> ViewModelRef1File2 = null;
                if (viewModel != null) {
                    // read viewModel.ref1File1 and viewModel.ref1File2
                    ViewModelRef1File1 = viewModel.ref1File1;
                    ViewModelRef1File2 = viewModel.ref1File2;
                }
                updateLiveDataRegistration(13, ViewModelRef1File1);
                updateLiveDataRegistration(14, ViewModelRef1File2);


                if (ViewModelRef1File1 != null) {
                    viewModelRef1File1GetValue = ViewModelRef1File1.getValue();
                }
                if (ViewModelRef1File2 != null) {
                    viewModelRef1File2GetValue = ViewModelRef1File2.getValue();
                }
            }
            // 0x18000 selects ids 15 and 16, ref2File2 and ref2File1, which the mboundView27 row
            // needs together.
            if ((dirtyFlags & 0x1818000L) != 0) {
                LiveData<java.lang.String> ViewModelRef2File2 = null;
                LiveData<java.lang.String> ViewModelRef2File1 = null;
                if (viewModel != null) {
                    // read viewModel.ref2File2 and viewModel.ref2File1
                    ViewModelRef2File2 = viewModel.ref2File2;
                    ViewModelRef2File1 = viewModel.ref2File1;
                }
                updateLiveDataRegistration(15, ViewModelRef2File2);
                updateLiveDataRegistration(16, ViewModelRef2File1);


                if (ViewModelRef2File2 != null) {
                    viewModelRef2File2GetValue = ViewModelRef2File2.getValue();
                }
                if (ViewModelRef2File1 != null) {
                    viewModelRef2File1GetValue = ViewModelRef2File1.getValue();
                }
            }
            // Id 18, commonCount, shown in label12.
            if ((dirtyFlags & 0x1840000L) != 0) {
                LiveData<java.lang.String> ViewModelCommonCount = null;
                if (viewModel != null) {
                    // read viewModel.commonCount
                    ViewModelCommonCount = viewModel.commonCount;
                }
                updateLiveDataRegistration(18, ViewModelCommonCount);


                if (ViewModelCommonCount != null) {
                    viewModelCommonCountGetValue = ViewModelCommonCount.getValue();
                }
            }
            // Id 19, name2Label, shown in label9.
            if ((dirtyFlags & 0x1880000L) != 0) {
                LiveData<java.lang.String> ViewModelName2Label = null;
                if (viewModel != null) {
                    // read viewModel.name2Label
                    ViewModelName2Label = viewModel.name2Label;
                }
                updateLiveDataRegistration(19, ViewModelName2Label);


                if (ViewModelName2Label != null) {
                    viewModelName2LabelGetValue = ViewModelName2Label.getValue();
                }
            }
            // Id 20, file2DdbbCount, shown in label18.
            if ((dirtyFlags & 0x1900000L) != 0) {
                LiveData<java.lang.String> ViewModelFile2DdbbCount = null;
                if (viewModel != null) {
                    // read viewModel.file2DdbbCount
                    ViewModelFile2DdbbCount = viewModel.file2DdbbCount;
                }
                updateLiveDataRegistration(20, ViewModelFile2DdbbCount);


                if (ViewModelFile2DdbbCount != null) {
                    viewModelFile2DdbbCountGetValue = ViewModelFile2DdbbCount.getValue();
                }
            }
            // Id 22, file2Count, shown in label22. Its mask 0x1c00000 is bit 22 (0x400000) plus
            // bits 23 and 24.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                LiveData<java.lang.String> ViewModelFile2Count = null;
                if (viewModel != null) {
                    // read viewModel.file2Count
                    ViewModelFile2Count = viewModel.file2Count;
                }
                updateLiveDataRegistration(22, ViewModelFile2Count);


                if (ViewModelFile2Count != null) {
                    viewModelFile2CountGetValue = ViewModelFile2Count.getValue();
                }
            }
        }
        // iconView1 shows vennDrawable. A null value, from a null model or an unset LiveData,
        // clears the image.
        if ((dirtyFlags & 0x1800200L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView1, viewModelVennDrawableGetValue);
        }
        // Only bit 24 selects this block, so it runs after invalidateAll or on the very first bind
        // from the -1 start value, never on a LiveData or view-model change alone. It sets fixed
        // typeface names and dimension sizes through TextViewBinder, attaches mCallback0 and binds
        // the two static header rows.
        if ((dirtyFlags & 0x1000000L) != 0) {
            TextViewBinder.applyFontAndSize(this.label1, "book", this.label1.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.label2, "light", this.label2.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label3, "book", this.label3.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label4, "light", this.label4.getResources().getDimension(R.dimen.fontSize16));
            // label5 is the only view given a click listener, mCallback0, which was built with
            // this binding as its callback.
            this.label5.setOnClickListener(mCallback0);
            TextViewBinder.applyFontAndSize(this.label5, "bold", this.label5.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label6, "book", this.label6.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label7, "book", this.label7.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.label8, "light", this.label8.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label9, "book", this.label9.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.label10, "light", this.label10.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label11, "light", this.label11.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label12, "book", this.label12.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label13, "light", this.label13.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label14, "book", this.label14.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label15, "light", this.label15.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label16, "book", this.label16.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label17, "light", this.label17.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label18, "book", this.label18.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label19, "light", this.label19.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label20, "book", this.label20.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label21, "light", this.label21.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.label22, "book", this.label22.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.mboundView16, "book", this.mboundView16.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.mboundView23, "book", this.mboundView23.getResources().getDimension(R.dimen.fontSize18));
            // mboundView24 and mboundView31 get true as the second argument, a null drawable, and
            // the FILE1 and FILE2 strings in the last two positions, where the data rows below
            // pass LiveData values. These arguments never change, so they are bound only here.
            CustomComparisonFileBinding.bindFile(this.mboundView24, true, this.mboundView24.getResources().getString(R.string.TXT_COMPARISON_MARKERS_WITH), null, this.mboundView24.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView24.getResources().getString(R.string.TXT_COMPARISON_FILE2), this.mboundView24.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView24.getResources().getString(R.string.TXT_COMPARISON_FILE2));
            TextViewBinder.applyFontAndSize(this.mboundView28, "book", this.mboundView28.getResources().getDimension(R.dimen.fontSize18));
            CustomComparisonFileBinding.bindFile(this.mboundView31, true, this.mboundView31.getResources().getString(R.string.TXT_COMPARISON_MARKERS_WITH), null, this.mboundView31.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView31.getResources().getString(R.string.TXT_COMPARISON_FILE2), this.mboundView31.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView31.getResources().getString(R.string.TXT_COMPARISON_FILE2));
            TextViewBinder.applyFontAndSize(this.mboundView9, "book", this.mboundView9.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.label23, "book", this.label23.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.label24, "book", this.label24.getResources().getDimension(R.dimen.fontSize20));
        }
        // The same commonDdbbCount text is written to label3 and label14.
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.label3, viewModelCommonDdbbCountGetValue);
            TextViewBindingAdapter.setText(this.label14, viewModelCommonDdbbCountGetValue);
        }
        // label5 and label6 show the same conflictCount text. The hasConflicts block below keeps
        // exactly one of them visible, and only label5 is clickable.
        if ((dirtyFlags & 0x1800010L) != 0) {
            TextViewBindingAdapter.setText(this.label5, viewModelConflictCountGetValue);
            TextViewBindingAdapter.setText(this.label6, viewModelConflictCountGetValue);
        }
        // label5 takes the hasConflicts ? VISIBLE : GONE value and label6 the opposite, so the
        // clickable label is shown only when hasConflicts is true.
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.label5.setVisibility(ViewModelHasConflictsViewGONEViewVISIBLE1);
            this.label6.setVisibility(ViewModelHasConflictsViewGONEViewVISIBLE);
        }
        // name1Label goes to label7, and name2Label below goes to label9.
        if ((dirtyFlags & 0x1800004L) != 0) {
            TextViewBindingAdapter.setText(this.label7, viewModelName1LabelGetValue);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            TextViewBindingAdapter.setText(this.label9, viewModelName2LabelGetValue);
        }
        // commonCount goes to label12, next to the commonDdbbCount text on label14.
        if ((dirtyFlags & 0x1840000L) != 0) {
            TextViewBindingAdapter.setText(this.label12, viewModelCommonCountGetValue);
        }
        // file1DdbbCount goes to label16, and file2DdbbCount below goes to label18.
        if ((dirtyFlags & 0x1800800L) != 0) {
            TextViewBindingAdapter.setText(this.label16, viewModelFile1DdbbCountGetValue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.label18, viewModelFile2DdbbCountGetValue);
        }
        // label20 shows viewModel.file1Count, read into a local named for a file1 name.
        if ((dirtyFlags & 0x1800008L) != 0) {
            TextViewBindingAdapter.setText(this.label20, viewModelFile1NameGetValue);
        }
        // label22 shows file2Count, which comes from id 22.
        if ((dirtyFlags & 0x1c00000L) != 0) {
            TextViewBindingAdapter.setText(this.label22, viewModelFile2CountGetValue);
        }
        // The row for ref0File1 and ref0File2 uses the 0-copies text and the blue_blue marker. The
        // drawable is looked up again each time this block runs. Its mask 0x1800041 matches the
        // read block that fills both values.
        if ((dirtyFlags & 0x1800041L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView25, false, this.mboundView25.getResources().getString(R.string.TXT_COMPARISON_0_COPIES_ALT), AppCompatResources.getDrawable(this.mboundView25.getContext(), R.drawable.ui_marker_blue_blue), this.mboundView25.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView25.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef0File1GetValue, viewModelRef0File2GetValue);
        }
        // The row for ref1File1 and ref1File2 uses the 1-copy text and the grey_blue marker, with
        // mask 0x1806000 for ids 13 and 14.
        if ((dirtyFlags & 0x1806000L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView26, false, this.mboundView26.getResources().getString(R.string.TXT_COMPARISON_1_COPY_ALT), AppCompatResources.getDrawable(this.mboundView26.getContext(), R.drawable.ui_marker_grey_blue), this.mboundView26.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView26.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef1File1GetValue, viewModelRef1File2GetValue);
        }
        // The row for ref2File1 and ref2File2 uses the 2-copies text and the grey_grey marker,
        // with mask 0x1818000 for ids 15 and 16.
        if ((dirtyFlags & 0x1818000L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView27, false, this.mboundView27.getResources().getString(R.string.TXT_COMPARISON_2_COPIES_ALT), AppCompatResources.getDrawable(this.mboundView27.getContext(), R.drawable.ui_marker_grey_grey), this.mboundView27.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView27.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef2File1GetValue, viewModelRef2File2GetValue);
        }
        // mboundView32 to mboundView34 repeat the three rows above with the ref0Common, ref1Common
        // and ref2Common values, keeping the same texts and markers.
        if ((dirtyFlags & 0x1820100L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView32, false, this.mboundView32.getResources().getString(R.string.TXT_COMPARISON_0_COPIES_ALT), AppCompatResources.getDrawable(this.mboundView32.getContext(), R.drawable.ui_marker_blue_blue), this.mboundView32.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView32.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef0CommonFile1GetValue, viewModelRef0CommonFile2GetValue);
        }
        // The ref1Common row, with mask 0x1a01000 for ids 12 and 21, in the first and second value
        // order.
        if ((dirtyFlags & 0x1a01000L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView33, false, this.mboundView33.getResources().getString(R.string.TXT_COMPARISON_1_COPY_ALT), AppCompatResources.getDrawable(this.mboundView33.getContext(), R.drawable.ui_marker_grey_blue), this.mboundView33.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView33.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef1CommonFile1GetValue, viewModelRef1CommonFile2GetValue);
        }
        // The ref2Common row, with mask 0x1800082 for ids 1 and 7.
        if ((dirtyFlags & 0x1800082L) != 0) {
            CustomComparisonFileBinding.bindFile(this.mboundView34, false, this.mboundView34.getResources().getString(R.string.TXT_COMPARISON_2_COPIES_ALT), AppCompatResources.getDrawable(this.mboundView34.getContext(), R.drawable.ui_marker_grey_grey), this.mboundView34.getResources().getString(R.string.TXT_COMPARISON_FILE1), this.mboundView34.getResources().getString(R.string.TXT_COMPARISON_FILE2), viewModelRef2CommonFile1GetValue, viewModelRef2CommonFile2GetValue);
        }
    }

    /**
     * Ignores sourceId and the clicked view and forwards to viewModel.onConflictsClicked.
     * mViewModel is copied to a local first, so the null check and the call see the same object.
     * With no view model set, the click does nothing.
     */
    @Override
    public final void onRowClick(int sourceId, android.view.View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ComparisonFragment viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Called for every click that arrives here, whatever its sourceId, even though only
            // label5 is given mCallback0 in executeBindings.
            viewModel.onConflictsClicked();
        }
    }
}
