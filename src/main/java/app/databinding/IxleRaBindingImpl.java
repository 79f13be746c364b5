/*
 * Binds the variant detail layout to a VariantDetailFragment. Each of 21 LiveData fields is
 * observed under a local field id, and a change to one sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits, re-reads only the LiveData groups whose mask
 * matches, re-registers their observers, and pushes the values into the custom detail blocks
 * through their static binder helpers. Bit 21 (setViewModel) and bit 22 (invalidateAll) are in
 * every mask, so either one refreshes every block. Clicks on the gene, info and related-condition
 * blocks come back through onRowClick, which forwards them to the current view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.CustomMarkerDetailExpandedMainBlockBinding;
import app.binding.CustomDetailGeneBlockBinding;
import app.binding.CustomDetailInfoBlockBinding;
import app.binding.CustomIxleRaInheritedFullBlockBinding;
import app.binding.CustomDetailMarkerInfoBlockBinding;
import app.binding.CustomDetailRelatedConditionBlockBinding;
import app.binding.CustomMarkerDetailReliabilityBlockBinding;
import app.binding.CustomDetailWarningBlockBinding;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaInheritedFullBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailGeneBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailMarkerInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailRelatedConditionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailWarningBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailExpandedMainBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomMarkerDetailReliabilityBlock;
import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;
import variant.VariantDetailFragment;
import uikit.WarningItem;

import java.util.List;

/**
 * Implements RowClickCallback so that each RowClickListener built in the constructor reports its
 * clicks back here, tagged with the source id it was created with.
 */
public class IxleRaBindingImpl extends RsDetailFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * No layouts are included, so sIncludes stays null; sViewsWithIds gives only the wrapper view
     * a slot (13), letting mapBindings find that ScrollView by its id while the other slots are
     * found through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wrapper, 13);
    }
    /**
     * Views in slots 0, 10 and 8 that the superclass does not expose; the two text views are only
     * touched once, when executeBindings applies their font.
     */
    private final FrameLayout mboundView0;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Created once in the constructor; executeBindings attaches them only during a full
     * invalidation, which is enough because onRowClick reads the view model at click time.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    /**
     * Maps the inflated tree into 14 view slots (indices 0 to 13) and hands the array to the
     * private constructor; every index used there must stay below this count.
     */
    public IxleRaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 21 passed to the superclass is the number of local observable fields, ids 0 to 20, used
     * by onFieldChange and updateLiveDataRegistration; a new LiveData needs a new id and a larger
     * count. The casts rely on each slot holding that view type, so moving a view in the layout
     * makes them throw ClassCastException.
     */
    private IxleRaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 21
            , (CustomDetailRelatedConditionBlock) bindings[7]
            , (CustomDetailInfoBlock) bindings[11]
            , (CustomDetailGeneBlock) bindings[6]
            , (CustomDetailInfoBlock) bindings[9]
            , (CustomMarkerDetailExpandedMainBlock) bindings[1]
            , (CustomIxleRaInheritedFullBlock) bindings[3]
            , (CustomDetailMarkerInfoBlock) bindings[4]
            , (CustomMarkerDetailReliabilityBlock) bindings[2]
            , (CustomDetailMarkerInfoBlock) bindings[5]
            , (CustomDetailWarningBlock) bindings[12]
            , (ScrollView) bindings[13]
            );
        // Each bound view's tag is reset to null once its slot is captured; from here on the views
        // are reached through the fields, not through tags.
        this.relatedConditionBlock.setTag(null);
        this.infoBlock.setTag(null);
        this.geneBlock.setTag(null);
        this.secondInfoBlock.setTag(null);
        this.expandedMainBlock.setTag(null);
        this.inheritedFullBlock.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[8];
        this.subtitleView.setTag(null);
        this.markerInfoBlock.setTag(null);
        this.reliabilityBlock.setTag(null);
        this.secondMarkerInfoBlock.setTag(null);
        this.warningBlock.setTag(null);
        // setRootTag stores this binding on the root view, which is how the library finds the
        // binding again from that view.
        setRootTag(root);
        // Each listener carries a source id that onRowClick switches on: 2 opens the
        // variant, 3 opens the gene, 4 handles the evidence click and 1 selects a gene. The field
        // numbering does not follow these ids.
        mCallback1 = new RowClickListener(this, 2);
        // Which view each listener is attached to is decided in executeBindings: the
        // related-condition block gets id 3, the info block's link listener id 4, the gene block's
        // gene listener id 1 and its see-all listener id 2.
        mCallback2 = new RowClickListener(this, 3);
        mCallback3 = new RowClickListener(this, 4);
        mCallback4 = new RowClickListener(this, 1);
        // Called last so the view fields and listeners are assigned before the first rebind it
        // schedules can run executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 22, dropping any other pending bits. Nothing is lost, because
     * every mask tested in executeBindings contains bit 22, so the next pass recomputes every
     * value and also runs the one-time listener and font setup. The constructor's call replaces
     * the field's all-ones starting value this way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own bits; with no included layouts there are no child bindings
     * to ask. Any set bit, including the view-model bit 21, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a LiveData change by the local field id it was registered under in
     * executeBindings. Returning true marks the binding dirty so the library schedules a rebind;
     * an unknown id returns false and triggers nothing. What each id watches is set by the
     * updateLiveDataRegistration calls in executeBindings, noted on each handler below.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeConditionName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeGeneList((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 5 :
                return onChangePhenotype((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeRelatedList((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 7 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeIconDrawable((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeWarning((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeInheritedList((androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>>) object, fieldId);
            case 12 :
                return onChangeIsReliable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeIsExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeTimestamp((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 15 :
                return onChangeIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 16 :
                return onChangeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeSpecialty((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeDetailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeMarkers((androidx.lifecycle.MutableLiveData<java.util.List<WarningItem>>) object, fieldId);
            case 20 :
                return onChangeBanner((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is registered to viewModel.inheritedVisible; only a whole-value change (field
     * id 0) sets bit 0x1, which mask 0x600001 turns into a new visibility for the inherited block.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches phenotypeCategory (local field 1); bit 0x2 makes the next pass rebind the
     * phenotype-category text in the marker info block.
     */
    private boolean onChangeConditionName(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches inheritedDescription (local field 2); bit 0x4 joins 0x100 and 0x400 in mask
     * 0x600504, so a change to any of the three inherited texts rebinds all three together.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches geneCount (local field 3); bit 0x8 reruns bindGenes but not the gene block's
     * visibility, which depends on the genes list alone.
     */
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches infoItems (local field 4); bit 0x10 rebinds the first info block's values.
     */
    private boolean onChangeGeneList(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainSubtitle (local field 5); bit 0x20 is one of six bits in mask 0x72c0a0, and any
     * of them rebinds all six values of the expanded main block.
     */
    private boolean onChangePhenotype(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches secondInfoItems (local field 6); bit 0x40 rebinds the second info block.
     */
    private boolean onChangeRelatedList(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainTitle (local field 7); bit 0x80 refreshes the expanded main block.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches inheritedSubtitle (local field 8); bit 0x100 rebinds the inherited block's three
     * texts.
     */
    private boolean onChangeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches reliabilityIcon (local field 9); bit 0x200 rebinds the reliability block together
     * with its text, since both share mask 0x610200.
     */
    private boolean onChangeIconDrawable(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches inheritedTitle (local field 10); bit 0x400 rebinds the inherited block's texts.
     */
    private boolean onChangeWarning(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the genes list (local field 11); bit 0x800 is in both the visibility mask 0x600800
     * and the bindGenes mask 0x600808, so a new list can show or hide the block and refill it in
     * one pass.
     */
    private boolean onChangeInheritedList(androidx.lifecycle.MutableLiveData<java.util.List<android.os.Bundle>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches specialtyVisible (local field 12); bit 0x1000 recomputes the second marker info
     * block's visibility.
     */
    private boolean onChangeIsReliable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches phenotypeVisible (local field 13); bit 0x2000 recomputes the first marker info
     * block's visibility.
     */
    private boolean onChangeIsExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainTimestamp (local field 14); bit 0x4000 refreshes the expanded main block.
     */
    private boolean onChangeTimestamp(androidx.lifecycle.MutableLiveData<java.lang.Long> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainBadge (local field 15); bit 0x8000 refreshes the expanded main block.
     */
    private boolean onChangeIcon(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches reliabilityText (local field 16); bit 0x10000 rebinds the reliability block.
     */
    private boolean onChangeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainDescription (local field 17); bit 0x20000 refreshes the expanded main block.
     */
    private boolean onChangeSpecialty(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches specialtyPopulation (local field 18); bit 0x40000 rebinds the second marker info
     * block's text.
     */
    private boolean onChangeDetailText(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the warnings list (local field 19); bit 0x80000 rebinds the warning block.
     */
    private boolean onChangeMarkers(androidx.lifecycle.MutableLiveData<java.util.List<WarningItem>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches mainIcon (local field 20), the highest of the 21 ids; bit 0x100000 refreshes the
     * expanded main block.
     */
    private boolean onChangeBanner(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the new view model and sets bit 21, which every data mask in executeBindings
     * includes, so the next pass re-reads every LiveData from it and moves all 21 observer
     * registrations; with null, each registration is dropped and each block gets its empty
     * default. The one-time setup under bit 22 alone is not rerun.
     */
    @Override
    public void setViewModel(VariantDetailFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Takes and clears the dirty bits under the lock, so a LiveData change arriving mid-pass sets
     * fresh bits and schedules another pass instead of being lost. Each group of values is read
     * only if its mask hits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VariantDetailFragment viewModel = this.viewModel;
        String inheritedSubtitle;
        String inheritedTitle;
        int geneCount;
        long mainTimestamp;
        List warnings;
        String specialtyPopulation;
        int inheritedVisibility;
        int specialtyVisibility;
        String mainSubtitle;
        String mainDescription;
        List infoItems;
        Drawable mainIcon;
        List secondInfoItems;
        int geneBlockVisibility;
        String inheritedDescription;
        List genes;
        String mainTitle;
        Drawable mainBadge;
        String reliabilityText;
        Drawable reliabilityIcon;
        String phenotypeCategory;
        int phenotypeVisibility;
        // 0x7fffff covers bits 0 to 22, every bit the handlers, setViewModel and invalidateAll can
        // set. If none is set, the else branch fills defaults and no view update below runs,
        // because each later test needs one of these bits.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // A null view model, a null LiveData or a null value all unbox to false, giving 8
            // (View.GONE); true gives 0 (View.VISIBLE). Example: inheritedVisible holding
            // Boolean.TRUE gives 0, holding nothing gives 8.
            long inheritedVisibleFlags = dirtyFlags & 0x600001L;
            if (inheritedVisibleFlags != 0) {
                LiveData inheritedVisibleData;
                if (viewModel != null) {
                    inheritedVisibleData = viewModel.inheritedVisible;
                } else {
                    inheritedVisibleData = null;
                }
                // Re-registering on each pass keeps the observer on the current view model's
                // LiveData; with a null view model the registration for id 0 is dropped.
                updateLiveDataRegistration(0, inheritedVisibleData);
                boolean inheritedVisible = ViewDataBinding.safeUnbox(inheritedVisibleData != null ? (Boolean) inheritedVisibleData.getValue() : null);
                if (inheritedVisibleFlags != 0) {
                    dirtyFlags |= inheritedVisible ? 1073741824L : 536870912L;
                }
                if (!inheritedVisible) {
                    inheritedVisibility = 8;
                } else {
                    inheritedVisibility = 0;
                }
            } else {
                inheritedVisibility = 0;
            }
            // Stays null when the view model or value is missing; the marker info block is then
            // bound with its label string and a null value.
            if ((dirtyFlags & 0x600002L) != 0) {
                LiveData phenotypeCategoryData;
                if (viewModel != null) {
                    phenotypeCategoryData = viewModel.phenotypeCategory;
                } else {
                    phenotypeCategoryData = null;
                }
                updateLiveDataRegistration(1, phenotypeCategoryData);
                if (phenotypeCategoryData != null) {
                    phenotypeCategory = (String) phenotypeCategoryData.getValue();
                } else {
                    phenotypeCategory = null;
                }
            } else {
                phenotypeCategory = null;
            }
            // The three inherited texts are read as one group, so a change to any of ids 2, 8 or
            // 10 refreshes the whole inherited block from current values.
            if ((dirtyFlags & 0x600504L) != 0) {
                LiveData inheritedDescriptionData;
                LiveData inheritedSubtitleData;
                LiveData inheritedTitleData;
                if (viewModel != null) {
                    inheritedDescriptionData = viewModel.inheritedDescription;
                    inheritedSubtitleData = viewModel.inheritedSubtitle;
                    inheritedTitleData = viewModel.inheritedTitle;
                } else {
                    inheritedDescriptionData = null;
                    inheritedSubtitleData = null;
                    inheritedTitleData = null;
                }
                updateLiveDataRegistration(2, inheritedDescriptionData);
                updateLiveDataRegistration(8, inheritedSubtitleData);
                updateLiveDataRegistration(10, inheritedTitleData);
                if (inheritedDescriptionData != null) {
                    inheritedDescription = (String) inheritedDescriptionData.getValue();
                } else {
                    inheritedDescription = null;
                }
                inheritedSubtitle = inheritedSubtitleData != null ? (String) inheritedSubtitleData.getValue() : null;
                if (inheritedTitleData != null) {
                    inheritedTitle = (String) inheritedTitleData.getValue();
                } else {
                    inheritedTitle = null;
                }
            } else {
                inheritedDescription = null;
                inheritedSubtitle = null;
                inheritedTitle = null;
            }
            // Gene count and list share one group because bindGenes takes both; a null count
            // unboxes to 0.
            if ((dirtyFlags & 0x600808L) != 0) {
                LiveData geneCountData;
                LiveData genesData;
                if (viewModel != null) {
                    geneCountData = viewModel.geneCount;
                    genesData = viewModel.genes;
                } else {
                    genesData = null;
                    geneCountData = null;
                }
                updateLiveDataRegistration(3, geneCountData);
                updateLiveDataRegistration(11, genesData);
                Integer geneCountValue = geneCountData != null ? (Integer) geneCountData.getValue() : null;
                if (genesData != null) {
                    genes = (List) genesData.getValue();
                } else {
                    genes = null;
                }
                geneCount = ViewDataBinding.safeUnbox(geneCountValue);
                // Only the genes bit 0x800 (or bits 21 and 22) reaches this test, and the same
                // mask guards applying the visibility, so a count change alone leaves visibility
                // as it was. Example: a list of 3 genes gives size 3 > 0 and visibility 0; an
                // empty or null list counts as 0 and hides the block with 8.
                long genesFlags = dirtyFlags & 0x600800L;
                if (genesFlags != 0) {
                    boolean hasGenes = (genes != null ? genes.size() : 0) > 0;
                    if (genesFlags != 0) {
                        dirtyFlags |= hasGenes ? 67108864L : 33554432L;
                    }
                    if (!hasGenes) {
                        geneBlockVisibility = 8;
                    } else {
                        geneBlockVisibility = 0;
                    }
                } else {
                    geneBlockVisibility = 0;
                }
            } else {
                genes = null;
                geneCount = 0;
                geneBlockVisibility = 0;
            }
            // infoItems feeds the first info block; a missing view model or value is passed on as
            // null.
            if ((dirtyFlags & 0x600010L) != 0) {
                LiveData infoItemsData;
                if (viewModel != null) {
                    infoItemsData = viewModel.infoItems;
                } else {
                    infoItemsData = null;
                }
                updateLiveDataRegistration(4, infoItemsData);
                if (infoItemsData != null) {
                    infoItems = (List) infoItemsData.getValue();
                } else {
                    infoItems = null;
                }
            } else {
                infoItems = null;
            }
            // Mask 0x72c0a0 is bits 5, 7, 14, 15, 17 and 20 plus 21 and 22; all six main-block
            // values are re-read together because bindMarkerDetails takes them in one call. A null
            // timestamp unboxes to 0L.
            if ((dirtyFlags & 0x72c0a0L) != 0) {
                LiveData mainIconData;
                LiveData mainTitleData;
                LiveData mainTimestampData;
                LiveData mainBadgeData;
                LiveData mainSubtitleData;
                LiveData mainDescriptionData;
                if (viewModel != null) {
                    mainSubtitleData = viewModel.mainSubtitle;
                    mainTitleData = viewModel.mainTitle;
                    mainTimestampData = viewModel.mainTimestamp;
                    mainBadgeData = viewModel.mainBadge;
                    mainDescriptionData = viewModel.mainDescription;
                    mainIconData = viewModel.mainIcon;
                } else {
                    mainTitleData = null;
                    mainBadgeData = null;
                    mainIconData = null;
                    mainTimestampData = null;
                    mainSubtitleData = null;
                    mainDescriptionData = null;
                }
                updateLiveDataRegistration(5, mainSubtitleData);
                updateLiveDataRegistration(7, mainTitleData);
                updateLiveDataRegistration(14, mainTimestampData);
                updateLiveDataRegistration(15, mainBadgeData);
                updateLiveDataRegistration(17, mainDescriptionData);
                updateLiveDataRegistration(20, mainIconData);
                mainSubtitle = mainSubtitleData != null ? (String) mainSubtitleData.getValue() : null;
                if (mainTitleData != null) {
                    mainTitle = (String) mainTitleData.getValue();
                } else {
                    mainTitle = null;
                }
                Long mainTimestampValue = mainTimestampData != null ? (Long) mainTimestampData.getValue() : null;
                if (mainBadgeData != null) {
                    mainBadge = (Drawable) mainBadgeData.getValue();
                } else {
                    mainBadge = null;
                }
                mainDescription = mainDescriptionData != null ? (String) mainDescriptionData.getValue() : null;
                mainIcon = mainIconData != null ? (Drawable) mainIconData.getValue() : null;
                mainTimestamp = ViewDataBinding.safeUnbox(mainTimestampValue);
            } else {
                mainTitle = null;
                mainBadge = null;
                mainIcon = null;
                mainSubtitle = null;
                mainDescription = null;
                mainTimestamp = 0L;
            }
            // secondInfoItems feeds the second info block, with the same null handling as
            // infoItems.
            if ((dirtyFlags & 0x600040L) != 0) {
                LiveData secondInfoItemsData;
                if (viewModel != null) {
                    secondInfoItemsData = viewModel.secondInfoItems;
                } else {
                    secondInfoItemsData = null;
                }
                updateLiveDataRegistration(6, secondInfoItemsData);
                if (secondInfoItemsData != null) {
                    secondInfoItems = (List) secondInfoItemsData.getValue();
                } else {
                    secondInfoItems = null;
                }
            } else {
                secondInfoItems = null;
            }
            // Icon (id 9) and text (id 16) are read together because bindReliability sets both in
            // one call.
            if ((dirtyFlags & 0x610200L) != 0) {
                LiveData reliabilityIconData;
                LiveData reliabilityTextData;
                if (viewModel != null) {
                    reliabilityIconData = viewModel.reliabilityIcon;
                    reliabilityTextData = viewModel.reliabilityText;
                } else {
                    reliabilityTextData = null;
                    reliabilityIconData = null;
                }
                updateLiveDataRegistration(9, reliabilityIconData);
                updateLiveDataRegistration(16, reliabilityTextData);
                if (reliabilityIconData != null) {
                    reliabilityIcon = (Drawable) reliabilityIconData.getValue();
                } else {
                    reliabilityIcon = null;
                }
                reliabilityText = reliabilityTextData != null ? (String) reliabilityTextData.getValue() : null;
            } else {
                reliabilityText = null;
                reliabilityIcon = null;
            }
            // Specialty visibility drives secondMarkerInfoBlock: false or missing gives 8, true
            // gives 0.
            long specialtyVisibleFlags = dirtyFlags & 0x601000L;
            if (specialtyVisibleFlags != 0) {
                LiveData specialtyVisibleData;
                if (viewModel != null) {
                    specialtyVisibleData = viewModel.specialtyVisible;
                } else {
                    specialtyVisibleData = null;
                }
                updateLiveDataRegistration(12, specialtyVisibleData);
                boolean specialtyVisible = ViewDataBinding.safeUnbox(specialtyVisibleData != null ? (Boolean) specialtyVisibleData.getValue() : null);
                if (specialtyVisibleFlags != 0) {
                    dirtyFlags |= specialtyVisible ? 16777216L : 8388608L;
                }
                if (!specialtyVisible) {
                    specialtyVisibility = 8;
                } else {
                    specialtyVisibility = 0;
                }
            } else {
                specialtyVisibility = 0;
            }
            // phenotypeVisible true gives 0 and false or missing gives 8; the result is applied to
            // markerInfoBlock.
            long phenotypeVisibleFlags = dirtyFlags & 0x602000L;
            if (phenotypeVisibleFlags != 0) {
                LiveData phenotypeVisibleData;
                if (viewModel != null) {
                    phenotypeVisibleData = viewModel.phenotypeVisible;
                } else {
                    phenotypeVisibleData = null;
                }
                updateLiveDataRegistration(13, phenotypeVisibleData);
                boolean phenotypeVisible = ViewDataBinding.safeUnbox(phenotypeVisibleData != null ? (Boolean) phenotypeVisibleData.getValue() : null);
                if (phenotypeVisibleFlags != 0) {
                    dirtyFlags |= phenotypeVisible ? 268435456L : 134217728L;
                }
                if (phenotypeVisible) {
                    phenotypeVisibility = 0;
                } else {
                    phenotypeVisibility = 8;
                }
            } else {
                phenotypeVisibility = 0;
            }
            // Population text is bound into the second marker info block next to its fixed label.
            if ((dirtyFlags & 0x640000L) != 0) {
                LiveData specialtyPopulationData;
                if (viewModel != null) {
                    specialtyPopulationData = viewModel.specialtyPopulation;
                } else {
                    specialtyPopulationData = null;
                }
                updateLiveDataRegistration(18, specialtyPopulationData);
                if (specialtyPopulationData != null) {
                    specialtyPopulation = (String) specialtyPopulationData.getValue();
                } else {
                    specialtyPopulation = null;
                }
            } else {
                specialtyPopulation = null;
            }
            // The warnings list goes to bindWarnings, null when the view model or value is
            // missing.
            if ((dirtyFlags & 0x680000L) != 0) {
                LiveData warningsData;
                if (viewModel != null) {
                    warningsData = viewModel.warnings;
                } else {
                    warningsData = null;
                }
                updateLiveDataRegistration(19, warningsData);
                if (warningsData != null) {
                    warnings = (List) warningsData.getValue();
                } else {
                    warnings = null;
                }
            } else {
                warnings = null;
            }
        } else {
            // Nothing is dirty: every local still gets a default so each is definitely assigned
            // under Java's rules, and none is used because no update below runs.
            inheritedVisibility = 0;
            phenotypeVisibility = 0;
            reliabilityText = null;
            genes = null;
            geneBlockVisibility = 0;
            infoItems = null;
            secondInfoItems = null;
            inheritedSubtitle = null;
            geneCount = 0;
            inheritedDescription = null;
            inheritedTitle = null;
            phenotypeCategory = null;
            reliabilityIcon = null;
            specialtyVisibility = 0;
            mainIcon = null;
            mainTimestamp = 0L;
            mainBadge = null;
            mainTitle = null;
            mainSubtitle = null;
            mainDescription = null;
            specialtyPopulation = null;
            warnings = null;
        }
        // Runs only when bit 22 is set, that is after invalidateAll, never after setViewModel
        // alone. The listeners need no rebinding for a new view model because onRowClick reads
        // this.viewModel when a click happens.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.relatedConditionBlock.setOnClickListener(mCallback2);
            // The related-condition block always gets the same icon and title, resolved from
            // resources at bind time with the block's own context.
            CustomDetailRelatedConditionBlockBinding.bindCondition(this.relatedConditionBlock,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.relatedConditionBlock.getContext(), R.drawable.ui_related),
                    this.relatedConditionBlock.getResources().getString(R.string.TXT_INFORS_CONDITIONLIST));
            this.infoBlock.setOnClickOnLinkListener(mCallback3);
            this.geneBlock.setOnClickGeneListener(mCallback4);
            CustomDetailGeneBlockBinding.bindSeeAllListener(this.geneBlock, mCallback1);
            // Both text views get the "book" font at the fontSize16 dimension, which getDimension
            // returns in pixels.
            TextViewBinder.applyFontAndSize(this.titleView, "book", this.titleView.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.subtitleView, "book", this.subtitleView.getResources().getDimension(R.dimen.fontSize16));
        }
        // Each update below tests the same mask as the group that computed its value, so it never
        // applies a default left from a skipped group.
        if ((dirtyFlags & 0x600010L) != 0) {
            CustomDetailInfoBlockBinding.bindValues(this.infoBlock, infoItems);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.geneBlock.setVisibility(geneBlockVisibility);
        }
        // Runs on a count change as well as a list change, passing both together.
        if ((dirtyFlags & 0x600808L) != 0) {
            CustomDetailGeneBlockBinding.bindGenes(this.geneBlock, genes, geneCount);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            CustomDetailInfoBlockBinding.bindValues(this.secondInfoBlock, secondInfoItems);
        }
        // All six main values go in one call, in the order icon, timestamp, badge, title,
        // subtitle, description.
        if ((dirtyFlags & 0x72c0a0L) != 0) {
            CustomMarkerDetailExpandedMainBlockBinding.bindMarkerDetails(this.expandedMainBlock, mainIcon, mainTimestamp, mainBadge, mainTitle, mainSubtitle, mainDescription);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            this.inheritedFullBlock.setVisibility(inheritedVisibility);
        }
        if ((dirtyFlags & 0x600504L) != 0) {
            CustomIxleRaInheritedFullBlockBinding.bindInheritance(this.inheritedFullBlock, inheritedTitle, inheritedSubtitle, inheritedDescription);
        }
        // phenotypeVisible controls markerInfoBlock, the block whose text is the phenotype
        // category.
        if ((dirtyFlags & 0x602000L) != 0) {
            this.markerInfoBlock.setVisibility(phenotypeVisibility);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            CustomDetailMarkerInfoBlockBinding.bindInfo(this.markerInfoBlock,
                    this.markerInfoBlock.getResources().getString(R.string.TXT_INFORS_PHENOTYPE_CATEGORY),
                    phenotypeCategory);
        }
        if ((dirtyFlags & 0x610200L) != 0) {
            CustomMarkerDetailReliabilityBlockBinding.bindReliability(this.reliabilityBlock, reliabilityIcon, reliabilityText);
        }
        // specialtyVisible controls secondMarkerInfoBlock, the block whose text is the specialty
        // population.
        if ((dirtyFlags & 0x601000L) != 0) {
            this.secondMarkerInfoBlock.setVisibility(specialtyVisibility);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            CustomDetailMarkerInfoBlockBinding.bindInfo(this.secondMarkerInfoBlock,
                    this.secondMarkerInfoBlock.getResources().getString(R.string.TXT_INFORS_SPECIALTY_POPULATION),
                    specialtyPopulation);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            CustomDetailWarningBlockBinding.bindWarnings(this.warningBlock, warnings);
        }
    }

    /**
     * Receives clicks from the four RowClickListeners. Each case copies this.viewModel into a
     * local before the null check, so a concurrent setViewModel cannot null it between check and
     * call; with no view model the click is dropped. Only ids 1 to 4 are handled; any other id
     * does nothing.
     */
    @Override
    public final void onRowClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                VariantDetailFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenVariant();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                VariantDetailFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenGene();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                VariantDetailFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Passes the clicked view on, as case 1 does; cases 2 and 3 call methods that
                    // take no arguments.
                    viewModel.onEvidenceClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                VariantDetailFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectGene(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
