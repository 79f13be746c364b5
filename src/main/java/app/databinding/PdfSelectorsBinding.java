/*
 * Connects a PdfReportFragment to the PDF export screen, which has fifteen CustomPDFSelector rows,
 * four text views, two container layouts and an export button. All of these views come from one
 * inflated layout. Each displayed value comes from one of sixty LiveData fields on the view model.
 * Each LiveData owns one bit of mDirtyFlags; onFieldChange sets that bit when the LiveData
 * changes, and setViewModel and invalidateAll set two bits of their own. executeBindings takes and
 * clears the bits, re-reads and re-registers only the LiveData its masks select, and writes the
 * views that depend on them. Clicks on the rows and on the export button reach onRowClick with a
 * fixed number, which calls the matching method on the current view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.CustomPDFSelectorBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.TextViewBinder;
import app.pdfreport.PdfReportFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomPDFSelector;

/**
 * Implements RowClickCallback so that every row and the export button share one click entry point.
 * The superclass supplies mViewModel, the seven shared view fields (rootLayout, exportButton, the
 * four text views and fileSelectorLayout) and the rebind machinery used below.
 */
public class PdfSelectorsBinding extends UiExportPdfFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * Null because the layout pulls in no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id alone; every slot of the bindings array is filled
     * through a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Slot 10. Draws notesTitle and notesChecked with the shared fileIcon and fileSubtitle, and
     * its clicks arrive as case 6, which calls toggleNotesChecked.
     */
    @NonNull
    private final CustomPDFSelector firstPdfSelector;
    /**
     * Slot 12. Uses diseasesIcon and diseasesTitle, which it shares with the third row, plus
     * diseasesSubtitle and diseasesProtectiveAvailable. It is shown only while
     * diseasesPathoAvailable is true, and its clicks arrive as case 7.
     */
    @NonNull
    private final CustomPDFSelector secondPdfSelector;
    /**
     * Slot 13. Uses diseasesIcon and diseasesTitle, plus diseasesPathoSubtitle and
     * diseasesProtectiveSelected. It is visible while diseasesPathoSelected is true, and its
     * clicks arrive as case 8 (toggleDiseasesSelected).
     */
    @NonNull
    private final CustomPDFSelector thirdPdfSelector;
    /**
     * Slot 14. Uses inheritedIcon and inheritedTitle, which it shares with the fifth row, plus
     * inheritedBeningsSubtitle and inheritedAvailable. inheritedSelected controls whether it is
     * shown, and its clicks arrive as case 9 (togglePathoAvailable).
     */
    @NonNull
    private final CustomPDFSelector fourthPdfSelector;
    /**
     * Slot 15. Uses inheritedIcon and inheritedTitle, plus inheritedPathoSubtitle and
     * inheritedSelectedFlag. It is visible while inheritedPathoSelected is true, and its clicks
     * arrive as case 10 (toggleInheritedSelected).
     */
    @NonNull
    private final CustomPDFSelector fifthPdfSelector;
    /**
     * Slot 16. Draws drugsIcon, drugsTitle, drugsSubtitle and drugsAvailable. drugsSelected
     * decides whether it is shown, and its clicks arrive as case 11, which calls
     * toggleFindingsBlood.
     */
    @NonNull
    private final CustomPDFSelector sixthPdfSelector;
    /**
     * Slot 17. Draws the four traits LiveData and is shown while traitsSelected is true. Its
     * clicks arrive as case 12 (toggleTraits).
     */
    @NonNull
    private final CustomPDFSelector seventhPdfSelector;
    /**
     * Slot 18. Uses findingsIcon and findingsTitle, which it shares with the ninth row, plus
     * findingsSubtitle and findingsAvailable. findingsSelected decides its visibility, and its
     * clicks arrive as case 13.
     */
    @NonNull
    private final CustomPDFSelector eighthPdfSelector;
    /**
     * Slot 19. Uses findingsIcon and findingsTitle, plus findingsPathoSubtitle and
     * findingsBloodAvailable. It is visible while findingsBloodSelected is true, and its clicks
     * arrive as case 14.
     */
    @NonNull
    private final CustomPDFSelector ninthPdfSelector;
    /**
     * Slot 20. Draws the four blood LiveData and is shown while bloodSelected is true. Its clicks
     * arrive as case 15, which calls toggleNotes.
     */
    @NonNull
    private final CustomPDFSelector tenthPdfSelector;
    /**
     * Slot 5, the first of five rows (slots 5 to 9) that take the shared fileIcon and fileSubtitle
     * together with their own title and checked state. This class never changes their visibility.
     * This row reads outlookTitle and outlookChecked, and case 1 handles its clicks.
     */
    @NonNull
    private final CustomPDFSelector eleventhPdfSelector;
    /**
     * Slot 6. Reads aooTitle and aooChecked with the shared icon and subtitle, and case 2
     * (toggleAoo) handles its clicks.
     */
    @NonNull
    private final CustomPDFSelector twelfthPdfSelector;
    /**
     * Slot 7. Reads moiTitle and moiChecked with the shared icon and subtitle, and case 3
     * (toggleMoi) handles its clicks.
     */
    @NonNull
    private final CustomPDFSelector thirteenthPdfSelector;
    /**
     * Slot 8. Reads prevalenceTitle and prevalenceChecked with the shared icon and subtitle, and
     * case 4 handles its clicks.
     */
    @NonNull
    private final CustomPDFSelector fourteenthPdfSelector;
    /**
     * Slot 9. Reads markersTitle and markersChecked with the shared icon and subtitle, and case 5
     * (toggleMarkers) handles its clicks.
     */
    @NonNull
    private final CustomPDFSelector fifteenthPdfSelector;
    // listeners
    @Nullable
    private final View.OnClickListener clickHandler12;
    /**
     * The sixteen handlers are built once in the constructor and attached only in the bit-61 block
     * of executeBindings. Each handler's number picks a case in onRowClick, so clickHandlerN
     * always leads to case N.
     */
    @Nullable
    private final View.OnClickListener clickHandler1;
    @Nullable
    private final View.OnClickListener clickHandler13;
    @Nullable
    private final View.OnClickListener clickHandler10;
    @Nullable
    private final View.OnClickListener clickHandler11;
    @Nullable
    private final View.OnClickListener clickHandler8;
    @Nullable
    private final View.OnClickListener clickHandler9;
    @Nullable
    private final View.OnClickListener clickHandler6;
    @Nullable
    private final View.OnClickListener clickHandler5;
    @Nullable
    private final View.OnClickListener clickHandler7;
    @Nullable
    private final View.OnClickListener clickHandler15;
    @Nullable
    private final View.OnClickListener clickHandler16;
    @Nullable
    private final View.OnClickListener clickHandler4;
    @Nullable
    private final View.OnClickListener clickHandler2;
    @Nullable
    private final View.OnClickListener clickHandler14;
    @Nullable
    private final View.OnClickListener clickHandler3;

    /**
     * mapBindings walks the inflated tree under root and returns 23 views in slots 0 to 22, filled
     * from their binding tags. The private constructor casts each slot to a fixed view type, so
     * moving a view to another slot in the layout breaks that cast.
     */
    public PdfSelectorsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the bindings array so that the superclass call and the field assignments can all
     * read from one lookup.
     */
    private PdfSelectorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 60 is the number of observable local fields, matching ids 0 to 59 in onFieldChange
        // and in updateLiveDataRegistration. The seven views passed here are stored by the
        // superclass as its shared fields.
        super(bindingComponent, root, 60
            , (LinearLayout) bindings[11]
            , (CustomButton) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        // Each setTag(null) removes the tag that mapBindings used to find that view, once the
        // lookup has finished.
        this.rootLayout.setTag(null);
        this.exportButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.helpText.setTag(null);
        this.summaryText.setTag(null);
        // Slot 0 is the frame at the top of the layout. Apart from having its tag cleared, it is
        // not used again.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.firstPdfSelector = (CustomPDFSelector) bindings[10];
        this.firstPdfSelector.setTag(null);
        this.secondPdfSelector = (CustomPDFSelector) bindings[12];
        this.secondPdfSelector.setTag(null);
        this.thirdPdfSelector = (CustomPDFSelector) bindings[13];
        this.thirdPdfSelector.setTag(null);
        this.fourthPdfSelector = (CustomPDFSelector) bindings[14];
        this.fourthPdfSelector.setTag(null);
        this.fifthPdfSelector = (CustomPDFSelector) bindings[15];
        this.fifthPdfSelector.setTag(null);
        this.sixthPdfSelector = (CustomPDFSelector) bindings[16];
        this.sixthPdfSelector.setTag(null);
        this.seventhPdfSelector = (CustomPDFSelector) bindings[17];
        this.seventhPdfSelector.setTag(null);
        this.eighthPdfSelector = (CustomPDFSelector) bindings[18];
        this.eighthPdfSelector.setTag(null);
        this.ninthPdfSelector = (CustomPDFSelector) bindings[19];
        this.ninthPdfSelector.setTag(null);
        this.tenthPdfSelector = (CustomPDFSelector) bindings[20];
        this.tenthPdfSelector.setTag(null);
        this.eleventhPdfSelector = (CustomPDFSelector) bindings[5];
        this.eleventhPdfSelector.setTag(null);
        this.twelfthPdfSelector = (CustomPDFSelector) bindings[6];
        this.twelfthPdfSelector.setTag(null);
        this.thirteenthPdfSelector = (CustomPDFSelector) bindings[7];
        this.thirteenthPdfSelector.setTag(null);
        this.fourteenthPdfSelector = (CustomPDFSelector) bindings[8];
        this.fourteenthPdfSelector.setTag(null);
        this.fifteenthPdfSelector = (CustomPDFSelector) bindings[9];
        this.fifteenthPdfSelector.setTag(null);
        this.fileSelectorLayout.setTag(null);
        // Marks root with this binding, so that the binding can later be fetched back from the
        // root view.
        setRootTag(root);
        // listeners
        clickHandler12 = new RowClickListener(this, 12);
        // Numbers 1 to 16 each match one case in onRowClick. The pairing of a handler with a view
        // is made in executeBindings; for example, clickHandler6 goes on the first selector and
        // ends in toggleNotesChecked.
        clickHandler1 = new RowClickListener(this, 1);
        clickHandler13 = new RowClickListener(this, 13);
        clickHandler10 = new RowClickListener(this, 10);
        clickHandler11 = new RowClickListener(this, 11);
        clickHandler8 = new RowClickListener(this, 8);
        clickHandler9 = new RowClickListener(this, 9);
        clickHandler6 = new RowClickListener(this, 6);
        clickHandler5 = new RowClickListener(this, 5);
        clickHandler7 = new RowClickListener(this, 7);
        clickHandler15 = new RowClickListener(this, 15);
        clickHandler16 = new RowClickListener(this, 16);
        clickHandler4 = new RowClickListener(this, 4);
        clickHandler2 = new RowClickListener(this, 2);
        clickHandler14 = new RowClickListener(this, 14);
        clickHandler3 = new RowClickListener(this, 3);
        // Marks every binding dirty, so the first executeBindings reads every LiveData, registers
        // its observers, sets the fonts and attaches all sixteen handlers.
        invalidateAll();
    }

    /**
     * Invalidation only sets flags and schedules a pass. Reading values and writing views happen
     * later in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The lock stops this write from interleaving with the snapshot and clear at the start of
        // executeBindings.
        synchronized(this) {
                // Sets bit 61 alone. Every mask in executeBindings contains it, so the next pass
                // refreshes all views and also runs the listener and font block, which depends on
                // this bit only.
                mDirtyFlags = 0x2000000000000000L;
                mDirtyFlags_1 = 0;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next pass are merged into one.
        requestRebind();
    }

    /**
     * Returns true while either dirty word has any bit set. Right after construction bit 61 is
     * set, so this returns true until the first executeBindings clears both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a LiveData registered under localFieldId reports a change. The matching helper
     * sets that id's bit and returns true, which makes the framework request a rebind. Nothing is
     * read or drawn at this point; executeBindings picks up the bit later.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers equal the first argument of the updateLiveDataRegistration calls in
        // executeBindings; for example, id 2 is fileSubtitle and id 47 is fileIcon. Each cast here
        // must match the type of the LiveData registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThirdSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSixthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSharedSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelThirteenthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEleventhSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFourthFifthSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelSecondSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelEighthNinthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelNinthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelNinthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelEighthNinthSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelFileSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelFourthFifthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelFifteenthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeViewModelSixthSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 15 :
                return onChangeViewModelNinthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelFifthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelSeventhSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 18 :
                return onChangeViewModelTenthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 19 :
                return onChangeViewModelEighthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 20 :
                return onChangeViewModelSixthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelFifteenthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelEighthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelExportEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelSeventhSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 25 :
                return onChangeViewModelThirdSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelFifthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelFifthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 28 :
                return onChangeViewModelTwelfthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 29 :
                return onChangeViewModelThirteenthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 30 :
                return onChangeViewModelEighthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelTenthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelSeventhSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelSecondSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 34 :
                return onChangeViewModelSixthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 35 :
                return onChangeViewModelThirdSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 36 :
                return onChangeViewModelFirstSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 37 :
                return onChangeViewModelFirstSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 38 :
                return onChangeViewModelSecondSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 39 :
                return onChangeViewModelTenthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 40 :
                return onChangeViewModelFourthSelectorSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 41 :
                return onChangeViewModelTwelfthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 42 :
                return onChangeViewModelTenthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 43 :
                return onChangeViewModelEleventhSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 44 :
                return onChangeViewModelFourteenthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 45 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 46 :
                return onChangeViewModelSeventhSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 47 :
                return onChangeViewModelSharedSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 48 :
                return onChangeViewModelHelpText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 49 :
                return onChangeViewModelTenthSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 50 :
                return onChangeViewModelTitleVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 51 :
                return onChangeViewModelSecondThirdSelectorIcon((androidx.lifecycle.MutableLiveData<Drawable>) object, fieldId);
            case 52 :
                return onChangeViewModelFourthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 53 :
                return onChangeViewModelSixthSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 54 :
                return onChangeViewModelSecondThirdSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 55 :
                return onChangeViewModelSummary((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 56 :
                return onChangeViewModelExportText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 57 :
                return onChangeViewModelFourteenthSelectorSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 58 :
                return onChangeViewModelFourthSelectorVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 59 :
                return onChangeViewModelSeventhSelectorTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        // An id outside 0 to 59 arrives here, sets no bit and causes no rebind.
        return false;
    }
    /**
     * Id 0 sets bit 0x1 (1L << 0), which re-reads diseasesPathoSelected and redraws only the third
     * selector's visibility. Only fieldId 0 marks the bit; any other fieldId returns false and
     * requests nothing.
     */
    private boolean onChangeViewModelThirdSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 sets bit 0x2 for drugsSelected, the source of the sixth selector's visibility. The
     * sixth row's content has its own bits and is not redrawn.
     */
    private boolean onChangeViewModelSixthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 sets bit 0x4 for fileSubtitle. Because this subtitle is shared, the single bit rebinds
     * six selectors: the first and the eleventh to fifteenth.
     */
    private boolean onChangeViewModelSharedSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 sets bit 0x8 for moiChecked, the selected state of the thirteenth selector. The shared
     * icon and subtitle are re-read with it.
     */
    private boolean onChangeViewModelThirteenthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 sets bit 0x10 for outlookTitle. Of the rows, only the eleventh selector is rebound.
     */
    private boolean onChangeViewModelEleventhSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 sets bit 0x20 for inheritedIcon, which the fourth and fifth selectors share, so both
     * rows are rebound.
     */
    private boolean onChangeViewModelFourthFifthSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 sets bit 0x40 for diseasesPathoAvailable, which decides whether the second selector is
     * shown.
     */
    private boolean onChangeViewModelSecondSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 sets bit 0x80 for findingsTitle, which both the eighth and the ninth selectors draw.
     */
    private boolean onChangeViewModelEighthNinthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 sets bit 0x100 for findingsBloodAvailable, the ninth selector's selected state.
     */
    private boolean onChangeViewModelNinthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 sets bit 0x200 for findingsPathoSubtitle, which only the ninth selector draws.
     */
    private boolean onChangeViewModelNinthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 sets bit 0x400 for findingsIcon, which the eighth and ninth selectors share.
     */
    private boolean onChangeViewModelEighthNinthSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 sets bit 0x800 for isSingle, which flips rootLayout and fileSelectorLayout together in
     * one write.
     */
    private boolean onChangeViewModelFileSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 sets bit 0x1000 for inheritedTitle, which the fourth and fifth selectors show.
     */
    private boolean onChangeViewModelFourthFifthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 sets bit 0x2000 for markersTitle, used by the fifteenth selector.
     */
    private boolean onChangeViewModelFifteenthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 sets bit 0x4000 for drugsIcon, used by the sixth selector.
     */
    private boolean onChangeViewModelSixthSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 sets bit 0x8000 for findingsBloodSelected, which shows or hides the ninth selector.
     */
    private boolean onChangeViewModelNinthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 sets bit 0x10000 for inheritedPathoSelected, the fifth selector's visibility.
     */
    private boolean onChangeViewModelFifthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 sets bit 0x20000 for traitsIcon, used by the seventh selector.
     */
    private boolean onChangeViewModelSeventhSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 sets bit 0x40000 for bloodSubtitle, used by the tenth selector.
     */
    private boolean onChangeViewModelTenthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 sets bit 0x80000 for findingsSubtitle, which the eighth selector draws.
     */
    private boolean onChangeViewModelEighthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 sets bit 0x100000 for drugsAvailable, the sixth selector's selected state.
     */
    private boolean onChangeViewModelSixthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 sets bit 0x200000 for markersChecked, the fifteenth selector's selected state.
     */
    private boolean onChangeViewModelFifteenthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 sets bit 0x400000 for findingsSelected, which shows or hides the eighth selector.
     */
    private boolean onChangeViewModelEighthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 sets bit 0x800000 for isLoading. Its only effect is on the export button's enabled
     * state.
     */
    private boolean onChangeViewModelExportEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 sets bit 0x1000000 for traitsSubtitle, used by the seventh selector.
     */
    private boolean onChangeViewModelSeventhSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25 sets bit 0x2000000 for diseasesProtectiveSelected, the third selector's selected
     * state. diseasesIcon and diseasesTitle are re-read with it.
     */
    private boolean onChangeViewModelThirdSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 sets bit 0x4000000 for inheritedSelectedFlag, the fifth selector's selected state. The
     * inherited icon and title are re-read with it.
     */
    private boolean onChangeViewModelFifthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 sets bit 0x8000000 for inheritedPathoSubtitle, used by the fifth selector.
     */
    private boolean onChangeViewModelFifthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 sets bit 0x10000000 for aooTitle, used by the twelfth selector.
     */
    private boolean onChangeViewModelTwelfthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29 sets bit 0x20000000 for moiTitle, used by the thirteenth selector.
     */
    private boolean onChangeViewModelThirteenthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30 sets bit 0x40000000 for findingsAvailable, the eighth selector's selected state.
     */
    private boolean onChangeViewModelEighthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31 sets bit 0x80000000 for bloodSelected, the tenth selector's visibility. The L suffix
     * matters: without it the literal is a negative int, and widening it to long would set bits 31
     * through 63.
     */
    private boolean onChangeViewModelTenthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 sets bit 0x100000000 for traitsSelected, the seventh selector's visibility. From this
     * id upward, the bits lie beyond the range of an int.
     */
    private boolean onChangeViewModelSeventhSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 33 sets bit 0x200000000 for diseasesSubtitle, used by the second selector.
     */
    private boolean onChangeViewModelSecondSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 34 sets bit 0x400000000 for drugsSubtitle, used by the sixth selector.
     */
    private boolean onChangeViewModelSixthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35 sets bit 0x800000000 for diseasesPathoSubtitle, used by the third selector.
     */
    private boolean onChangeViewModelThirdSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 36 sets bit 0x1000000000 for notesChecked, the first selector's selected state.
     */
    private boolean onChangeViewModelFirstSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 37 gives 1L << 37 = 0x2000000000 for notesTitle, the first selector's title.
     */
    private boolean onChangeViewModelFirstSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 38 sets bit 0x4000000000 for diseasesProtectiveAvailable, the second selector's selected
     * state.
     */
    private boolean onChangeViewModelSecondSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 39 sets bit 0x8000000000 for bloodTitle, used by the tenth selector.
     */
    private boolean onChangeViewModelTenthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 40 sets bit 0x10000000000 for inheritedBeningsSubtitle, used by the fourth selector.
     */
    private boolean onChangeViewModelFourthSelectorSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 41 sets bit 0x20000000000 for aooChecked, the twelfth selector's selected state.
     */
    private boolean onChangeViewModelTwelfthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 42 sets bit 0x40000000000 for bloodAvailable, the tenth selector's selected state.
     */
    private boolean onChangeViewModelTenthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 43 sets bit 0x80000000000 for outlookChecked, the eleventh selector's selected state.
     */
    private boolean onChangeViewModelEleventhSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 44 sets bit 0x100000000000 for prevalenceTitle, used by the fourteenth selector.
     */
    private boolean onChangeViewModelFourteenthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 45 sets bit 0x200000000000 for descriptionText, which fills subtitleText.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 46 sets bit 0x400000000000 for traitsAvailable, the seventh selector's selected state.
     */
    private boolean onChangeViewModelSeventhSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 47 sets bit 0x800000000000 for fileIcon. Like id 2, this one bit rebinds the first
     * selector and the eleventh to fifteenth.
     */
    private boolean onChangeViewModelSharedSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 48 sets bit 0x1000000000000 for the view model's titleText LiveData, whose value fills
     * the helpText view.
     */
    private boolean onChangeViewModelHelpText(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 49 sets bit 0x2000000000000 for bloodIcon, used by the tenth selector.
     */
    private boolean onChangeViewModelTenthSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 50 sets bit 0x4000000000000 for isComplete, which shows or hides the titleText view.
     */
    private boolean onChangeViewModelTitleVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 51 sets bit 0x8000000000000 for diseasesIcon, which the second and third selectors share.
     */
    private boolean onChangeViewModelSecondThirdSelectorIcon(androidx.lifecycle.MutableLiveData<Drawable> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 52 sets bit 0x10000000000000 for inheritedAvailable, the fourth selector's selected
     * state.
     */
    private boolean onChangeViewModelFourthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 53 sets bit 0x20000000000000 for drugsTitle, used by the sixth selector.
     */
    private boolean onChangeViewModelSixthSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 54 sets bit 0x40000000000000 for diseasesTitle, which the second and third selectors
     * share.
     */
    private boolean onChangeViewModelSecondThirdSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 55 sets bit 0x80000000000000 for descriptionNote, which sets both the text and the
     * visibility of summaryText.
     */
    private boolean onChangeViewModelSummary(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 56 sets bit 0x100000000000000 for pdfTitle, the label on the export button.
     */
    private boolean onChangeViewModelExportText(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 57 sets bit 0x200000000000000 for prevalenceChecked, the fourteenth selector's selected
     * state.
     */
    private boolean onChangeViewModelFourteenthSelectorSelected(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 58 sets bit 0x400000000000000 for inheritedSelected, the fourth selector's visibility.
     */
    private boolean onChangeViewModelFourthSelectorVisible(androidx.lifecycle.MutableLiveData<Boolean> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 59 sets bit 0x800000000000000 for traitsTitle, used by the seventh selector. It is the
     * last id that the switch in onFieldChange handles.
     */
    private boolean onChangeViewModelSeventhSelectorTitle(androidx.lifecycle.MutableLiveData<String> liveDataObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the new view model and sets bit 60, which every read mask contains. The next pass
     * therefore re-reads all sixty LiveData from the new instance, and the registrations replace
     * the observers on the old instance's LiveData. Listeners need no re-attaching, because
     * onRowClick reads mViewModel when a click happens. With a null view model, every registration
     * is emptied, booleans become false and strings and icons become null.
     */
    @Override
    public void setViewModel(@Nullable PdfReportFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses for its snapshot, so
            // the change cannot fall between the read and the clear.
            mDirtyFlags |= 0x1000000000000000L;
        }
        // Tells callbacks registered on this binding that property id 1 changed, before the rebind
        // is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Works in three stages: snapshot and clear the dirty bits, recompute only the values whose
     * read mask meets the snapshot, then write only the views whose mask meets it. Each read
     * block's mask equals the union of the masks of every view write that uses its values. A write
     * therefore never receives a default left in a local that its own bits did not refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear share one lock. A LiveData change during the rest of the pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The view model is read once into a local, so every block in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        PdfReportFragment viewModel = mViewModel;
        // These defaults (0, which equals View.VISIBLE, false and null) only matter when a block
        // is skipped or the view model is null. A skipped block's values are never written,
        // because the matching view write is skipped as well.
        int thirdSelectorVisibility = 0;
        int sixthSelectorVisibility = 0;
        String sharedSelectorSubtitle = null;
        Drawable sharedSelectorIcon = null;
        boolean thirteenthSelectorSelected = false;
        String thirteenthSelectorTitle = null;
        String eleventhSelectorTitle = null;
        boolean eleventhSelectorSelected = false;
        Drawable fourthFifthSelectorIcon = null;
        String fourthFifthSelectorTitle = null;
        int secondSelectorVisibility = 0;
        String eighthNinthSelectorTitle = null;
        Drawable eighthNinthSelectorIcon = null;
        boolean ninthSelectorSelected = false;
        String ninthSelectorSubtitle = null;
        int rootLayoutVisibility = 0;
        int fileSelectorLayoutVisibility = 0;
        String fifteenthSelectorTitle = null;
        boolean fifteenthSelectorSelected = false;
        Drawable sixthSelectorIcon = null;
        boolean sixthSelectorSelected = false;
        String sixthSelectorSubtitle = null;
        String sixthSelectorTitle = null;
        int ninthSelectorVisibility = 0;
        int fifthSelectorVisibility = 0;
        Drawable seventhSelectorIcon = null;
        String seventhSelectorSubtitle = null;
        boolean seventhSelectorSelected = false;
        String seventhSelectorTitle = null;
        String tenthSelectorSubtitle = null;
        String tenthSelectorTitle = null;
        boolean tenthSelectorSelected = false;
        Drawable tenthSelectorIcon = null;
        String eighthSelectorSubtitle = null;
        boolean eighthSelectorSelected = false;
        int eighthSelectorVisibility = 0;
        boolean exportEnabled = false;
        boolean thirdSelectorSelected = false;
        String thirdSelectorSubtitle = null;
        boolean fifthSelectorSelected = false;
        String fifthSelectorSubtitle = null;
        String twelfthSelectorTitle = null;
        boolean twelfthSelectorSelected = false;
        int tenthSelectorVisibility = 0;
        int seventhSelectorVisibility = 0;
        String secondSelectorSubtitle = null;
        boolean secondSelectorSelected = false;
        boolean firstSelectorSelected = false;
        String firstSelectorTitle = null;
        String fourthSelectorSubtitle = null;
        boolean fourthSelectorSelected = false;
        String fourteenthSelectorTitle = null;
        boolean fourteenthSelectorSelected = false;
        String subtitleValue = null;
        String helpTextValue = null;
        int titleTextVisibility = 0;
        Drawable secondThirdSelectorIcon = null;
        String secondThirdSelectorTitle = null;
        String summaryValue = null;
        int summaryTextVisibility = 0;
        String exportTextValue = null;
        int fourthSelectorVisibility = 0;

        // Covers bits 0 to 61. When none is set, every read block is skipped, and so is every view
        // write below, because each write mask lies inside this one.
        if ((dirtyFlags & 0x3fffffffffffffffL) != 0) {
            // Runs for bit 0 or bits 60 and 61. Worked example: a value of true gives VISIBLE,
            // while false or a missing value gives GONE, because safeUnbox turns a null Boolean
            // into false.
            if ((dirtyFlags & 0x3000000000000001L) != 0) {
                LiveData thirdSelectorVisibleData = null;
                if (viewModel != null) {
                    thirdSelectorVisibleData = viewModel.diseasesPathoSelected;
                }
                // Points the observer held under id 0 at this LiveData, so its changes reach case
                // 0 of onFieldChange. Passing null only removes the earlier observer.
                updateLiveDataRegistration(0, thirdSelectorVisibleData);
                thirdSelectorVisibility = ViewDataBinding.safeUnbox(thirdSelectorVisibleData != null ? (Boolean) thirdSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3000000000000002L) != 0) {
                LiveData sixthSelectorVisibleData = null;
                if (viewModel != null) {
                    sixthSelectorVisibleData = viewModel.drugsSelected;
                }
                updateLiveDataRegistration(1, sixthSelectorVisibleData);
                boolean sixthSelectorShown = ViewDataBinding.safeUnbox(sixthSelectorVisibleData != null ? (Boolean) sixthSelectorVisibleData.getValue() : null);
                if((dirtyFlags & 0x3000000000000002L) != 0) {
                    if(sixthSelectorShown) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                sixthSelectorVisibility = sixthSelectorShown ? View.VISIBLE : View.GONE;
            }
            // Besides bit 2 (fileSubtitle) and bit 47 (fileIcon), the mask holds every bit read by
            // the six selectors that draw them: 3, 4, 13, 21, 28, 29, 36, 37, 41, 43, 44 and 57.
            // For example, when only outlookChecked (bit 43) changes, this block still runs, so
            // the eleventh row's bindSelector call gets the current icon and subtitle rather than
            // null.
            if ((dirtyFlags & 0x32009a303020201cL) != 0) {
                LiveData sharedSelectorSubtitleData = null;
                LiveData sharedSelectorIconData = null;
                if (viewModel != null) {
                    sharedSelectorSubtitleData = viewModel.fileSubtitle;
                    sharedSelectorIconData = viewModel.fileIcon;
                }
                // Both shared values are registered together. A change to either one sets a bit
                // that this block's mask contains.
                updateLiveDataRegistration(2, sharedSelectorSubtitleData);
                updateLiveDataRegistration(47, sharedSelectorIconData);
                if (sharedSelectorSubtitleData != null) {
                    sharedSelectorSubtitle = (String) sharedSelectorSubtitleData.getValue();
                }
                if (sharedSelectorIconData != null) {
                    sharedSelectorIcon = (Drawable) sharedSelectorIconData.getValue();
                }
            }
            // Reads moiChecked and moiTitle for the thirteenth selector. The mask also holds bits
            // 2 and 47, because its single bindSelector call needs all four values at once.
            if ((dirtyFlags & 0x300080002000000cL) != 0) {
                LiveData thirteenthSelectorSelectedData = null;
                LiveData thirteenthSelectorTitleData = null;
                if (viewModel != null) {
                    thirteenthSelectorSelectedData = viewModel.moiChecked;
                    thirteenthSelectorTitleData = viewModel.moiTitle;
                }
                updateLiveDataRegistration(3, thirteenthSelectorSelectedData);
                updateLiveDataRegistration(29, thirteenthSelectorTitleData);
                Boolean thirteenthSelectorSelectedBoxed = thirteenthSelectorSelectedData != null ? (Boolean) thirteenthSelectorSelectedData.getValue() : null;
                if (thirteenthSelectorTitleData != null) {
                    thirteenthSelectorTitle = (String) thirteenthSelectorTitleData.getValue();
                }
                thirteenthSelectorSelected = ViewDataBinding.safeUnbox(thirteenthSelectorSelectedBoxed);
            }
            // Reads outlookTitle and outlookChecked for the eleventh selector. Bits 2 and 47 are
            // in this mask for the same reason as in the block above.
            if ((dirtyFlags & 0x3000880000000014L) != 0) {
                LiveData eleventhSelectorTitleData = null;
                LiveData eleventhSelectorSelectedData = null;
                if (viewModel != null) {
                    eleventhSelectorTitleData = viewModel.outlookTitle;
                    eleventhSelectorSelectedData = viewModel.outlookChecked;
                }
                updateLiveDataRegistration(4, eleventhSelectorTitleData);
                updateLiveDataRegistration(43, eleventhSelectorSelectedData);
                if (eleventhSelectorTitleData != null) {
                    eleventhSelectorTitle = (String) eleventhSelectorTitleData.getValue();
                }
                eleventhSelectorSelected = ViewDataBinding.safeUnbox(eleventhSelectorSelectedData != null ? (Boolean) eleventhSelectorSelectedData.getValue() : null);
            }
            // inheritedIcon and inheritedTitle feed both the fourth and the fifth selectors, so
            // this mask joins both rows' bits: 5, 12, 26, 27, 40 and 52.
            if ((dirtyFlags & 0x301001000c001020L) != 0) {
                LiveData fourthFifthSelectorIconData = null;
                LiveData fourthFifthSelectorTitleData = null;
                if (viewModel != null) {
                    fourthFifthSelectorIconData = viewModel.inheritedIcon;
                    fourthFifthSelectorTitleData = viewModel.inheritedTitle;
                }
                updateLiveDataRegistration(5, fourthFifthSelectorIconData);
                updateLiveDataRegistration(12, fourthFifthSelectorTitleData);
                if (fourthFifthSelectorIconData != null) {
                    fourthFifthSelectorIcon = (Drawable) fourthFifthSelectorIconData.getValue();
                }
                if (fourthFifthSelectorTitleData != null) {
                    fourthFifthSelectorTitle = (String) fourthFifthSelectorTitleData.getValue();
                }
            }
            // diseasesPathoAvailable, read as false when it is null, decides whether the second
            // selector is VISIBLE or GONE.
            if ((dirtyFlags & 0x3000000000000040L) != 0) {
                LiveData secondSelectorVisibleData = null;
                if (viewModel != null) {
                    secondSelectorVisibleData = viewModel.diseasesPathoAvailable;
                }
                updateLiveDataRegistration(6, secondSelectorVisibleData);
                secondSelectorVisibility = ViewDataBinding.safeUnbox(secondSelectorVisibleData != null ? (Boolean) secondSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // findingsTitle and findingsIcon are shared by the eighth and ninth selectors, so the
            // mask unites their bits: 7, 8, 9, 10, 19 and 30.
            if ((dirtyFlags & 0x3000000040080780L) != 0) {
                LiveData eighthNinthSelectorTitleData = null;
                LiveData eighthNinthSelectorIconData = null;
                if (viewModel != null) {
                    eighthNinthSelectorTitleData = viewModel.findingsTitle;
                    eighthNinthSelectorIconData = viewModel.findingsIcon;
                }
                updateLiveDataRegistration(7, eighthNinthSelectorTitleData);
                updateLiveDataRegistration(10, eighthNinthSelectorIconData);
                if (eighthNinthSelectorTitleData != null) {
                    eighthNinthSelectorTitle = (String) eighthNinthSelectorTitleData.getValue();
                }
                if (eighthNinthSelectorIconData != null) {
                    eighthNinthSelectorIcon = (Drawable) eighthNinthSelectorIconData.getValue();
                }
            }
            // Reads findingsBloodAvailable as the ninth selector's selected state and
            // findingsPathoSubtitle as its subtitle.
            if ((dirtyFlags & 0x3000000000000780L) != 0) {
                LiveData ninthSelectorSelectedData = null;
                LiveData ninthSelectorSubtitleData = null;
                if (viewModel != null) {
                    ninthSelectorSelectedData = viewModel.findingsBloodAvailable;
                    ninthSelectorSubtitleData = viewModel.findingsPathoSubtitle;
                }
                updateLiveDataRegistration(8, ninthSelectorSelectedData);
                updateLiveDataRegistration(9, ninthSelectorSubtitleData);
                Boolean ninthSelectorSelectedBoxed = ninthSelectorSelectedData != null ? (Boolean) ninthSelectorSelectedData.getValue() : null;
                ninthSelectorSubtitle = ninthSelectorSubtitleData != null ? (String) ninthSelectorSubtitleData.getValue() : null;
                ninthSelectorSelected = ViewDataBinding.safeUnbox(ninthSelectorSelectedBoxed);
            }
            // Worked example: when isSingle holds true, fileSelectorLayout becomes VISIBLE and
            // rootLayout becomes GONE. When it is false, null, or there is no view model, the
            // result is the reverse.
            if ((dirtyFlags & 0x3000000000000800L) != 0) {
                LiveData fileSelectorVisibleData = null;
                if (viewModel != null) {
                    fileSelectorVisibleData = viewModel.isSingle;
                }
                updateLiveDataRegistration(11, fileSelectorVisibleData);
                boolean fileSelectorShown = ViewDataBinding.safeUnbox(fileSelectorVisibleData != null ? (Boolean) fileSelectorVisibleData.getValue() : null);
                // the file selector layout and the root layout are shown alternately
                fileSelectorLayoutVisibility = fileSelectorShown ? View.VISIBLE : View.GONE;
                rootLayoutVisibility = fileSelectorShown ? View.GONE : View.VISIBLE;
            }
            // Reads markersTitle and markersChecked for the fifteenth selector. The shared bits 2
            // and 47 are in the mask as well.
            if ((dirtyFlags & 0x3000800000202004L) != 0) {
                LiveData fifteenthSelectorTitleData = null;
                LiveData fifteenthSelectorSelectedData = null;
                if (viewModel != null) {
                    fifteenthSelectorTitleData = viewModel.markersTitle;
                    fifteenthSelectorSelectedData = viewModel.markersChecked;
                }
                updateLiveDataRegistration(13, fifteenthSelectorTitleData);
                updateLiveDataRegistration(21, fifteenthSelectorSelectedData);
                if (fifteenthSelectorTitleData != null) {
                    fifteenthSelectorTitle = (String) fifteenthSelectorTitleData.getValue();
                }
                fifteenthSelectorSelected = ViewDataBinding.safeUnbox(fifteenthSelectorSelectedData != null ? (Boolean) fifteenthSelectorSelectedData.getValue() : null);
            }
            // The sixth selector draws four values of its own, so a change to any of ids 14, 20,
            // 34 or 53 re-reads all four. Only then does the single bindSelector call receive a
            // consistent set.
            if ((dirtyFlags & 0x3020000400104000L) != 0) {
                LiveData sixthSelectorIconData = null;
                LiveData sixthSelectorSelectedData = null;
                LiveData sixthSelectorSubtitleData = null;
                LiveData sixthSelectorTitleData = null;
                if (viewModel != null) {
                    sixthSelectorIconData = viewModel.drugsIcon;
                    sixthSelectorSelectedData = viewModel.drugsAvailable;
                    sixthSelectorSubtitleData = viewModel.drugsSubtitle;
                    sixthSelectorTitleData = viewModel.drugsTitle;
                }
                updateLiveDataRegistration(14, sixthSelectorIconData);
                updateLiveDataRegistration(20, sixthSelectorSelectedData);
                updateLiveDataRegistration(34, sixthSelectorSubtitleData);
                updateLiveDataRegistration(53, sixthSelectorTitleData);
                if (sixthSelectorIconData != null) {
                    sixthSelectorIcon = (Drawable) sixthSelectorIconData.getValue();
                }
                Boolean sixthSelectorSelectedBoxed = sixthSelectorSelectedData != null ? (Boolean) sixthSelectorSelectedData.getValue() : null;
                if (sixthSelectorSubtitleData != null) {
                    sixthSelectorSubtitle = (String) sixthSelectorSubtitleData.getValue();
                }
                if (sixthSelectorTitleData != null) {
                    sixthSelectorTitle = (String) sixthSelectorTitleData.getValue();
                }
                sixthSelectorSelected = ViewDataBinding.safeUnbox(sixthSelectorSelectedBoxed);
            }
            // findingsBloodSelected controls whether the ninth selector is shown; a null value
            // hides it.
            if ((dirtyFlags & 0x3000000000008000L) != 0) {
                LiveData ninthSelectorVisibleData = null;
                if (viewModel != null) {
                    ninthSelectorVisibleData = viewModel.findingsBloodSelected;
                }
                updateLiveDataRegistration(15, ninthSelectorVisibleData);
                ninthSelectorVisibility = ViewDataBinding.safeUnbox(ninthSelectorVisibleData != null ? (Boolean) ninthSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // inheritedPathoSelected controls whether the fifth selector is shown; a null value
            // hides it.
            if ((dirtyFlags & 0x3000000000010000L) != 0) {
                LiveData fifthSelectorVisibleData = null;
                if (viewModel != null) {
                    fifthSelectorVisibleData = viewModel.inheritedPathoSelected;
                }
                updateLiveDataRegistration(16, fifthSelectorVisibleData);
                fifthSelectorVisibility = ViewDataBinding.safeUnbox(fifthSelectorVisibleData != null ? (Boolean) fifthSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // The seventh selector has four LiveData of its own (ids 17, 24, 46 and 59), which are
            // re-read together whenever any of them changes.
            if ((dirtyFlags & 0x3800400001020000L) != 0) {
                LiveData seventhSelectorIconData = null;
                LiveData seventhSelectorSubtitleData = null;
                LiveData seventhSelectorSelectedData = null;
                LiveData seventhSelectorTitleData = null;
                if (viewModel != null) {
                    seventhSelectorIconData = viewModel.traitsIcon;
                    seventhSelectorSubtitleData = viewModel.traitsSubtitle;
                    seventhSelectorSelectedData = viewModel.traitsAvailable;
                    seventhSelectorTitleData = viewModel.traitsTitle;
                }
                updateLiveDataRegistration(17, seventhSelectorIconData);
                updateLiveDataRegistration(24, seventhSelectorSubtitleData);
                updateLiveDataRegistration(46, seventhSelectorSelectedData);
                updateLiveDataRegistration(59, seventhSelectorTitleData);
                if (seventhSelectorIconData != null) {
                    seventhSelectorIcon = (Drawable) seventhSelectorIconData.getValue();
                }
                if (seventhSelectorSubtitleData != null) {
                    seventhSelectorSubtitle = (String) seventhSelectorSubtitleData.getValue();
                }
                Boolean seventhSelectorSelectedBoxed = seventhSelectorSelectedData != null ? (Boolean) seventhSelectorSelectedData.getValue() : null;
                if (seventhSelectorTitleData != null) {
                    seventhSelectorTitle = (String) seventhSelectorTitleData.getValue();
                }
                seventhSelectorSelected = ViewDataBinding.safeUnbox(seventhSelectorSelectedBoxed);
            }
            // The tenth selector reads its four blood LiveData (ids 18, 39, 42 and 49) together,
            // for the same reason as the sixth and seventh.
            if ((dirtyFlags & 0x3002048000040000L) != 0) {
                LiveData tenthSelectorSubtitleData = null;
                LiveData tenthSelectorTitleData = null;
                LiveData tenthSelectorSelectedData = null;
                LiveData tenthSelectorIconData = null;
                if (viewModel != null) {
                    tenthSelectorSubtitleData = viewModel.bloodSubtitle;
                    tenthSelectorTitleData = viewModel.bloodTitle;
                    tenthSelectorSelectedData = viewModel.bloodAvailable;
                    tenthSelectorIconData = viewModel.bloodIcon;
                }
                updateLiveDataRegistration(18, tenthSelectorSubtitleData);
                updateLiveDataRegistration(39, tenthSelectorTitleData);
                updateLiveDataRegistration(42, tenthSelectorSelectedData);
                updateLiveDataRegistration(49, tenthSelectorIconData);
                if (tenthSelectorSubtitleData != null) {
                    tenthSelectorSubtitle = (String) tenthSelectorSubtitleData.getValue();
                }
                if (tenthSelectorTitleData != null) {
                    tenthSelectorTitle = (String) tenthSelectorTitleData.getValue();
                }
                Boolean tenthSelectorSelectedBoxed = tenthSelectorSelectedData != null ? (Boolean) tenthSelectorSelectedData.getValue() : null;
                if (tenthSelectorIconData != null) {
                    tenthSelectorIcon = (Drawable) tenthSelectorIconData.getValue();
                }
                tenthSelectorSelected = ViewDataBinding.safeUnbox(tenthSelectorSelectedBoxed);
            }
            // Reads findingsSubtitle and findingsAvailable for the eighth selector. The mask
            // includes bits 7 and 10 because the shared findings title and icon are written in the
            // same call.
            if ((dirtyFlags & 0x3000000040080480L) != 0) {
                LiveData eighthSelectorSubtitleData = null;
                LiveData eighthSelectorSelectedData = null;
                if (viewModel != null) {
                    eighthSelectorSubtitleData = viewModel.findingsSubtitle;
                    eighthSelectorSelectedData = viewModel.findingsAvailable;
                }
                updateLiveDataRegistration(19, eighthSelectorSubtitleData);
                updateLiveDataRegistration(30, eighthSelectorSelectedData);
                if (eighthSelectorSubtitleData != null) {
                    eighthSelectorSubtitle = (String) eighthSelectorSubtitleData.getValue();
                }
                eighthSelectorSelected = ViewDataBinding.safeUnbox(eighthSelectorSelectedData != null ? (Boolean) eighthSelectorSelectedData.getValue() : null);
            }
            // findingsSelected decides whether the eighth selector is shown; a null value hides
            // it.
            if ((dirtyFlags & 0x3000000000400000L) != 0) {
                LiveData eighthSelectorVisibleData = null;
                if (viewModel != null) {
                    eighthSelectorVisibleData = viewModel.findingsSelected;
                }
                updateLiveDataRegistration(22, eighthSelectorVisibleData);
                eighthSelectorVisibility = ViewDataBinding.safeUnbox(eighthSelectorVisibleData != null ? (Boolean) eighthSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // The export button's enabled state takes the value of isLoading: true enables it,
            // while false or null disables it.
            if ((dirtyFlags & 0x3000000000800000L) != 0) {
                LiveData exportEnabledData = null;
                if (viewModel != null) {
                    exportEnabledData = viewModel.isLoading;
                }
                updateLiveDataRegistration(23, exportEnabledData);
                exportEnabled = ViewDataBinding.safeUnbox(exportEnabledData != null ? (Boolean) exportEnabledData.getValue() : null);
            }
            // Reads diseasesProtectiveSelected and diseasesPathoSubtitle for the third selector.
            // Bits 51 and 54 are in the mask because the shared diseases icon and title go into
            // the same call.
            if ((dirtyFlags & 0x3048000802000000L) != 0) {
                LiveData thirdSelectorSelectedData = null;
                LiveData thirdSelectorSubtitleData = null;
                if (viewModel != null) {
                    thirdSelectorSelectedData = viewModel.diseasesProtectiveSelected;
                    thirdSelectorSubtitleData = viewModel.diseasesPathoSubtitle;
                }
                updateLiveDataRegistration(25, thirdSelectorSelectedData);
                updateLiveDataRegistration(35, thirdSelectorSubtitleData);
                Boolean thirdSelectorSelectedBoxed = thirdSelectorSelectedData != null ? (Boolean) thirdSelectorSelectedData.getValue() : null;
                if (thirdSelectorSubtitleData != null) {
                    thirdSelectorSubtitle = (String) thirdSelectorSubtitleData.getValue();
                }
                thirdSelectorSelected = ViewDataBinding.safeUnbox(thirdSelectorSelectedBoxed);
            }
            // Reads inheritedSelectedFlag and inheritedPathoSubtitle for the fifth selector,
            // alongside the shared inherited bits 5 and 12.
            if ((dirtyFlags & 0x300000000c001020L) != 0) {
                LiveData fifthSelectorSelectedData = null;
                LiveData fifthSelectorSubtitleData = null;
                if (viewModel != null) {
                    fifthSelectorSelectedData = viewModel.inheritedSelectedFlag;
                    fifthSelectorSubtitleData = viewModel.inheritedPathoSubtitle;
                }
                updateLiveDataRegistration(26, fifthSelectorSelectedData);
                updateLiveDataRegistration(27, fifthSelectorSubtitleData);
                Boolean fifthSelectorSelectedBoxed = fifthSelectorSelectedData != null ? (Boolean) fifthSelectorSelectedData.getValue() : null;
                if (fifthSelectorSubtitleData != null) {
                    fifthSelectorSubtitle = (String) fifthSelectorSubtitleData.getValue();
                }
                fifthSelectorSelected = ViewDataBinding.safeUnbox(fifthSelectorSelectedBoxed);
            }
            // Reads aooTitle and aooChecked for the twelfth selector. The shared bits 2 and 47 are
            // in the mask as well.
            if ((dirtyFlags & 0x3000820010000004L) != 0) {
                LiveData twelfthSelectorTitleData = null;
                LiveData twelfthSelectorSelectedData = null;
                if (viewModel != null) {
                    twelfthSelectorTitleData = viewModel.aooTitle;
                    twelfthSelectorSelectedData = viewModel.aooChecked;
                }
                updateLiveDataRegistration(28, twelfthSelectorTitleData);
                updateLiveDataRegistration(41, twelfthSelectorSelectedData);
                if (twelfthSelectorTitleData != null) {
                    twelfthSelectorTitle = (String) twelfthSelectorTitleData.getValue();
                }
                twelfthSelectorSelected = ViewDataBinding.safeUnbox(twelfthSelectorSelectedData != null ? (Boolean) twelfthSelectorSelectedData.getValue() : null);
            }
            // bloodSelected decides whether the tenth selector is shown.
            if ((dirtyFlags & 0x3000000080000000L) != 0) {
                LiveData tenthSelectorVisibleData = null;
                if (viewModel != null) {
                    tenthSelectorVisibleData = viewModel.bloodSelected;
                }
                updateLiveDataRegistration(31, tenthSelectorVisibleData);
                tenthSelectorVisibility = ViewDataBinding.safeUnbox(tenthSelectorVisibleData != null ? (Boolean) tenthSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // traitsSelected decides whether the seventh selector is shown.
            if ((dirtyFlags & 0x3000000100000000L) != 0) {
                LiveData seventhSelectorVisibleData = null;
                if (viewModel != null) {
                    seventhSelectorVisibleData = viewModel.traitsSelected;
                }
                updateLiveDataRegistration(32, seventhSelectorVisibleData);
                seventhSelectorVisibility = ViewDataBinding.safeUnbox(seventhSelectorVisibleData != null ? (Boolean) seventhSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // Reads diseasesSubtitle and diseasesProtectiveAvailable for the second selector,
            // together with the shared diseases bits 51 and 54.
            if ((dirtyFlags & 0x3048004200000000L) != 0) {
                LiveData secondSelectorSubtitleData = null;
                LiveData secondSelectorSelectedData = null;
                if (viewModel != null) {
                    secondSelectorSubtitleData = viewModel.diseasesSubtitle;
                    secondSelectorSelectedData = viewModel.diseasesProtectiveAvailable;
                }
                updateLiveDataRegistration(33, secondSelectorSubtitleData);
                updateLiveDataRegistration(38, secondSelectorSelectedData);
                if (secondSelectorSubtitleData != null) {
                    secondSelectorSubtitle = (String) secondSelectorSubtitleData.getValue();
                }
                secondSelectorSelected = ViewDataBinding.safeUnbox(secondSelectorSelectedData != null ? (Boolean) secondSelectorSelectedData.getValue() : null);
            }
            // Reads notesChecked and notesTitle for the first selector, which also draws the
            // shared icon and subtitle.
            if ((dirtyFlags & 0x3000803000000004L) != 0) {
                LiveData firstSelectorSelectedData = null;
                LiveData firstSelectorTitleData = null;
                if (viewModel != null) {
                    firstSelectorSelectedData = viewModel.notesChecked;
                    firstSelectorTitleData = viewModel.notesTitle;
                }
                updateLiveDataRegistration(36, firstSelectorSelectedData);
                updateLiveDataRegistration(37, firstSelectorTitleData);
                Boolean firstSelectorSelectedBoxed = firstSelectorSelectedData != null ? (Boolean) firstSelectorSelectedData.getValue() : null;
                if (firstSelectorTitleData != null) {
                    firstSelectorTitle = (String) firstSelectorTitleData.getValue();
                }
                firstSelectorSelected = ViewDataBinding.safeUnbox(firstSelectorSelectedBoxed);
            }
            // Reads inheritedBeningsSubtitle and inheritedAvailable for the fourth selector,
            // together with the shared inherited bits 5 and 12.
            if ((dirtyFlags & 0x3010010000001020L) != 0) {
                LiveData fourthSelectorSubtitleData = null;
                LiveData fourthSelectorSelectedData = null;
                if (viewModel != null) {
                    fourthSelectorSubtitleData = viewModel.inheritedBeningsSubtitle;
                    fourthSelectorSelectedData = viewModel.inheritedAvailable;
                }
                updateLiveDataRegistration(40, fourthSelectorSubtitleData);
                updateLiveDataRegistration(52, fourthSelectorSelectedData);
                if (fourthSelectorSubtitleData != null) {
                    fourthSelectorSubtitle = (String) fourthSelectorSubtitleData.getValue();
                }
                fourthSelectorSelected = ViewDataBinding.safeUnbox(fourthSelectorSelectedData != null ? (Boolean) fourthSelectorSelectedData.getValue() : null);
            }
            // Reads prevalenceTitle and prevalenceChecked for the fourteenth selector. The shared
            // bits 2 and 47 are in the mask as well.
            if ((dirtyFlags & 0x3200900000000004L) != 0) {
                LiveData fourteenthSelectorTitleData = null;
                LiveData fourteenthSelectorSelectedData = null;
                if (viewModel != null) {
                    fourteenthSelectorTitleData = viewModel.prevalenceTitle;
                    fourteenthSelectorSelectedData = viewModel.prevalenceChecked;
                }
                updateLiveDataRegistration(44, fourteenthSelectorTitleData);
                updateLiveDataRegistration(57, fourteenthSelectorSelectedData);
                if (fourteenthSelectorTitleData != null) {
                    fourteenthSelectorTitle = (String) fourteenthSelectorTitleData.getValue();
                }
                fourteenthSelectorSelected = ViewDataBinding.safeUnbox(fourteenthSelectorSelectedData != null ? (Boolean) fourteenthSelectorSelectedData.getValue() : null);
            }
            // The view model's descriptionText is what the subtitleText view shows. With no view
            // model, the text is set to null.
            if ((dirtyFlags & 0x3000200000000000L) != 0) {
                LiveData subtitleData = null;
                if (viewModel != null) {
                    subtitleData = viewModel.descriptionText;
                }
                updateLiveDataRegistration(45, subtitleData);
                if (subtitleData != null) {
                    subtitleValue = (String) subtitleData.getValue();
                }
            }
            // The view model's titleText LiveData fills the helpText view, not the titleText view.
            if ((dirtyFlags & 0x3001000000000000L) != 0) {
                LiveData helpTextData = null;
                if (viewModel != null) {
                    helpTextData = viewModel.titleText;
                }
                updateLiveDataRegistration(48, helpTextData);
                if (helpTextData != null) {
                    helpTextValue = (String) helpTextData.getValue();
                }
            }
            // isComplete decides whether the titleText view is shown. With a null value or no view
            // model, the view is GONE.
            if ((dirtyFlags & 0x3004000000000000L) != 0) {
                LiveData titleVisibleData = null;
                if (viewModel != null) {
                    titleVisibleData = viewModel.isComplete;
                }
                updateLiveDataRegistration(50, titleVisibleData);
                titleTextVisibility = ViewDataBinding.safeUnbox(titleVisibleData != null ? (Boolean) titleVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
            // diseasesIcon and diseasesTitle feed both the second and third selectors, so the mask
            // is the union of their bits: 25, 33, 35, 38, 51 and 54.
            if ((dirtyFlags & 0x3048004a02000000L) != 0) {
                LiveData secondThirdSelectorIconData = null;
                LiveData secondThirdSelectorTitleData = null;
                if (viewModel != null) {
                    secondThirdSelectorIconData = viewModel.diseasesIcon;
                    secondThirdSelectorTitleData = viewModel.diseasesTitle;
                }
                updateLiveDataRegistration(51, secondThirdSelectorIconData);
                updateLiveDataRegistration(54, secondThirdSelectorTitleData);
                secondThirdSelectorIcon = secondThirdSelectorIconData != null ? (Drawable) secondThirdSelectorIconData.getValue() : null;
                if (secondThirdSelectorTitleData != null) {
                    secondThirdSelectorTitle = (String) secondThirdSelectorTitleData.getValue();
                }
            }
            // descriptionNote supplies both the text and the visibility of summaryText.
            if ((dirtyFlags & 0x3080000000000000L) != 0) {
                LiveData summaryData = null;
                if (viewModel != null) {
                    summaryData = viewModel.descriptionNote;
                }
                updateLiveDataRegistration(55, summaryData);
                if (summaryData != null) {
                    summaryValue = (String) summaryData.getValue();
                }
                // Worked example: a null summary gives VISIBLE with null text, an empty string
                // gives GONE, and any non-empty text gives VISIBLE.
                summaryTextVisibility = (summaryValue != null ? summaryValue.isEmpty() : false) ? View.GONE : View.VISIBLE;
            }
            // pdfTitle becomes the export button's label.
            if ((dirtyFlags & 0x3100000000000000L) != 0) {
                LiveData exportTextData = null;
                if (viewModel != null) {
                    exportTextData = viewModel.pdfTitle;
                }
                updateLiveDataRegistration(56, exportTextData);
                if (exportTextData != null) {
                    exportTextValue = (String) exportTextData.getValue();
                }
            }
            // inheritedSelected decides whether the fourth selector is shown.
            if ((dirtyFlags & 0x3400000000000000L) != 0) {
                LiveData fourthSelectorVisibleData = null;
                if (viewModel != null) {
                    fourthSelectorVisibleData = viewModel.inheritedSelected;
                }
                updateLiveDataRegistration(58, fourthSelectorVisibleData);
                fourthSelectorVisibility = ViewDataBinding.safeUnbox(fourthSelectorVisibleData != null ? (Boolean) fourthSelectorVisibleData.getValue() : null) ? View.VISIBLE : View.GONE;
            }
        }
        // Both visibilities come from one boolean, so after this write exactly one of the two
        // layouts is VISIBLE.
        if ((dirtyFlags & 0x3000000000000800L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.fileSelectorLayout.setVisibility(fileSelectorLayoutVisibility);
        }
        // The label is written only when pdfTitle, the view model or the full invalidation bit
        // changes.
        if ((dirtyFlags & 0x3100000000000000L) != 0) {
            TextViewBindingAdapter.setText(this.exportButton, exportTextValue);
        }
        // Bit 61 alone, so this runs after invalidateAll but not after setViewModel. The handlers
        // look up mViewModel when clicked, and the fonts depend on no LiveData.
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            this.exportButton.setOnClickListener(clickHandler16);
            // getDimension returns the resource size already converted to pixels for the current
            // display, and that pixel value is what applyFontAndSize receives.
            TextViewBinder.applyFontAndSize(this.titleText, "light", this.titleText.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.subtitleText, "light", this.subtitleText.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.helpText, "book", this.helpText.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize20));
            TextViewBinder.applyFontAndSize(this.summaryText, "light", this.summaryText.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize14));
            // The first to tenth selectors get handlers 6 to 15 in order, the eleventh to
            // fifteenth get 1 to 5, and the export button gets 16. Swapping handlers here changes
            // which view model method a row calls.
            this.firstPdfSelector.setOnClickListener(clickHandler6);
            this.secondPdfSelector.setOnClickListener(clickHandler7);
            this.thirdPdfSelector.setOnClickListener(clickHandler8);
            this.fourthPdfSelector.setOnClickListener(clickHandler9);
            this.fifthPdfSelector.setOnClickListener(clickHandler10);
            this.sixthPdfSelector.setOnClickListener(clickHandler11);
            this.seventhPdfSelector.setOnClickListener(clickHandler12);
            this.eighthPdfSelector.setOnClickListener(clickHandler13);
            this.ninthPdfSelector.setOnClickListener(clickHandler14);
            this.tenthPdfSelector.setOnClickListener(clickHandler15);
            this.eleventhPdfSelector.setOnClickListener(clickHandler1);
            this.twelfthPdfSelector.setOnClickListener(clickHandler2);
            this.thirteenthPdfSelector.setOnClickListener(clickHandler3);
            this.fourteenthPdfSelector.setOnClickListener(clickHandler4);
            this.fifteenthPdfSelector.setOnClickListener(clickHandler5);
        }
        // Written under the isLoading bit, the view model bit or the full invalidation bit, so the
        // button's state always follows the latest snapshot.
        if ((dirtyFlags & 0x3000000000800000L) != 0) {
            this.exportButton.setEnabled(exportEnabled);
        }
        // The isComplete result lands here. The text of the titleText view is not set anywhere in
        // this class.
        if ((dirtyFlags & 0x3004000000000000L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x3000200000000000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x3001000000000000L) != 0) {
            TextViewBindingAdapter.setText(this.helpText, helpTextValue);
        }
        // Text and visibility share one mask, so the view is never left showing old text while its
        // visibility follows new text.
        if ((dirtyFlags & 0x3080000000000000L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summaryValue);
            this.summaryText.setVisibility(summaryTextVisibility);
        }
        if ((dirtyFlags & 0x3000803000000004L) != 0) {
            // bindSelector is passed icon, title, subtitle and selected state, in that order. The
            // first row's mask covers exactly the four LiveData it draws from: bits 2, 36, 37 and
            // 47.
            CustomPDFSelectorBinding.bindSelector(this.firstPdfSelector, sharedSelectorIcon, firstSelectorTitle, sharedSelectorSubtitle, firstSelectorSelected);
        }
        // Visibility writes have their own one-bit masks, separate from the content masks, so
        // showing or hiding a row does not rebind its content.
        if ((dirtyFlags & 0x3000000000000040L) != 0) {
            this.secondPdfSelector.setVisibility(secondSelectorVisibility);
        }
        if ((dirtyFlags & 0x3048004200000000L) != 0) {
            // The second row's content mask is bits 33, 38, 51 and 54.
            CustomPDFSelectorBinding.bindSelector(this.secondPdfSelector, secondThirdSelectorIcon, secondThirdSelectorTitle, secondSelectorSubtitle, secondSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000000000001L) != 0) {
            this.thirdPdfSelector.setVisibility(thirdSelectorVisibility);
        }
        if ((dirtyFlags & 0x3048000802000000L) != 0) {
            // The third row shares the icon and title locals with the second row but has its own
            // subtitle and selected state (bits 25 and 35).
            CustomPDFSelectorBinding.bindSelector(this.thirdPdfSelector, secondThirdSelectorIcon, secondThirdSelectorTitle, thirdSelectorSubtitle, thirdSelectorSelected);
        }
        if ((dirtyFlags & 0x3400000000000000L) != 0) {
            this.fourthPdfSelector.setVisibility(fourthSelectorVisibility);
        }
        if ((dirtyFlags & 0x3010010000001020L) != 0) {
            // Content mask bits 5, 12, 40 and 52; the icon and title are shared with the fifth
            // row.
            CustomPDFSelectorBinding.bindSelector(this.fourthPdfSelector, fourthFifthSelectorIcon, fourthFifthSelectorTitle, fourthSelectorSubtitle, fourthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000000010000L) != 0) {
            this.fifthPdfSelector.setVisibility(fifthSelectorVisibility);
        }
        if ((dirtyFlags & 0x300000000c001020L) != 0) {
            // Content mask bits 5, 12, 26 and 27.
            CustomPDFSelectorBinding.bindSelector(this.fifthPdfSelector, fourthFifthSelectorIcon, fourthFifthSelectorTitle, fifthSelectorSubtitle, fifthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000000000002L) != 0) {
            this.sixthPdfSelector.setVisibility(sixthSelectorVisibility);
        }
        if ((dirtyFlags & 0x3020000400104000L) != 0) {
            // Every input of the sixth row is its own: bits 14, 20, 34 and 53.
            CustomPDFSelectorBinding.bindSelector(this.sixthPdfSelector, sixthSelectorIcon, sixthSelectorTitle, sixthSelectorSubtitle, sixthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000100000000L) != 0) {
            this.seventhPdfSelector.setVisibility(seventhSelectorVisibility);
        }
        if ((dirtyFlags & 0x3800400001020000L) != 0) {
            // Every input of the seventh row is its own: bits 17, 24, 46 and 59.
            CustomPDFSelectorBinding.bindSelector(this.seventhPdfSelector, seventhSelectorIcon, seventhSelectorTitle, seventhSelectorSubtitle, seventhSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000000400000L) != 0) {
            this.eighthPdfSelector.setVisibility(eighthSelectorVisibility);
        }
        if ((dirtyFlags & 0x3000000040080480L) != 0) {
            // The icon and title are shared with the ninth row, and the mask is bits 7, 10, 19 and
            // 30.
            CustomPDFSelectorBinding.bindSelector(this.eighthPdfSelector, eighthNinthSelectorIcon, eighthNinthSelectorTitle, eighthSelectorSubtitle, eighthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000000008000L) != 0) {
            this.ninthPdfSelector.setVisibility(ninthSelectorVisibility);
        }
        if ((dirtyFlags & 0x3000000000000780L) != 0) {
            // The mask is bits 7, 8, 9 and 10.
            CustomPDFSelectorBinding.bindSelector(this.ninthPdfSelector, eighthNinthSelectorIcon, eighthNinthSelectorTitle, ninthSelectorSubtitle, ninthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000000080000000L) != 0) {
            this.tenthPdfSelector.setVisibility(tenthSelectorVisibility);
        }
        if ((dirtyFlags & 0x3002048000040000L) != 0) {
            // Every input of the tenth row is its own: bits 18, 39, 42 and 49.
            CustomPDFSelectorBinding.bindSelector(this.tenthPdfSelector, tenthSelectorIcon, tenthSelectorTitle, tenthSelectorSubtitle, tenthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000880000000014L) != 0) {
            // Each of the five rows from here on passes the shared icon and subtitle, so each mask
            // contains bits 2 and 47 plus that row's title and checked bits.
            CustomPDFSelectorBinding.bindSelector(this.eleventhPdfSelector, sharedSelectorIcon, eleventhSelectorTitle, sharedSelectorSubtitle, eleventhSelectorSelected);
        }
        if ((dirtyFlags & 0x3000820010000004L) != 0) {
            CustomPDFSelectorBinding.bindSelector(this.twelfthPdfSelector, sharedSelectorIcon, twelfthSelectorTitle, sharedSelectorSubtitle, twelfthSelectorSelected);
        }
        if ((dirtyFlags & 0x300080002000000cL) != 0) {
            CustomPDFSelectorBinding.bindSelector(this.thirteenthPdfSelector, sharedSelectorIcon, thirteenthSelectorTitle, sharedSelectorSubtitle, thirteenthSelectorSelected);
        }
        if ((dirtyFlags & 0x3200900000000004L) != 0) {
            CustomPDFSelectorBinding.bindSelector(this.fourteenthPdfSelector, sharedSelectorIcon, fourteenthSelectorTitle, sharedSelectorSubtitle, fourteenthSelectorSelected);
        }
        if ((dirtyFlags & 0x3000800000202004L) != 0) {
            CustomPDFSelectorBinding.bindSelector(this.fifteenthPdfSelector, sharedSelectorIcon, fifteenthSelectorTitle, sharedSelectorSubtitle, fifteenthSelectorSelected);
        }
    }

    /**
     * The numbers this switches on are the ones the constructor gives the RowClickListener
     * objects. The view argument is not used. The method reads no dirty flags and writes no views;
     * any display change comes back later through the LiveData observers.
     */
    @Override
    public final void onRowClick(int sourceId, View callbackArg_0) {
        // Read once, so the null check and the call inside each case use the same reference.
        PdfReportFragment viewModel = mViewModel;

        // Cases 1 to 5 serve the eleventh to fifteenth selectors, cases 6 to 15 the first to
        // tenth, and case 16 the export button. A number with no case does nothing.
        switch(sourceId) {
            case 1: {
                    // Each case checks for a null view model before calling it, so a click that
                    // arrives before setViewModel, or after a null was set, is dropped.
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleOutlook();
                    }
                break;
            }
            case 2: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleAoo();
                    }
                break;
            }
            case 3: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleMoi();
                    }
                break;
            }
            case 4: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.togglePrevalence();
                    }
                break;
            }
            case 5: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleMarkers();
                    }
                break;
            }
            case 6: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleNotesChecked();
                    }
                break;
            }
            case 7: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleDiseasesAvailable();
                    }
                break;
            }
            case 8: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleDiseasesSelected();
                    }
                break;
            }
            case 9: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.togglePathoAvailable();
                    }
                break;
            }
            case 10: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleInheritedSelected();
                    }
                break;
            }
            case 11: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleFindingsBlood();
                    }
                break;
            }
            case 12: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleTraits();
                    }
                break;
            }
            case 13: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleFindingsAvailable();
                    }
                break;
            }
            case 14: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleFindingsBloodSelected();
                    }
                break;
            }
            case 15: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModel.toggleNotes();
                    }
                break;
            }
            case 16: {
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // Android does not deliver clicks to a disabled view, so this runs only
                        // while the button is enabled, and that state follows isLoading.
                        viewModel.exportSelected();
                    }
                break;
            }
        }
    }
    // dirty flag: one bit per observed field id (0-59), bit 60 for the view model, bit 61 for invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The second dirty word is cleared by invalidateAll and executeBindings and read by
     * hasPendingBindings. Its starting value of all ones is replaced when the constructor calls
     * invalidateAll.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
