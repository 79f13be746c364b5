/*
 * Binds a subscription-plan and file-merge screen to a MergeFragment view model through the
 * androidx data binding library. Eight LiveData fields of the model are observed under local ids 0
 * to 7. A change reaches onFieldChange, which sets that field's bit in mDirtyFlags.
 * executeBindings later copies and clears those flags and updates only the views whose masks
 * match. setViewModel and invalidateAll set bits 8 and 9, which lie inside every data mask, and
 * bit 9 alone also attaches click listeners and fonts; clicks return through five RowClickListener
 * instances whose ids onRowClick dispatches to the model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomAlertBlockBinding;
import app.binding.CustomCardSubsPlanBinding;
import app.binding.CustomImageAndTextViewBinding;
import app.bindings.TextViewBinder;
import app.files.MergeFragment;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

import java.util.List;

/**
 * Fields such as buttonPrimary, alertBlock, the labels and viewModel are inherited from
 * MultiFileFragmentBinding. This class also acts as the row click callback, so one onRowClick
 * switch serves every listener it builds.
 */
public class SubscriptionPlanBinding extends MultiFileFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Maps five view ids that carry no binding expression to slots 22 to 26 of the bindings
        // array, so mapBindings can find those views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 22);
        sViewsWithIds.put(R.id.check_block1_iv, 23);
        sViewsWithIds.put(R.id.check_block2_iv, 24);
        sViewsWithIds.put(R.id.check_block3_iv, 25);
        sViewsWithIds.put(R.id.check_block4_iv, 26);
    }

    /**
     * Views kept only by this class; each is a bindings array slot cast to its widget type in the
     * private constructor.
     */
    private final RelativeLayout rowFirst;
    private final CustomImageAndTextView emptyView;
    private final TextView titleFirst;
    private final RelativeLayout rowSecond;
    private final RelativeLayout rowThird;
    private final CustomCardSubsPlan planCard;
    private final RelativeLayout rowFourth;
    private final FrameLayout frameLayout;
    private final TextView titleThird;
    private final TextView titleFourth;
    /**
     * Each listener forwards to onRowClick with a fixed id: 1 expand, 2 notification link, 3 plan
     * card, 4 compare, 5 merge.
     */
    private final View.OnClickListener notificationLinkListener;
    private final View.OnClickListener planClickListener;
    private final View.OnClickListener compareClickListener;
    private final View.OnClickListener mergeClickListener;
    private final View.OnClickListener expandClickListener;
    // bits 0-7: observed LiveData fields, bit 8: view model, bit 9: static bindings
        private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and fills an array of 27 slots, indices 0 to
     * 26, which the private constructor splits into typed fields.
     */
    public SubscriptionPlanBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SubscriptionPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 8 matches the eight observed local field ids, 0 to 7, handled in onFieldChange; the
        // cast slots are passed to the superclass.
        super(bindingComponent, root, 8, (ImageView) bindings[22], (LinearLayout)
                bindings[19], (ImageView) bindings[23], (ImageView) bindings[24], (ImageView)
                bindings[25], (ImageView) bindings[26], (CustomButton) bindings[20], (RelativeLayout)
                bindings[1], (LinearLayout) bindings[17], (CustomButton) bindings[21], (TextView)
                bindings[2], (TextView) bindings[3], (CustomAlertBlock) bindings[15], (TextView)
                bindings[5], (TextView) bindings[8], (TextView) bindings[11], (TextView)
                bindings[14]);
        // Clearing the tags of bound views drops the layout markers by which mapBindings located
        // them.
        actionsLayout.setTag(null);
        buttonSecondary.setTag(null);
        rootLayout.setTag(null);
        container.setTag(null);
        frameLayout = ((FrameLayout) bindings[0]);
        frameLayout.setTag(null);
        rowFirst = ((RelativeLayout) bindings[10]);
        rowFirst.setTag(null);
        titleFirst = ((TextView) bindings[12]);
        titleFirst.setTag(null);
        rowSecond = ((RelativeLayout) bindings[13]);
        rowSecond.setTag(null);
        emptyView = ((CustomImageAndTextView) bindings[16]);
        emptyView.setTag(null);
        planCard = ((CustomCardSubsPlan) bindings[18]);
        planCard.setTag(null);
        rowThird = ((RelativeLayout) bindings[4]);
        rowThird.setTag(null);
        titleThird = ((TextView) bindings[6]);
        titleThird.setTag(null);
        rowFourth = ((RelativeLayout) bindings[7]);
        rowFourth.setTag(null);
        titleFourth = ((TextView) bindings[9]);
        titleFourth.setTag(null);
        buttonPrimary.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        alertBlock.setTag(null);
        labelThree.setTag(null);
        labelFour.setTag(null);
        labelOne.setTag(null);
        labelTwo.setTag(null);
        // Stores this binding on the root view so the library can later look the binding up from
        // that view.
        setRootTag(root);
        // The listeners are built before invalidateAll so they exist when the first pass runs the
        // 0x200 block that attaches them.
        notificationLinkListener = new RowClickListener(this, 2);
        planClickListener = new RowClickListener(this, 3);
        compareClickListener = new RowClickListener(this, 4);
        mergeClickListener = new RowClickListener(this, 5);
        expandClickListener = new RowClickListener(this, 1);
        // Sets only bit 0x200 and schedules the first bind; that bit is inside every mask, so
        // every view gets its initial state.
        invalidateAll();
    }

    /**
     * Local field 4, which is mergeAllowed, sets bit 0x10. Only a whole-value change (field id 0)
     * marks the binding dirty. Any other id returns false and requests no rebind.
     */
    private boolean onChangeMergeAllowed(MutableLiveData<Boolean> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            // The lock is the one executeBindings holds while it reads and resets mDirtyFlags, so
            // a bit set here is never lost between that read and reset.
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the icon LiveData at local id 1; bit 0x2 rebinds the empty view's image and texts.
     */
    private boolean onChangeDrawable(MutableLiveData<Drawable> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles errorVisible at local id 5; bit 0x20 drives the empty view's visibility.
     */
    private boolean onChangeErrorVisible(MutableLiveData<Boolean> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles notificationsAlertVisible at local id 6; bit 0x40 drives the alert block's
     * visibility.
     */
    private boolean onChangeNotificationsAlertVisible(MutableLiveData<Boolean> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles processing at local id 7; bit 0x80 drives actionsLayout, container and the plan
     * card.
     */
    private boolean onChangeProcessing(MutableLiveData<Boolean> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles expanded at local id 0; bit 0x1 drives the four rows and the subtitle.
     */
    private boolean onChangeExpanded(MutableLiveData<Boolean> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the selected index list at local id 2; bit 0x4 drives the enabled state of both
     * buttons.
     */
    private boolean onChangeIndexList(MutableLiveData<List<Integer>> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles priceText at local id 3; bit 0x8 rebinds the plan card.
     */
    private boolean onChangePriceText(MutableLiveData<String> observable, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The library calls this when an observed LiveData changes. localFieldId is the id passed to
     * updateLiveDataRegistration in executeBindings, and a true result leads to a rebind. Ids
     * outside 0 to 7 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeExpanded((MutableLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeDrawable((MutableLiveData<Drawable>) observable, fieldId);
            case 2:
                return onChangeIndexList((MutableLiveData<List<Integer>>) observable, fieldId);
            case 3:
                return onChangePriceText((MutableLiveData<String>) observable, fieldId);
            case 4:
                return onChangeMergeAllowed((MutableLiveData<Boolean>) observable, fieldId);
            case 5:
                return onChangeErrorVisible((MutableLiveData<Boolean>) observable, fieldId);
            case 6:
                return onChangeNotificationsAlertVisible((MutableLiveData<Boolean>) observable, fieldId);
            case 7:
                return onChangeProcessing((MutableLiveData<Boolean>) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel( MergeFragment ViewModel)
    {
        this.viewModel = ViewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int id, View v)
    {
        switch (id)
        {
            case 1:
            {
                MergeFragment model = viewModel;
                boolean shouldRun = (viewModel != null);
                if (shouldRun)
                {
                    model.onToggleExpand();
                }
                break;
            }
            case 2:
            {
                MergeFragment model = viewModel;
                boolean shouldRun = (viewModel != null);
                if (shouldRun)
                {
                    model.onNotificationClick(v);
                }
                break;
            }
            case 3:
            {
                MergeFragment model = viewModel;
                boolean shouldRun = (model != null);
                if (shouldRun)
                {
                    model.onCreateBackup();
                }
                break;
            }
            case 4:
            {
                MergeFragment model = viewModel;
                boolean shouldRun = (model != null);
                if (shouldRun)
                {
                    model.onCompareClick();
                }
                break;
            }
            case 5:
            {
                MergeFragment model = viewModel;
                boolean shouldRun = (model != null);
                if (shouldRun)
                {
                    model.onMergeClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings()
    {
        // Copying and zeroing under the lock means a change that arrives during this pass sets a
        // fresh bit and triggers another pass, instead of being erased.
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when the model or a LiveData value is null;
        // safeUnbox turns a null Boolean into false.
        int viewModelExpandedViewFirstRvVISBINVISGONE = 0;
        boolean viewModelExpanded = false;
        boolean viewModelSelectedIndicesSize22Int22 = false;
        int notificationsAlertVisibility = 0;
        android.graphics.drawable.Drawable viewModelIcon = null;
        LiveData<List<Integer>> viewModelSelectedIndices = null;
        LiveData<Boolean> viewModelNotificationsAlertVisible = null;
        boolean mergeEnabled = false;
        boolean viewModelSelectedIndicesSize2 = false;
        String viewModelPriceText = null;
        LiveData<Drawable> viewModelIcon1 = null;
        LiveData<Boolean> processing = null;
        LiveData<Boolean> errorVisible = null;
        LiveData<Boolean> mergeAllowed = null;
        int viewModelErrorVisibleViewVISBINVISGONE = 0;
        LiveData<String> viewModelPriceText1 = null;
        int controlsVisibility = 0;
        int planVisibility = 0;
        LiveData<Boolean> viewModelExpanded1 = null;

        MergeFragment model = viewModel;

        // 0x3ff covers the eight field bits plus bits 8 and 9; with none of them set, no LiveData
        // is read.
        if ((dirtyFlags & 0x3ffL) != 0)
        {
            // 0x301 is the expanded bit plus the model and invalidate bits. 0x302, 0x308, 0x320,
            // 0x340 and 0x380 follow the same pattern for the other fields.
            if ((dirtyFlags & 0x301L) != 0)
            {
                if (model != null)
                {
                    viewModelExpanded1 = model.expanded;
                }
                // Registering under id 0 routes later changes of expanded to onFieldChange.
                // Passing null when there is no model drops the earlier observer.
                updateLiveDataRegistration(0, viewModelExpanded1);

                viewModelExpanded = safeUnbox(viewModelExpanded1 != null ? viewModelExpanded1.getValue() : null);
                if ((dirtyFlags & 0x301L) != 0)
                {
                    if (viewModelExpanded)
                    {
                        dirtyFlags |= 0x200000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE. The rows and subtitle are hidden when
                // expanded is true and shown when it is false or null.
                viewModelExpandedViewFirstRvVISBINVISGONE = viewModelExpanded ? 8 : 0;
            }
            if ((dirtyFlags & 0x302L) != 0)
            {

                if (model != null)
                {
                    viewModelIcon1 = model.icon;
                }
                updateLiveDataRegistration(1, viewModelIcon1);

                viewModelIcon = viewModelIcon1 != null ? viewModelIcon1.getValue() : null;
            }
            // 0x314 adds the mergeAllowed bit 0x10 to the selection bit, so a mergeAllowed change
            // also recomputes the selection size that gates it.
            if ((dirtyFlags & 0x314L) != 0)
            {

                if (model != null)
                {
                    viewModelSelectedIndices = model.selectedIndices;
                }
                updateLiveDataRegistration(2, viewModelSelectedIndices);

                List<Integer> viewModelSelectedIndicesValue = viewModelSelectedIndices != null ?
                        viewModelSelectedIndices.getValue() : null;
                // A null list counts as size 0. Example: three selected indices give size 3, so
                // the at-least-two test is true and the exactly-two test is false.
                int viewModelSelectedIndicesSize = viewModelSelectedIndicesValue != null ?
                        viewModelSelectedIndicesValue.size() : 0;
                viewModelSelectedIndicesSize2 = viewModelSelectedIndicesSize >= 2;
                if ((dirtyFlags & 0x314L) != 0)
                {
                    if (viewModelSelectedIndicesSize2)
                    {
                        dirtyFlags |= 0x80000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The 0x304 mask leaves out the mergeAllowed bit 0x10, so compare's enabled state
                // depends only on the selection.
                if ((dirtyFlags & 0x304L) != 0)
                {
                    // Compare is enabled only for exactly two selected; one or three leave it
                    // disabled.
                    viewModelSelectedIndicesSize22Int22 = viewModelSelectedIndicesSize == 2;
                    if ((dirtyFlags & 0x304L) != 0)
                    {
                        if (viewModelSelectedIndicesSize22Int22)
                        {
                            dirtyFlags |= 0x2000000L;
                        }
                        else
                        {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                }

            }
            if ((dirtyFlags & 0x308L) != 0)
            {

                if (model != null)
                {
                    viewModelPriceText1 = model.priceText;
                }
                updateLiveDataRegistration(3, viewModelPriceText1);

                viewModelPriceText = viewModelPriceText1 != null ? viewModelPriceText1.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0)
            {

                if (model != null)
                {
                    errorVisible = model.errorVisible;
                }
                updateLiveDataRegistration(5, errorVisible);

                boolean viewModelErrorVisible = safeUnbox(errorVisible != null ? errorVisible.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0)
                {
                    if (viewModelErrorVisible)
                    {
                        dirtyFlags |= 0x800000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // The empty view shows (0) when errorVisible is true, and is gone (8) when it is
                // false or null.
                viewModelErrorVisibleViewVISBINVISGONE = viewModelErrorVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x340L) != 0)
            {

                if (model != null)
                {
                    viewModelNotificationsAlertVisible = model.notificationsAlertVisible;
                }
                updateLiveDataRegistration(6, viewModelNotificationsAlertVisible);

                boolean notificationsAlertVisible = safeUnbox(viewModelNotificationsAlertVisible != null ? viewModelNotificationsAlertVisible.getValue() :
                        null);
                if ((dirtyFlags & 0x340L) != 0)
                {
                    if (notificationsAlertVisible)
                    {
                        dirtyFlags |= 0x2000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // The alert block shows only while notificationsAlertVisible is true; a null value
                // hides it.
                notificationsAlertVisibility = notificationsAlertVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x380L) != 0)
            {

                if (model != null)
                {
                    processing = model.processing;
                }
                updateLiveDataRegistration(7, processing);

                boolean processing1 = safeUnbox(processing != null ? processing.getValue() : null);
                if ((dirtyFlags & 0x380L) != 0)
                {
                    if (processing1)
                    {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                    else
                    {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // While processing is true the action controls are gone and the plan card shows;
                // otherwise the reverse. Because null counts as false, the card starts hidden.
                controlsVisibility = processing1 ? 8 : 0;
                planVisibility = processing1 ? 0 : 8;
            }
        }
    // 0x80000 is set above only when at least two indices are selected. mergeAllowed is therefore
    // read and registered as field 4 only in that case.
    if((dirtyFlags&0x80000L)!=0)

    {

        if (model != null)
        {
            mergeAllowed = model.mergeAllowed;
        }
        updateLiveDataRegistration(4, mergeAllowed);

        // With two or more selected, the merge button's enabled state takes the value of
        // mergeAllowed.
        mergeEnabled = safeUnbox(mergeAllowed != null ? mergeAllowed.getValue() : null);
    }
    // Example: mergeAllowed true with one selected index leaves 0x80000 unset, so mergeEnabled
    // stays false and merge is disabled. With two selected, merge follows mergeAllowed.
    if((dirtyFlags&0x314L)!=0)

    {
        // the merge button needs at least two selected files
        if (!viewModelSelectedIndicesSize2)
        {
            mergeEnabled = false;
        }
        if (mergeEnabled)
        {
            dirtyFlags |= 0x800L;
        }
        else
        {
            dirtyFlags |= 0x400L;
        }
    }
    else
    {
        // When the selection bits are clear, the merge button is not updated below, so this value
        // is never applied.
        mergeEnabled = false;
    }
    if((dirtyFlags&0x380L)!=0)

    {
        // actionsLayout and container share one visibility value, and the plan card takes the
        // opposite one.
        this.actionsLayout.setVisibility(controlsVisibility);
        this.container.setVisibility(controlsVisibility);
        this.planCard.setVisibility(planVisibility);
    }
    if((dirtyFlags&0x304L)!=0)

    {
        this.buttonSecondary.setEnabled(viewModelSelectedIndicesSize22Int22);
    }
    // Only invalidateAll sets 0x200, so listeners and fonts are applied at the first bind and
    // after a full invalidation, not on setViewModel or LiveData changes.
    if((dirtyFlags&0x200L)!=0)

    {
        this.buttonSecondary.setOnClickListener(this.compareClickListener);
        this.rootLayout.setOnClickListener(this.expandClickListener);
        TextView viewFirst = titleFirst;
        // Each call passes a font name and a size in pixels read from a dimension resource. Three
        // row titles use light at fontSize18, the title and subtitle use book at fontSize20, and
        // the four labels use book at fontSize18.
        TextViewBinder.applyFontAndSize(viewFirst, "light", viewFirst.getResources().getDimension(R.dimen.fontSize18));
        this.planCard.setOnClickListener(this.planClickListener);
        TextView viewThird = titleThird;
        TextViewBinder.applyFontAndSize(viewThird, "light", viewThird.getResources().getDimension(R.dimen.fontSize18));
        TextView viewFourth = titleFourth;
        TextViewBinder.applyFontAndSize(viewFourth, "light", viewFourth.getResources().getDimension(R.dimen.fontSize18));
        this.buttonPrimary.setOnClickListener(mergeClickListener);
        TextView view = titleText;
        TextViewBinder.applyFontAndSize(view, "book", view.getResources().getDimension(R.dimen.fontSize20));
        TextView view2 = subtitleText;
        TextViewBinder.applyFontAndSize(view2, "book", view2.getResources().getDimension(R.dimen.fontSize20));
        // The alert block gets the notification listener through bindLinkClick, not
        // setOnClickListener.
        CustomAlertBlockBinding.bindLinkClick(alertBlock, notificationLinkListener);
        TextView view3 = labelThree;
        TextViewBinder.applyFontAndSize(view3, "book", view3.getResources().getDimension(R.dimen.fontSize18));
        TextView viewS = labelFour;
        TextViewBinder.applyFontAndSize(viewS, "book", viewS.getResources().getDimension(R.dimen.fontSize18));
        TextView viewT = labelOne;
        TextViewBinder.applyFontAndSize(viewT, "book", viewT.getResources().getDimension(R.dimen.fontSize18));
        TextView viewU = labelTwo;
        TextViewBinder.applyFontAndSize(viewU, "book", viewU.getResources().getDimension(R.dimen.fontSize18));

    }
        if ((dirtyFlags & 0x301L)!=0)

    {
        // All five views share one value, so toggling expanded shows or hides them together.
        this.rowFirst.setVisibility(viewModelExpandedViewFirstRvVISBINVISGONE);
        this.rowSecond.setVisibility(viewModelExpandedViewFirstRvVISBINVISGONE);
        this.rowThird.setVisibility(viewModelExpandedViewFirstRvVISBINVISGONE);
        this.rowFourth.setVisibility(viewModelExpandedViewFirstRvVISBINVISGONE);
        this.subtitleText.setVisibility(viewModelExpandedViewFirstRvVISBINVISGONE);
    }
    if((dirtyFlags&0x320L)!=0)

    {
        this.emptyView.setVisibility(viewModelErrorVisibleViewVISBINVISGONE);
    }
    if((dirtyFlags&0x302L)!=0)

    {
        // The icon comes from the model, while both texts are fixed string resources that are read
        // again on each icon change.
        CustomImageAndTextViewBinding.bindImageAndTexts(this.emptyView, viewModelIcon, this
                .emptyView.getResources().getString(R.string.TXT_EMPTY_FILES),
                        this.emptyView.getResources().getString(R.string
                                        .TXT_EMPTY_PROCESSED_MESSAGE));
    }
    if((dirtyFlags&0x308L)!=0)

    {
        // The plan card gets false, a fixed buy label, the model's price text, which may be null,
        // and a background drawable loaded from resources on each price change.
        CustomCardSubsPlanBinding
                .bindPlan(this.planCard, false, this.planCard.getResources().getString(R.string
                        .TXT_MULTIFILE_BUY), viewModelPriceText,
                        AppCompatResources.getDrawable(this.planCard.getContext(), R.drawable.ui_decorator_background_5));
    }
    if((dirtyFlags&0x314L)!=0)

    {
        // Applies the merge state computed above whenever the selection or mergeAllowed bits are
        // dirty.
        this.buttonPrimary.setEnabled(mergeEnabled);
    }
    if((dirtyFlags&0x340L)!=0)

    {
        // Uses the value derived from notificationsAlertVisible above.
        this.alertBlock.setVisibility(notificationsAlertVisibility);
    }
}
/**
 * Returns true while any dirty bit is set. This includes the initial -1 that stands until
 * invalidateAll runs in the constructor.
 */
@Override
    public boolean hasPendingBindings(){
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

/**
 * Assigns rather than ORs, so any pending bits are replaced by 0x200 alone. Since 0x200 lies in
 * every mask, no pending update is skipped.
 */
@Override
    public void invalidateAll(){
        synchronized (this)
        {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
