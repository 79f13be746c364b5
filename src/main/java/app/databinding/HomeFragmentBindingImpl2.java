/*
 * Mirrors ten LiveData fields of a ResultsFragment model onto a category layout's views and sends
 * two click actions back to that model. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and each observed LiveData change reaches onFieldChange, which sets one bit
 * per field. executeBindings then snapshots and clears the flags, re-reads and re-registers only
 * the LiveData groups whose bits are set, and applies the values as visibility, text, chart and
 * card bindings. Every later read or write of mDirtyFlags sits in a synchronized block on this
 * instance, so a change arriving during a bind is kept for the next pass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import graphics.ChartSlice;
import app.results.ResultsFragment;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConcentricChart;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;

import java.util.List;

/**
 * Bits 0x1 through 0x200 of mDirtyFlags stand for the LiveData fields with local ids 0 through 9,
 * 0x400 for a newly set model and 0x800 for a full invalidation. Every LiveData read mask in
 * executeBindings contains 0xc00, so either of the two high bits refreshes all ten groups, while
 * the constant setup block reacts to 0x800 alone.
 */
public class HomeFragmentBindingImpl2 extends CategoryFragmentBinding implements RowClickListener.RowClickCallback {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with these IDs land in slots 10 to 13 of the array mapBindings returns; slots 0 to
        // 9 hold the other bound views, and the private constructor reads every one of the
        // fourteen slots by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 10);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 11);
        sViewsWithIds.put(R.id.container_home, 12);
        sViewsWithIds.put(R.id.subcategories, 13);
    }

    // views
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final CustomCardSubsPlan subscriptionPlanView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final CustomCategoryDescriptionBlock descriptionBlock;
    @NonNull
    private final View separatorView2;
    @NonNull
    private final TextView footerText;

    // callbacks
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Shared target of both RowClickListener instances: source id 1 comes from mCallback1 and 2
     * from mCallback2. The model is copied to a local once, and a null model makes the click a
     * no-op instead of a NullPointerException; an id other than 1 or 2 falls through the switch
     * and does nothing.
     */
    @Override
    public final void onRowClick(final int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        ResultsFragment viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch (sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBuyAllClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.reloadData();
                }
                break;
            }
        }
    }
    /**
     * Installed on subscriptionPlanView in the 0x800 block; its source id 2 makes onRowClick call
     * reloadData on the model.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root into a 14-slot array, one more than the highest slot
     * index 13 in sViewsWithIds.
     */
    public HomeFragmentBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 10 as the observable field count, matching the ten LiveData local ids handled in
     * onFieldChange; the superclass views are taken from slots 8, 3, 12, 4, 11, 10 and 13 in the
     * order its constructor declares them.
     */
    private HomeFragmentBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (CustomHomeCard) bindings[8]
            , (CustomConcentricChart) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ScrollView) bindings[11]
            , (View) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Each bound view's tag is reset to null once mapBindings has placed it in the array.
        this.homeCard.setTag(null);
        this.concentricChart.setTag(null);
        this.secondLayout.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionBlock = (CustomCategoryDescriptionBlock) bindings[2];
        this.descriptionBlock.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.separatorView2 = (View) bindings[6];
        this.separatorView2.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.footerText.setTag(null);
        this.subscriptionPlanView = (CustomCardSubsPlan) bindings[9];
        this.subscriptionPlanView.setTag(null);
        // Attaches this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listeners.RowClickListener(this, 1);
        mCallback2 = new app.ui.listeners.RowClickListener(this, 2);
        // Starts the first bind; only 0x800 is set, but every mask contains it, so the first
        // executeBindings binds every view.
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than OR-ing it in; field bits already pending are still covered because
     * every LiveData mask contains 0x800.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set. The field starts at -1, so this is already true before the
     * constructor's invalidateAll runs, and only the clearing step in executeBindings returns it
     * to false.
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
     * Generic setter the library calls with a variable id; id 1 is viewModel, and a value that is
     * not a ResultsFragment would fail the cast with ClassCastException. Any other id returns
     * false to report that nothing was set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((app.results.ResultsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before 0x400 is flagged so the rebind reads the new one; because every
     * LiveData mask contains 0x400, all ten fields are re-read and their observers registered
     * against the new model's LiveData. notifyPropertyChanged(1) then tells listeners on this
     * binding that the viewModel variable changed.
     */
    @Override
    public void setViewModel(@Nullable app.results.ResultsFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The library calls this when a LiveData registered under localFieldId emits. Each case casts
     * to the LiveData type that id was registered with and sets bit 1 << id, so id 5 sets 0x20;
     * returning true makes the library schedule a rebind, and an id outside 0 to 9 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBooleanField0((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeStringField1((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeStringField2((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeBooleanField3((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeStringField4((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeListField5((androidx.lifecycle.MutableLiveData<List<ChartSlice>>) object, fieldId);
            case 6 :
                return onChangeStringField6((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeStringField7((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeBooleanField8((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeBooleanField9((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed, the only event that marks the bit; any
     * other fieldId reports no change. The nine handlers below follow the same pattern with their
     * own bit.
     */
    private boolean onChangeBooleanField0(androidx.lifecycle.MutableLiveData<Boolean> ViewModelisBloodGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 shares mask 0xc12 with the price bit 0x10, so a change to either label or price
     * re-reads both before bindPlan.
     */
    private boolean onChangeStringField1(androidx.lifecycle.MutableLiveData<String> ViewModelbuyAllLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField2(androidx.lifecycle.MutableLiveData<String> ViewModelthumbnailPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives both the chart's animate flag and secondLayout's visibility.
     */
    private boolean onChangeBooleanField3(androidx.lifecycle.MutableLiveData<Boolean> ViewModelhasMultipleGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField4(androidx.lifecycle.MutableLiveData<String> ViewModelbuyAllPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only re-sends the slice list to concentricChart.
     */
    private boolean onChangeListField5(androidx.lifecycle.MutableLiveData<List<ChartSlice>> ViewModelchartSlicesLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField6(androidx.lifecycle.MutableLiveData<String> ViewModeliconPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringField7(androidx.lifecycle.MutableLiveData<String> ViewModeltitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 toggles separatorView2 and footerText in opposite directions.
     */
    private boolean onChangeBooleanField8(androidx.lifecycle.MutableLiveData<Boolean> ViewModelpurchasePending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 affects only subscriptionPlanView's visibility.
     */
    private boolean onChangeBooleanField9(androidx.lifecycle.MutableLiveData<Boolean> ViewModelisBuyAllVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a LiveData change arriving
        // mid-bind sets a fresh bit and causes another pass rather than being lost; the rest of
        // the method works on the local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views only through blocks guarded by the same masks that
        // recompute them, so a skipped group leaves its views untouched.
        LiveData<Boolean> viewModelIsBloodGroup = null;
        Boolean viewModelIsBloodGroupGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBloodGroupGetValue = false;
        int viewModelIsBloodGroupViewVISIBLEViewGONE = 0;
        LiveData<String> viewModelBuyAllLabel = null;
        java.lang.String viewModelBuyAllLabelGetValue1 = null;
        LiveData<String> viewModelBuyAllPrice = null;
        java.lang.String viewModelBuyAllPriceGetValue1 = null;
        LiveData<String> viewModelThumbnailPath = null;
        java.lang.String viewModelThumbnailPathGetValue1 = null;
        LiveData<Boolean> viewModelHasMultipleGroups = null;
        Boolean viewModelHasMultipleGroupsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasMultipleGroupsGetValue1 = false;
        int viewModelHasMultipleGroupsViewVISIBLEViewGONE = 0;
        LiveData<List<ChartSlice>> viewModelChartSlicesLiveData = null;
        java.util.List<ChartSlice> viewModelChartSlicesLiveDataGetValue = null;
        LiveData<String> viewModelIconPath = null;
        java.lang.String viewModelIconPathGetValue1 = null;
        LiveData<String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGetValue1 = null;
        LiveData<Boolean> viewModelPurchasePending = null;
        Boolean viewModelPurchasePendingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPurchasePendingGetValue1 = false;
        int viewModelPurchasePendingViewGONEViewVISIBLE = 0;
        int viewModelPurchasePendingViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelIsBuyAllVisible = null;
        Boolean viewModelIsBuyAllVisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBuyAllVisibleGetValue = false;
        int viewModelIsBuyAllVisibleViewVISIBLEViewGONE = 0;
        // Read once so the whole pass uses one model reference even if setViewModel runs
        // meanwhile.
        app.results.ResultsFragment viewModel = mViewModel;

        // 0xfff covers all twelve bits that callers set; with none of them set, every block below
        // does nothing.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Mask 0xc01 joins the isBloodGroup bit 0x1 with the new-model and invalidation bits.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBloodGroup
                        viewModelIsBloodGroup = viewModel.isBloodGroup;
                    }
                    // Runs even when the LiveData is null so that an observer left from a previous
                    // model is dropped; a non-null LiveData is observed under local id 0.
                    updateLiveDataRegistration(0, viewModelIsBloodGroup);


                    // safeUnbox below turns a missing or null value into false, so homeCard ends
                    // up GONE until isBloodGroup holds true.
                    if (viewModelIsBloodGroup != null) {
                        // read viewModel.isBloodGroup.getValue()
                        viewModelIsBloodGroupGetValue = viewModelIsBloodGroup.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBloodGroup.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsBloodGroupGetValue = ViewDataBinding.safeUnbox(viewModelIsBloodGroupGetValue);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBloodGroupGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBloodGroup.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsBloodGroupViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBloodGroupGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Label and price are fetched together because bindPlan takes both: a price change
            // sets 0x10, 0x10 & 0xc12 is non-zero, and both values are read again.
            if ((dirtyFlags & 0xc12L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buyAllLabel
                    viewModelBuyAllLabel = viewModel.buyAllLabel;
                    // read viewModel.buyAllPrice
                    viewModelBuyAllPrice = viewModel.buyAllPrice;
                }
                // Ids 1 and 4 match the cases in onFieldChange that route back to bits 0x2 and
                // 0x10.
                updateLiveDataRegistration(1, viewModelBuyAllLabel);
                updateLiveDataRegistration(4, viewModelBuyAllPrice);


                if (viewModelBuyAllLabel != null) {
                    // read viewModel.buyAllLabel.getValue()
                    viewModelBuyAllLabelGetValue1 = viewModelBuyAllLabel.getValue();
                }


                if (viewModelBuyAllPrice != null) {
                    // read viewModel.buyAllPrice.getValue()
                    viewModelBuyAllPriceGetValue1 = viewModelBuyAllPrice.getValue();
                }
            }
            // The thumbnailPath string becomes subtitleText's text further down.
            if ((dirtyFlags & 0xc04L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.thumbnailPath
                        viewModelThumbnailPath = viewModel.thumbnailPath;
                    }
                    updateLiveDataRegistration(2, viewModelThumbnailPath);


                    if (viewModelThumbnailPath != null) {
                        // read viewModel.thumbnailPath.getValue()
                        viewModelThumbnailPathGetValue1 = viewModelThumbnailPath.getValue();
                    }
            }
            // A null hasMultipleGroups value unboxes to false, which hides secondLayout and passes
            // false to the chart's animation binding.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMultipleGroups
                        viewModelHasMultipleGroups = viewModel.hasMultipleGroups;
                    }
                    updateLiveDataRegistration(3, viewModelHasMultipleGroups);


                    if (viewModelHasMultipleGroups != null) {
                        // read viewModel.hasMultipleGroups.getValue()
                        viewModelHasMultipleGroupsGetValue = viewModelHasMultipleGroups.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMultipleGroups.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHasMultipleGroupsGetValue1 = ViewDataBinding.safeUnbox(viewModelHasMultipleGroupsGetValue);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasMultipleGroupsGetValue1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMultipleGroups.getValue()) ? View.VISIBLE : View.GONE
                    viewModelHasMultipleGroupsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasMultipleGroupsGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The slice list may remain null when the model or its LiveData is absent; it is
            // handed to bindValues unchanged.
            if ((dirtyFlags & 0xc20L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.chartSlicesLiveData
                        viewModelChartSlicesLiveData = viewModel.chartSlicesLiveData;
                    }
                    updateLiveDataRegistration(5, viewModelChartSlicesLiveData);


                    if (viewModelChartSlicesLiveData != null) {
                        // read viewModel.chartSlicesLiveData.getValue()
                        viewModelChartSlicesLiveDataGetValue = viewModelChartSlicesLiveData.getValue();
                    }
            }
            // iconPath feeds descriptionBlock through bindDescription.
            if ((dirtyFlags & 0xc40L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.iconPath
                        viewModelIconPath = viewModel.iconPath;
                    }
                    updateLiveDataRegistration(6, viewModelIconPath);


                    if (viewModelIconPath != null) {
                        // read viewModel.iconPath.getValue()
                        viewModelIconPathGetValue1 = viewModelIconPath.getValue();
                    }
            }
            // The model's titleText LiveData supplies the titleText view's text.
            if ((dirtyFlags & 0xc80L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                    updateLiveDataRegistration(7, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextGetValue1 = viewModelTitleText.getValue();
                    }
            }
            // One boolean drives two opposite visibilities: true gives GONE for separatorView2 and
            // VISIBLE for footerText, false the reverse, and a null value counts as false.
            if ((dirtyFlags & 0xd00L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.purchasePending
                        viewModelPurchasePending = viewModel.purchasePending;
                    }
                    updateLiveDataRegistration(8, viewModelPurchasePending);


                    if (viewModelPurchasePending != null) {
                        // read viewModel.purchasePending.getValue()
                        viewModelPurchasePendingGetValue = viewModelPurchasePending.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.purchasePending.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPurchasePendingGetValue1 = ViewDataBinding.safeUnbox(viewModelPurchasePendingGetValue);


                    if ((dirtyFlags & 0xd00L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelPurchasePendingGetValue1) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.purchasePending.getValue()) ? View.GONE : View.VISIBLE
                    viewModelPurchasePendingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPurchasePendingGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.purchasePending.getValue()) ? View.VISIBLE : View.GONE
                    viewModelPurchasePendingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPurchasePendingGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isBuyAllVisible, with null unboxed to false, decides whether subscriptionPlanView is
            // shown.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBuyAllVisible
                        viewModelIsBuyAllVisible = viewModel.isBuyAllVisible;
                    }
                    updateLiveDataRegistration(9, viewModelIsBuyAllVisible);


                    if (viewModelIsBuyAllVisible != null) {
                        // read viewModel.isBuyAllVisible.getValue()
                        viewModelIsBuyAllVisibleGetValue = viewModelIsBuyAllVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBuyAllVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsBuyAllVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsBuyAllVisibleGetValue);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBuyAllVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBuyAllVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsBuyAllVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBuyAllVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Setup that depends on no LiveData runs only when 0x800 is set, that is after
        // invalidateAll; setting a new model alone does not repeat it.
        if ((dirtyFlags & 0x800L) != 0) {

            // mCallback1 makes the card's link call onBuyAllClicked on the model through
            // onRowClick.
            app.binding.CustomHomeCardBinding.bindLinkListener(this.homeCard, mCallback1);
            // Title, description and decorator drawable come from resources and the other
            // arguments are fixed, so the card looks the same after every invalidation.
            app.binding.CustomHomeCardBinding.bindCard(this.homeCard, this.homeCard.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_TITLE), this.homeCard.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_DESCRIPTION), "", androidx.appcompat.content.res.AppCompatResources.getDrawable(this.homeCard.getContext(), R.drawable.ui_decorator_card_4), false, true, "blue_grey", true);
            // Fonts and sizes are applied only on invalidation, not on each text update.
            app.bindings.TextViewBinder.applyFontAndSize(this.titleText, "book", this.titleText.getResources().getDimension(R.dimen.fontSize20));
            app.bindings.TextViewBinder.applyFontAndSize(this.subtitleText, "book", this.subtitleText.getResources().getDimension(R.dimen.fontSize18));
            app.bindings.TextViewBinder.applyFontAndSize(this.footerText, "light", this.footerText.getResources().getDimension(R.dimen.fontSize14));
            this.subscriptionPlanView.setOnClickListener(mCallback2);
        }
        // Worked case: if only purchasePending changed, dirtyFlags is 0x100; 0x100 & 0xc01 is 0,
        // so homeCard is left alone and, of the blocks here, only the 0xd00 one runs.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.homeCard.setVisibility(viewModelIsBloodGroupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // bindValues receives whatever list the chart LiveData held, null included.
            app.binding.CustomConcentricChartBinding.bindValues(this.concentricChart, viewModelChartSlicesLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Chart animation and secondLayout visibility follow the same unboxed
            // hasMultipleGroups value.
            app.binding.CustomConcentricChartBinding.bindVisibleAndAnimate(this.concentricChart, androidxDatabindingViewDataBindingSafeUnboxViewModelHasMultipleGroupsGetValue1);
            this.secondLayout.setVisibility(viewModelHasMultipleGroupsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGetValue1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            app.binding.CustomCategoryDescriptionBlockBinding.bindDescription(this.descriptionBlock, viewModelIconPathGetValue1);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelThumbnailPathGetValue1);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.separatorView2.setVisibility(viewModelPurchasePendingViewGONEViewVISIBLE);
            this.footerText.setVisibility(viewModelPurchasePendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.subscriptionPlanView.setVisibility(viewModelIsBuyAllVisibleViewVISIBLEViewGONE);
        }
        // Runs when label, price, the model or an invalidation changes; the first bindPlan
        // argument is always false and the background drawable is resolved again on each call.
        if ((dirtyFlags & 0xc12L) != 0) {

            app.binding.CustomCardSubsPlanBinding.bindPlan(this.subscriptionPlanView, false, viewModelBuyAllLabelGetValue1, viewModelBuyAllPriceGetValue1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subscriptionPlanView.getContext(), R.drawable.ui_decorator_background_5));
        }
    }
}
