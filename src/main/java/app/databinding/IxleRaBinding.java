/*
 * Keeps the views of a detail screen in step with the LiveData fields of an IxleRaFragment: a
 * column of blocks (age of onset, inheritance, description, genes, markers, prevalence, warnings,
 * a home card and a PDF button) plus several text views. The constructor locates the views through
 * mapBindings, creates nine RowClickListener instances and calls invalidateAll. When an observed
 * LiveData changes, onFieldChange turns its slot into a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the affected LiveData,
 * re-registers their observers and pushes the values into the views.
 */
package app.databinding;

import android.os.Bundle;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaAgeOfOnsetBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaInheritedFullBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaPrevalenceBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailGeneBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailWarningBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomIxleRaAgeOfOnsetBlockBinding;
import app.binding.CustomDetailDescriptionBlockBinding;
import app.binding.CustomDetailGeneBlockBinding;
import app.binding.CustomHomeCardBinding;
import app.binding.CustomIxleRaInheritedFullBlockBinding;
import app.binding.CustomIxleRaMarkerBlockBinding;
import app.binding.CustomIxleRaPrevalenceBlockBinding;
import app.binding.CustomDetailWarningBlockBinding;
import app.bindings.TextViewBinder;
import app.ixlera.IxleRaFragment;
import app.ui.listeners.RowClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import uikit.WarningItem;

import java.util.List;

/**
 * Binds the condition detail fragment layout to a IxleRaFragment view model. Each of the
 * 24 LiveData fields on the view model owns one bit in mDirtyFlags (0x1 through 0x800000); bit
 * 0x1000000 means the view model itself was replaced and bit 0x2000000 means everything must be
 * rebound. Click events come back through onRowClick with a numeric source id.
 */
public class IxleRaBinding extends IxleRaFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * Null because this layout binds no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry no binding expressions but that the base class still exposes; each resource
     * id maps to a fixed slot (16 to 20) in the array mapBindings fills, and the private
     * constructor reads those same slots back.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 16);
        sViewsWithIds.put(R.id.wrapper, 17);
        sViewsWithIds.put(R.id.main_block, 18);
        sViewsWithIds.put(R.id.exportpdf_bt_container, 19);
        sViewsWithIds.put(R.id.spinner, 20);
    }
    /**
     * Views bound only by this class, taken from the mapped array at slots 0 to 5 and 11; the
     * blocks, button, home card, spinner and layout containers live on the base class instead.
     */
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView bodyText;
    private final TextView captionText;
    private final View divider6;
    private final TextView footerText;
    /**
     * Each listener is a RowClickListener that hands its fixed id to onRowClick; the field names
     * do not follow the ids (mClickCallbackTwo carries 4, mClickCallbackSeven carries 3), so trace
     * a click through the id given in the constructor, not through the name.
     */
    private final View.OnClickListener mClickCallbackOne;
    private final View.OnClickListener mClickCallbackTwo;
    private final View.OnClickListener mClickCallbackThree;
    private final View.OnClickListener mClickCallbackFour;
    private final View.OnClickListener mClickCallbackFive;
    private final View.OnClickListener mClickCallbackNine;
    private final View.OnClickListener mClickCallbackSeven;
    private final View.OnClickListener mClickCallbackEight;
    private final View.OnClickListener mClickCallbackSix;

    /**
     * One bit per reason to rebind, read and written only inside synchronized(this). The starting
     * value -1 marks everything pending until the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x2000000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point used by the data-binding runtime; mapBindings walks root and returns an array of
     * 21 views, slots 0 to 15 found from the layout's binding tags and 16 to 20 from
     * sViewsWithIds.
     */
    public IxleRaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private IxleRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 24 passed to the base constructor is the number of LiveData observer slots, matching
        // the localFieldId values 0 to 23 handled in onFieldChange. Each cast relies on the slot
        // order mapBindings produced, so changing the layout's bound views means updating these
        // indices together with the ones below.
        super(bindingComponent, root, 24
            , (CustomIxleRaAgeOfOnsetBlock) bindings[8]
            , (CustomIxleRaInheritedFullBlock) bindings[7]
            , (CustomDetailDescriptionBlock) bindings[6]
            , (CustomButton) bindings[15]
            , (RelativeLayout) bindings[19]
            , (CustomDetailGeneBlock) bindings[10]
            , (CustomHomeCard) bindings[13]
            , (LinearLayout) bindings[18]
            , (CustomIxleRaMarkerBlock) bindings[12]
            , (CustomIxleRaPrevalenceBlock) bindings[9]
            , (View) bindings[16]
            , (CustomSpinner) bindings[20]
            , (CustomDetailWarningBlock) bindings[14]
            , (LinearLayout) bindings[17]
            );
        // The views are already located, so their mapping tags are cleared, leaving each view's
        // tag free for other code.
        this.ageOfOnsetBlock.setTag(null);
        this.inheritedFullBlock.setTag(null);
        this.descriptionBlock.setTag(null);
        this.button.setTag(null);
        this.geneBlock.setTag(null);
        this.homeCard.setTag(null);
        this.markerBlock.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.bodyText = (TextView) bindings[2];
        this.bodyText.setTag(null);
        this.captionText = (TextView) bindings[3];
        this.captionText.setTag(null);
        this.divider6 = (View) bindings[4];
        this.divider6.setTag(null);
        this.footerText = (TextView) bindings[5];
        this.footerText.setTag(null);
        this.prevalenceBlock.setTag(null);
        this.warningBlock.setTag(null);
        // Stores this binding on the root view so the data-binding runtime can find it again from
        // the view.
        setRootTag(root);
        // listeners
        mClickCallbackOne = new RowClickListener(this, 1);
        mClickCallbackTwo = new RowClickListener(this, 4);
        mClickCallbackThree = new RowClickListener(this, 2);
        mClickCallbackFour = new RowClickListener(this, 5);
        mClickCallbackFive = new RowClickListener(this, 8);
        mClickCallbackNine = new RowClickListener(this, 9);
        mClickCallbackSeven = new RowClickListener(this, 3);
        mClickCallbackEight = new RowClickListener(this, 6);
        mClickCallbackSix = new RowClickListener(this, 7);
        // Sets the full-rebind bit so the first pass binds everything; if no view model has been
        // set by then, every LiveData reads as null, which hides the blocks whose visibility comes
        // from a Boolean or a list size.
        invalidateAll();
    }

    /**
     * Reports true while any bit is set, read under the same lock the change handlers use, so the
     * runtime knows executeBindings still has work.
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
     * Forces every group in executeBindings to run, since each group's mask includes 0x2000000;
     * only this bit also reattaches the click listeners and rebinds the constant fonts and
     * home-card content.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: the full-rebind bit already covers every per-slot
            // bit, so dropping them loses nothing.
            mDirtyFlags = 0x2000000L;
        }
        // requestRebind comes from the base class and schedules executeBindings rather than
        // running it here.
        requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData in slot localFieldId changes; the slot is
     * the first argument executeBindings passes to updateLiveDataRegistration, so slot numbers
     * here and there must stay in step. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDescriptionData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBooleanTwoData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBooleanTenData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSpannableData((androidx.lifecycle.MutableLiveData<android.text.SpannableString>) object, fieldId);
            case 6 :
                return onChangeBundleListTwoData((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 7 :
                return onChangeLongData((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 8 :
                return onChangeHomeCardData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeStringListData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 10 :
                return onChangeBooleanTenthData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeBundleListData((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 12 :
                return onChangeBooleanTwelveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeCaptionData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeStringFourteenData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeGeneListData((androidx.lifecycle.MutableLiveData<java.util.List<WarningItem>>) object, fieldId);
            case 16 :
                return onChangeBooleanSixteenData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeFooterBundleListData((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 18 :
                return onChangeBooleanEighteenData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeIntegerData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeBooleanTwentyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeFontStringData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeStringFourData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeStringEightData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 23 is not one this binding registered, so no rebind is asked for.
        return false;
    }
    /**
     * Slot 0, bit 0x1, observed on significanceDescriptionData despite the method name. Every
     * handler below has this shape: field id 0 is how the runtime reports a LiveData value change,
     * so any other id is ignored and returns false.
     */
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps bits already set by other slots that have not been bound yet; the
                    // lock pairs with the take-and-clear in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2, on medgenIdData; together with slot 13 it drives the description block's
     * text.
     */
    private boolean onChangeDescriptionData(androidx.lifecycle.MutableLiveData<java.lang.String> DescriptionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, on isLoadingData, which decides the visibility of divider6 and footerText.
     */
    private boolean onChangeBooleanTwoData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanTwoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, on descriptionData, shown as captionText's text.
     */
    private boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, on hasPopulationsData, which shows or hides the age-of-onset block.
     */
    private boolean onChangeBooleanTenData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanTenData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, on highlightedTitleData, the styled text of bodyText.
     */
    private boolean onChangeSpannableData(androidx.lifecycle.MutableLiveData<android.text.SpannableString> SpannableData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, on markerFieldsData; besides feeding bindMarkers, its list size decides
     * whether the marker block or subtitleText is shown.
     */
    private boolean onChangeBundleListTwoData(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> BundleListTwoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, on sectionCountData, passed to bindMarkers as a long (0 when null).
     */
    private boolean onChangeLongData(androidx.lifecycle.MutableLiveData<java.lang.Long> LongData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, on significanceTitleData, one of the three strings of the inheritance
     * block; the home card itself is bound only from constants.
     */
    private boolean onChangeHomeCardData(androidx.lifecycle.MutableLiveData<java.lang.String> HomeCardData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, on populationsData, the string list handed to the age-of-onset block.
     */
    private boolean onChangeStringListData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> StringListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, on hasSignificanceData, which sets the inheritance block's visibility.
     */
    private boolean onChangeBooleanTenthData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanTenthData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, on scrollableGenesData; its size also hides the gene block when empty.
     */
    private boolean onChangeBundleListData(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> BundleListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, on loadingIndicatorData, the first value given to bindMarkers; this is
     * separate from the isLoadingData of slot 2.
     */
    private boolean onChangeBooleanTwelveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanTwelveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, on descriptionTextData, paired with slot 1 in bindText.
     */
    private boolean onChangeCaptionData(androidx.lifecycle.MutableLiveData<java.lang.String> CaptionData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, on loadingTextData, the text of subtitleText.
     */
    private boolean onChangeStringFourteenData(androidx.lifecycle.MutableLiveData<java.lang.String> StringFourteenData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, on warningsData, the WarningItem list given to the warning block.
     */
    private boolean onChangeGeneListData(androidx.lifecycle.MutableLiveData<java.util.List<WarningItem>> GeneListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, on hasPrevalenceData, which sets the prevalence block's visibility.
     */
    private boolean onChangeBooleanSixteenData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanSixteenData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000, on markerValuesData, the last list passed to bindMarkers.
     */
    private boolean onChangeFooterBundleListData(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> FooterBundleListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, on hasLinksData, which shows or hides the description block.
     */
    private boolean onChangeBooleanEighteenData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanEighteenData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000, on countData, passed with the gene list to bindGenes (0 when null).
     */
    private boolean onChangeIntegerData(androidx.lifecycle.MutableLiveData<java.lang.Integer> IntegerData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000, on pdfFinishedData, which enables the PDF button.
     */
    private boolean onChangeBooleanTwentyData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanTwentyData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000, on significanceData, the second string of the inheritance block.
     */
    private boolean onChangeFontStringData(androidx.lifecycle.MutableLiveData<java.lang.String> FontStringData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000, on conditionNameData, the text of titleText.
     */
    private boolean onChangeStringFourData(androidx.lifecycle.MutableLiveData<java.lang.String> StringFourData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, on prevalenceData, the value string of the prevalence block.
     */
    private boolean onChangeStringEightData(androidx.lifecycle.MutableLiveData<java.lang.String> StringEightData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the data source. Bit 0x1000000 is in the mask of every read group in
     * executeBindings, so the next pass re-reads and re-registers all 24 LiveData against the new
     * model. Click listeners are not reattached, because onRowClick reads mViewModel at click
     * time. Passing null makes the next pass drop every observer and bind nulls.
     */
    @Override
    public void setViewModel(IxleRaFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // Tells observers of this binding that property id 1 changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of binding at once, so several changes in a row can be
        // handled in one pass.
        super.requestRebind();
    }

    /**
     * Receives every click from the nine RowClickListener fields and routes it by the id fixed in
     * the constructor. The view model is read once per click, so a click while no model is set
     * does nothing; some handlers take the clicked view and some take no argument.
     */
    @Override
    public final void onRowClick(int sourceId, View view) {
        switch(sourceId) {
            // Id 1 comes from mClickCallbackOne, attached as the description block's MedGen URL
            // listener.
            case 1: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onMedgenClick();
                }
                break;
            }
            // Id 4 comes from mClickCallbackTwo, the marker block's change-mode listener.
            case 4: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onFavouriteClick(view);
                }
                break;
            }
            // Id 2 comes from mClickCallbackThree, set as the gene block's gene click listener.
            case 2: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onGeneTagClick(view);
                }
                break;
            }
            // Id 5 comes from mClickCallbackFour, the marker block's list click listener.
            case 5: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onMarkerTagClick(view);
                }
                break;
            }
            // Id 8 comes from mClickCallbackFive, the home card's link listener.
            case 8: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onHomeCardLinkClick(view);
                }
                break;
            }
            // Id 9 comes from mClickCallbackNine, the PDF button's click listener; the button is
            // only enabled while pdfFinishedData is true.
            case 9: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onPdfClick();
                }
                break;
            }
            // Id 3 comes from mClickCallbackSeven, the gene block's see-all listener.
            case 3: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onConditionClick();
                }
                break;
            }
            // Id 6 comes from mClickCallbackEight, the marker block's grid click listener.
            case 6: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onMarkerClick(view);
                }
                break;
            }
            // Id 7 comes from mClickCallbackSix, the marker block's see-all listener.
            case 7: {
                // localize variables for thread safety
                // viewModel
                IxleRaFragment ViewModel = mViewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onCategoryClick();
                }
                break;
            }
        }
    }

    /**
     * Runs in two phases: it reads each group of LiveData whose bits are set and turns the values
     * into view-ready locals, then writes to the views under the same masks. Each mask is
     * 0x3000000 plus the bits of the slots its group reads; for example 0x3200101 is full rebind,
     * model change, and slots 21, 8 and 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that lands while binding
        // is under way sets a fresh bit and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasLinksGetValueBoolean = false;
        java.util.List<android.os.Bundle> viewModelMarkerFieldsGenesList = null;
        java.lang.String viewModelSignificanceDescriptionGetValueString = null;
        android.text.SpannableString viewModelHighlightedTitleGetValueSpannableString = null;
        java.lang.String viewModelLoadingTextGetValueString = null;
        boolean viewModelIsLoadingGetValueBoolean = false;
        java.lang.String viewModelSignificanceGetValueString = null;
        boolean viewModelHasPopulationsGetValueBoolean = false;
        java.lang.String viewModelDescriptionTextGetValueString = null;
        java.util.List<WarningItem> viewModelWarningsGetValueList = null;
        java.util.List<java.lang.String> viewModelPopulationsData = null;
        boolean viewModelHasPrevalenceGetValueBoolean = false;
        java.lang.String viewModelMedgenIdGetValueString = null;
        java.lang.String viewModelSignificanceTitleGetValueString = null;
        boolean viewModelIsPdfFinishedGetValueBoolean = false;
        int viewModelGeneListSize0 = 0;
        boolean viewModelMarkerFieldsGetValueListSizeGreaterThanZero = false;
        long viewModelSectionCountGetValueLong = 0;
        int viewModelCountData = 0;
        java.lang.String viewModelConditionNameData = null;
        int viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONEViewVISIBLE = 0;
        java.lang.String viewModelDescriptionGetValueString = null;
        int viewModelIsLoadingGetValueBooleanViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingGetValueBooleanViewGONEViewVISIBLE = 0;
        int viewModelHasSignificanceGetValueBooleanViewGONEViewVISIBLE = 0;
        java.util.List<android.os.Bundle> viewModelScrollableGenesList = null;
        java.util.List<android.os.Bundle> viewModelMarkerValuesList = null;
        boolean viewModelIsLoadingGetValueBoolean1 = false;
        int viewModelHasPopulationsGetValueBooleanViewGONEViewVISIBLE = 0;
        int viewModelHasPrevalenceGetValueBooleanViewGONEViewVISIBLE = 0;
        int viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONE = 0;
        boolean viewModelHasSignificanceGetValueBoolean = false;
        java.lang.String viewModelPrevalenceData = null;
        int viewModelHasLinksGetValueBooleanViewVISIBLE = 0;
        // Read once so the whole pass sees one model; if setViewModel runs meanwhile it sets
        // 0x1000000 and triggers another pass.
        IxleRaFragment viewModel = mViewModel;

        // 0x3ffffff covers the 24 slot bits plus the two model bits; if none is set the read phase
        // is skipped, and the defaults above never reach a view because every write below tests a
        // subset of these bits.
        if ((dirtyFlags & 0x3ffffffL) != 0) {


            // The three inheritance strings are read together because bindInheritance takes all
            // three; a change in any one of slots 0, 8 or 21 re-reads and rebinds all of them.
            if ((dirtyFlags & 0x3200101L) != 0) {
                LiveData<String> significanceDescriptionLiveData = null;
                LiveData<String> significanceTitleLiveData = null;
                LiveData<String> significanceLiveData = null;
                if (viewModel != null) {
                    // read viewModel.significanceDescriptionData
                    significanceDescriptionLiveData = viewModel.significanceDescriptionData;
                    // read viewModel.significanceTitleData
                    significanceTitleLiveData = viewModel.significanceTitleData;
                    // read viewModel.significanceData
                    significanceLiveData = viewModel.significanceData;
                }
                // Re-registering on each pass moves the observer onto whichever LiveData the
                // current model holds; passing null, as happens with no model, drops the observer
                // for that slot.
                updateLiveDataRegistration(0, significanceDescriptionLiveData);
                updateLiveDataRegistration(8, significanceTitleLiveData);
                updateLiveDataRegistration(21, significanceLiveData);

                // A missing LiveData and a LiveData holding null both become null, which the
                // inheritance block receives as is.
                viewModelSignificanceDescriptionGetValueString = (significanceDescriptionLiveData != null) ? significanceDescriptionLiveData.getValue() : null;
                viewModelSignificanceTitleGetValueString = (significanceTitleLiveData != null) ? significanceTitleLiveData.getValue() : null;
                viewModelSignificanceGetValueString = (significanceLiveData != null) ? significanceLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3002002L) != 0) {
                LiveData<String> medgenIdLiveData = null;
                LiveData<String> descriptionTextLiveData = null;
                if (viewModel != null) {
                    // read viewModel.medgenIdData
                    medgenIdLiveData = viewModel.medgenIdData;
                    // read viewModel.descriptionTextData
                    descriptionTextLiveData = viewModel.descriptionTextData;
                }
                updateLiveDataRegistration(1, medgenIdLiveData);
                updateLiveDataRegistration(13, descriptionTextLiveData);

                viewModelMedgenIdGetValueString = (medgenIdLiveData != null) ? medgenIdLiveData.getValue() : null;
                viewModelDescriptionTextGetValueString = (descriptionTextLiveData != null) ? descriptionTextLiveData.getValue() : null;
            }
            // isLoadingData yields two opposite visibilities: true gives footerText VISIBLE and
            // divider6 GONE, false the reverse.
            if ((dirtyFlags & 0x3000004L) != 0) {
                LiveData<Boolean> isLoadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.isLoadingData
                    isLoadingLiveData = viewModel.isLoadingData;
                }
                updateLiveDataRegistration(2, isLoadingLiveData);

                // safeUnbox turns a null Boolean into false, so an unset loading flag counts as
                // not loading.
                viewModelIsLoadingGetValueBoolean = safeUnbox((isLoadingLiveData != null) ? isLoadingLiveData.getValue() : null);
                if((dirtyFlags & 0x3000004L) != 0) {
                        if(viewModelIsLoadingGetValueBoolean) {
                                // Records which branch the value took in bits above the 26 used
                                // for scheduling; these bits exist only in the local copy.
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x40000000000L;
                        }
                }

                viewModelIsLoadingGetValueBooleanViewVISIBLEViewGONE = ((viewModelIsLoadingGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
                viewModelIsLoadingGetValueBooleanViewGONEViewVISIBLE = ((viewModelIsLoadingGetValueBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x3000008L) != 0) {
                LiveData<String> descriptionLiveData = null;
                if (viewModel != null) {
                    // read viewModel.descriptionData
                    descriptionLiveData = viewModel.descriptionData;
                }
                updateLiveDataRegistration(3, descriptionLiveData);

                viewModelDescriptionGetValueString = (descriptionLiveData != null) ? descriptionLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3000010L) != 0) {
                LiveData<Boolean> hasPopulationsLiveData = null;
                if (viewModel != null) {
                    // read viewModel.hasPopulationsData
                    hasPopulationsLiveData = viewModel.hasPopulationsData;
                }
                updateLiveDataRegistration(4, hasPopulationsLiveData);

                // A null or false hasPopulationsData hides the age-of-onset block with GONE; only
                // true shows it.
                viewModelHasPopulationsGetValueBoolean = safeUnbox((hasPopulationsLiveData != null) ? hasPopulationsLiveData.getValue() : null);
                if((dirtyFlags & 0x3000010L) != 0) {
                        if(viewModelHasPopulationsGetValueBoolean) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                }

                viewModelHasPopulationsGetValueBooleanViewGONEViewVISIBLE = ((viewModelHasPopulationsGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3000020L) != 0) {
                LiveData<SpannableString> highlightedTitleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.highlightedTitleData
                    highlightedTitleLiveData = viewModel.highlightedTitleData;
                }
                updateLiveDataRegistration(5, highlightedTitleLiveData);

                viewModelHighlightedTitleGetValueSpannableString = (highlightedTitleLiveData != null) ? highlightedTitleLiveData.getValue() : null;
            }
            // Slots 6, 7, 12 and 17 are read together because bindMarkers needs all four values; a
            // change to any one of them re-reads all four.
            if ((dirtyFlags & 0x30210c0L) != 0) {
                LiveData<List<Bundle>> markerFieldsLiveData = null;
                LiveData<Long> sectionCountLiveData = null;
                LiveData<Boolean> loadingIndicatorLiveData = null;
                LiveData<List<Bundle>> markerValuesLiveData = null;
                if (viewModel != null) {
                    // read viewModel.markerFieldsData
                    markerFieldsLiveData = viewModel.markerFieldsData;
                    // read viewModel.sectionCountData
                    sectionCountLiveData = viewModel.sectionCountData;
                    // read viewModel.loadingIndicatorData
                    loadingIndicatorLiveData = viewModel.loadingIndicatorData;
                    // read viewModel.markerValuesData
                    markerValuesLiveData = viewModel.markerValuesData;
                }
                updateLiveDataRegistration(6, markerFieldsLiveData);
                updateLiveDataRegistration(7, sectionCountLiveData);
                updateLiveDataRegistration(12, loadingIndicatorLiveData);
                updateLiveDataRegistration(17, markerValuesLiveData);

                viewModelMarkerFieldsGenesList = (markerFieldsLiveData != null) ? markerFieldsLiveData.getValue() : null;
                Long sectionCountValue = (sectionCountLiveData != null) ? sectionCountLiveData.getValue() : null;
                Boolean loadingIndicatorValue = (loadingIndicatorLiveData != null) ? loadingIndicatorLiveData.getValue() : null;
                viewModelMarkerValuesList = (markerValuesLiveData != null) ? markerValuesLiveData.getValue() : null;

                // The visibility pair depends only on markerFieldsData, so it is recomputed only
                // when slot 6 or a model bit is set, though the surrounding group also runs for
                // slots 7, 12 and 17.
                if((dirtyFlags & 0x3000040L) != 0) {
                        if((viewModelMarkerFieldsGenesList!= null ? viewModelMarkerFieldsGenesList.size(): 0)  > 0) {
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x400000000L;
                        }
                }

                if((dirtyFlags & 0x3000040L) != 0) {
                    // Null and empty lists both count as size 0. Example: two marker field bundles
                    // give true, so markerBlock is VISIBLE and subtitleText GONE; an empty list
                    // gives markerBlock GONE and subtitleText VISIBLE.
                    viewModelMarkerFieldsGetValueListSizeGreaterThanZero = (viewModelMarkerFieldsGenesList!= null ? viewModelMarkerFieldsGenesList.size(): 0)  > 0;
                    viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONEViewVISIBLE = ((viewModelMarkerFieldsGetValueListSizeGreaterThanZero) ? (View.GONE) : (View.VISIBLE));
                    viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONE = ((viewModelMarkerFieldsGetValueListSizeGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
                }
                // safeUnbox maps a null Long to 0 and a null Boolean to false before they reach
                // bindMarkers.
                viewModelSectionCountGetValueLong = safeUnbox(sectionCountValue);
                viewModelIsLoadingGetValueBoolean1 = safeUnbox(loadingIndicatorValue);
            }
            if ((dirtyFlags & 0x3000200L) != 0) {
                LiveData<List<String>> populationsLiveData = null;
                if (viewModel != null) {
                    // read viewModel.populationsData
                    populationsLiveData = viewModel.populationsData;
                }
                updateLiveDataRegistration(9, populationsLiveData);

                viewModelPopulationsData = (populationsLiveData != null) ? populationsLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3000400L) != 0) {
                LiveData<Boolean> hasSignificanceLiveData = null;
                if (viewModel != null) {
                    // read viewModel.hasSignificanceData
                    hasSignificanceLiveData = viewModel.hasSignificanceData;
                }
                updateLiveDataRegistration(10, hasSignificanceLiveData);

                // A null or false hasSignificanceData hides the inheritance block; only true shows
                // it.
                viewModelHasSignificanceGetValueBoolean = safeUnbox((hasSignificanceLiveData != null) ? hasSignificanceLiveData.getValue() : null);
                if((dirtyFlags & 0x3000400L) != 0) {
                        if(viewModelHasSignificanceGetValueBoolean) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                }

                viewModelHasSignificanceGetValueBooleanViewGONEViewVISIBLE = ((viewModelHasSignificanceGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // Gene list and count are read together because bindGenes takes both; a change to the
            // count alone (slot 19) still re-reads the list.
            if ((dirtyFlags & 0x3080800L) != 0) {
                LiveData<List<Bundle>> scrollableGenesLiveData = null;
                LiveData<Integer> countLiveData = null;
                if (viewModel != null) {
                    // read viewModel.scrollableGenesData
                    scrollableGenesLiveData = viewModel.scrollableGenesData;
                    // read viewModel.countData
                    countLiveData = viewModel.countData;
                }
                updateLiveDataRegistration(11, scrollableGenesLiveData);
                updateLiveDataRegistration(19, countLiveData);

                viewModelScrollableGenesList = (scrollableGenesLiveData != null) ? scrollableGenesLiveData.getValue() : null;
                Integer countValue = (countLiveData != null) ? countLiveData.getValue() : null;

                if((dirtyFlags & 0x3000800L) != 0) {
                        if((viewModelScrollableGenesList!= null ? viewModelScrollableGenesList.size(): 0)  == 0) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                }

                if((dirtyFlags & 0x3000800L) != 0) {
                    // A null or empty gene list hides the gene block with GONE; a list of three
                    // bundles gives VISIBLE. The count from slot 19 plays no part in this choice.
                    viewModelGeneListSize0 = ((viewModelScrollableGenesList!= null ? viewModelScrollableGenesList.size(): 0) == 0) ? View.GONE : View.VISIBLE;
                }
                // A null count becomes 0.
                viewModelCountData = safeUnbox(countValue);
            }
            if ((dirtyFlags & 0x3004000L) != 0) {
                LiveData<String> loadingTextLiveData = null;
                if (viewModel != null) {
                    // read viewModel.loadingTextData
                    loadingTextLiveData = viewModel.loadingTextData;
                }
                updateLiveDataRegistration(14, loadingTextLiveData);

                viewModelLoadingTextGetValueString = (loadingTextLiveData != null) ? loadingTextLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3008000L) != 0) {
                LiveData<List<WarningItem>> warningsLiveData = null;
                if (viewModel != null) {
                    // read viewModel.warningsData
                    warningsLiveData = viewModel.warningsData;
                }
                updateLiveDataRegistration(15, warningsLiveData);

                viewModelWarningsGetValueList = (warningsLiveData != null) ? warningsLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3010000L) != 0) {
                LiveData<Boolean> hasPrevalenceLiveData = null;
                if (viewModel != null) {
                    // read viewModel.hasPrevalenceData
                    hasPrevalenceLiveData = viewModel.hasPrevalenceData;
                }
                updateLiveDataRegistration(16, hasPrevalenceLiveData);

                // A null or false hasPrevalenceData hides the prevalence block; only true shows
                // it.
                viewModelHasPrevalenceGetValueBoolean = safeUnbox((hasPrevalenceLiveData != null) ? hasPrevalenceLiveData.getValue() : null);
                if((dirtyFlags & 0x3010000L) != 0) {
                        if(viewModelHasPrevalenceGetValueBoolean) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                }

                viewModelHasPrevalenceGetValueBooleanViewGONEViewVISIBLE = ((viewModelHasPrevalenceGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3040000L) != 0) {
                LiveData<Boolean> hasLinksLiveData = null;
                if (viewModel != null) {
                    // read viewModel.hasLinksData
                    hasLinksLiveData = viewModel.hasLinksData;
                }
                updateLiveDataRegistration(18, hasLinksLiveData);

                // A null or false hasLinksData hides the description block; only true shows it.
                viewModelHasLinksGetValueBoolean = safeUnbox((hasLinksLiveData != null) ? hasLinksLiveData.getValue() : null);
                if((dirtyFlags & 0x3040000L) != 0) {
                        if(viewModelHasLinksGetValueBoolean) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                }

                viewModelHasLinksGetValueBooleanViewVISIBLE = ((viewModelHasLinksGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3100000L) != 0) {
                LiveData<Boolean> pdfFinishedLiveData = null;
                if (viewModel != null) {
                    // read viewModel.pdfFinishedData
                    pdfFinishedLiveData = viewModel.pdfFinishedData;
                }
                updateLiveDataRegistration(20, pdfFinishedLiveData);

                // A null pdfFinishedData becomes false, leaving the PDF button disabled.
                viewModelIsPdfFinishedGetValueBoolean = safeUnbox((pdfFinishedLiveData != null) ? pdfFinishedLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x3400000L) != 0) {
                LiveData<String> conditionNameLiveData = null;
                if (viewModel != null) {
                    // read viewModel.conditionNameData
                    conditionNameLiveData = viewModel.conditionNameData;
                }
                updateLiveDataRegistration(22, conditionNameLiveData);

                viewModelConditionNameData = (conditionNameLiveData != null) ? conditionNameLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x3800000L) != 0) {
                LiveData<String> prevalenceLiveData = null;
                if (viewModel != null) {
                    // read viewModel.prevalenceData
                    prevalenceLiveData = viewModel.prevalenceData;
                }
                updateLiveDataRegistration(23, prevalenceLiveData);

                viewModelPrevalenceData = (prevalenceLiveData != null) ? prevalenceLiveData.getValue() : null;
            }
        }
        // Write phase: each view update repeats the mask of the read group that produced its
        // value, so it only runs after that value was read in this pass.
        if ((dirtyFlags & 0x3000200L) != 0) {
            CustomIxleRaAgeOfOnsetBlockBinding.bindValues(this.ageOfOnsetBlock, viewModelPopulationsData);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {
            this.ageOfOnsetBlock.setVisibility(viewModelHasPopulationsGetValueBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3000400L) != 0) {
            this.inheritedFullBlock.setVisibility(viewModelHasSignificanceGetValueBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3200101L) != 0) {
            // All three inheritance strings are passed even when only one slot changed; any of
            // them may be null.
            CustomIxleRaInheritedFullBlockBinding.bindInheritance(this.inheritedFullBlock, viewModelSignificanceTitleGetValueString, viewModelSignificanceGetValueString, viewModelSignificanceDescriptionGetValueString);
        }
        // Only a full rebind wires the click listeners and binds constant content; none of it
        // depends on the view model, so setViewModel alone does not repeat it.
        if ((dirtyFlags & 0x2000000L) != 0) {
            CustomDetailDescriptionBlockBinding.bindMedGenUrlListener(this.descriptionBlock, mClickCallbackOne);
            this.button.setOnClickListener(mClickCallbackNine);
            this.geneBlock.setOnClickGeneListener(mClickCallbackThree);
            CustomDetailGeneBlockBinding.bindSeeAllListener(this.geneBlock, mClickCallbackSeven);
            CustomHomeCardBinding.bindLinkListener(this.homeCard, mClickCallbackFive);
            // The home card gets a fixed title, text and drawable from resources, and literals for
            // its other arguments; nothing here reacts to view-model data.
            CustomHomeCardBinding.bindCard(this.homeCard, this.homeCard.getResources().getString(R.string.TXT_GENETIC_COUNSELING_TITLE), this.homeCard.getResources().getString(R.string.TXT_GENETIC_COUNSELING_AD), "", AppCompatResources.getDrawable(this.homeCard.getContext(), R.drawable.ui_decorator_2), false, true, "beige", false);
            CustomIxleRaMarkerBlockBinding.bindChangeModeListener(this.markerBlock, mClickCallbackTwo);
            CustomIxleRaMarkerBlockBinding.bindListClickListener(this.markerBlock, mClickCallbackFour);
            CustomIxleRaMarkerBlockBinding.bindGridClickListener(this.markerBlock, mClickCallbackEight);
            CustomIxleRaMarkerBlockBinding.bindSeeAllListener(this.markerBlock, mClickCallbackSix);
            // Applies a typeface name and a pixel size from dimension resources to the five text
            // views, once per full rebind.
            TextViewBinder.applyFontAndSize(this.titleText, "bold", this.titleText.getResources().getDimension(R.dimen.fontSize18));
            TextViewBinder.applyFontAndSize(this.subtitleText, "book", this.subtitleText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.bodyText, "book", this.bodyText.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.captionText, "light", this.captionText.getResources().getDimension(R.dimen.fontSize12));
            TextViewBinder.applyFontAndSize(this.footerText, "light", this.footerText.getResources().getDimension(R.dimen.fontSize14));
        }
        if ((dirtyFlags & 0x3040000L) != 0) {
            this.descriptionBlock.setVisibility(viewModelHasLinksGetValueBooleanViewVISIBLE);
        }
        if ((dirtyFlags & 0x3002002L) != 0) {
            CustomDetailDescriptionBlockBinding.bindText(this.descriptionBlock, viewModelDescriptionTextGetValueString, viewModelMedgenIdGetValueString);
        }
        if ((dirtyFlags & 0x3100000L) != 0) {
            // The PDF button stays disabled until pdfFinishedData is true.
            this.button.setEnabled(viewModelIsPdfFinishedGetValueBoolean);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {
            // Visibility reruns only for slot 11 or a model bit, while the gene contents below
            // also rerun for slot 19.
            this.geneBlock.setVisibility(viewModelGeneListSize0);
        }
        if ((dirtyFlags & 0x3080800L) != 0) {
            CustomDetailGeneBlockBinding.bindGenes(this.geneBlock, viewModelScrollableGenesList, viewModelCountData);
        }
        if ((dirtyFlags & 0x3000040L) != 0) {
            // markerBlock and subtitleText take opposite values, so exactly one of the two is
            // VISIBLE after this step.
            this.markerBlock.setVisibility(viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONE);
            this.subtitleText.setVisibility(viewModelMarkerFieldsGetValueListSizeGreaterThanZeroViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x30210c0L) != 0) {
            // Receives loadingIndicatorData's value (false if null), sectionCountData (0 if null)
            // and the two bundle lists, either of which may be null.
            CustomIxleRaMarkerBlockBinding.bindMarkers(this.markerBlock, viewModelIsLoadingGetValueBoolean1, viewModelSectionCountGetValueLong, viewModelMarkerFieldsGenesList, viewModelMarkerValuesList);
        }
        if ((dirtyFlags & 0x3400000L) != 0) {
            // The four text views receive their values straight from the LiveData read above, with
            // no formatting; bodyText gets a SpannableString, so its spans are kept.
            TextViewBindingAdapter.setText(this.titleText, viewModelConditionNameData);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelLoadingTextGetValueString);
        }
        if ((dirtyFlags & 0x3000020L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewModelHighlightedTitleGetValueSpannableString);
        }
        if ((dirtyFlags & 0x3000008L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, viewModelDescriptionGetValueString);
        }
        // divider6 and footerText use the two opposite values computed from isLoadingData, so
        // exactly one of them is visible.
        if ((dirtyFlags & 0x3000004L) != 0) {
            this.divider6.setVisibility(viewModelIsLoadingGetValueBooleanViewGONEViewVISIBLE);
            this.footerText.setVisibility(viewModelIsLoadingGetValueBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800000L) != 0) {
            CustomIxleRaPrevalenceBlockBinding.bindValues(this.prevalenceBlock, viewModelPrevalenceData);
        }
        if ((dirtyFlags & 0x3010000L) != 0) {
            this.prevalenceBlock.setVisibility(viewModelHasPrevalenceGetValueBooleanViewGONEViewVISIBLE);
        }
        // The warning list may be null when warningsData holds no value or no model is set.
        if ((dirtyFlags & 0x3008000L) != 0) {
            CustomDetailWarningBlockBinding.bindWarnings(this.warningBlock, viewModelWarningsGetValueList);
        }
    }
}
