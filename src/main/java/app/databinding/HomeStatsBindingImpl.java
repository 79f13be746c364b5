/*
 * Binds a statistics section of the home screen to sixteen LiveData fields of a HomeFragment and
 * forwards clicks on its action button to that fragment. A LiveData change enters through
 * onFieldChange, which routes it by local field id to an onChange method that sets one dirty bit
 * (field n sets 1 << n); setViewModel sets 0x10000 and invalidateAll sets 0x20000. executeBindings
 * then takes the bits, re-reads and re-registers only the fields whose masks match, and writes
 * their values to caption texts, divider backgrounds, the chart and the section visibility.
 * Observer callbacks and the binding pass share the dirty bits, so each later read or change of
 * them happens under synchronized(this).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomPlainChartBinding;
import app.bindings.TextViewBinder;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomPlainChart;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import graphics.ChartSlice;

import java.util.List;

/**
 * Implements RowClickCallback so the RowClickListener built in the constructor can call back into
 * onRowClick.
 */
public class HomeStatsBindingImpl extends ChartSectionBinding implements RowClickListener.RowClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.legend, 18);
    }

    // views
    @NonNull
    private final TextView firstValue;
    @NonNull
    private final TextView firstCaption;
    @NonNull
    private final View firstDivider;
    @NonNull
    private final TextView secondCaption;
    @NonNull
    private final View secondDivider;
    @NonNull
    private final TextView thirdCaption;
    @NonNull
    private final View thirdDivider;
    @NonNull
    private final TextView fourthCaption;
    @NonNull
    private final TextView fourthValue;
    @NonNull
    private final View fifthDivider;
    @NonNull
    private final TextView fifthCaption;
    @NonNull
    private final View sixthDivider;
    @NonNull
    private final TextView sixthCaption;
    @NonNull
    private final View seventhDivider;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Bits 0x1 through 0x8000 stand for local fields 0 to 15, 0x10000 for a new view model and
     * 0x20000 for a full rebind; the -1 start value is overwritten by invalidateAll at the end of
     * the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 19-slot array, indices 0 to 18, which the private
     * constructor unpacks by index.
     */
    public HomeStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Reached for local field 8, which executeBindings registers to viewModel.category1Background.
     * fieldId 0 is the id ViewDataBinding passes for a LiveData change, so it sets 0x100 (1 << 8)
     * and returns true, letting ViewDataBinding schedule a rebind; any other fieldId leaves the
     * bits alone and returns false. On the next pass 0x100 & 0x30100 is non-zero, so only that
     * Drawable is re-read and fifthDivider's background is reset.
     */
    private boolean onChangeIconC(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6, viewModel.category1Name: fieldId 0 sets 0x40, which mask 0x30040 picks up to
     * re-read the string and write it to fifthCaption.
     */
    private boolean onChangeLabel(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 10, viewModel.category2Background: fieldId 0 sets 0x400, matched by mask
     * 0x30400, which refreshes sixthDivider's background.
     */
    private boolean onChangeIconD(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0, viewModel.category2Name: fieldId 0 sets 0x1, and mask 0x30001 then re-reads
     * the name into sixthCaption.
     */
    private boolean onChangeTitle(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 11, viewModel.category3Background: fieldId 0 sets 0x800, matched by 0x30800,
     * which resets seventhDivider's background.
     */
    private boolean onChangeIconE(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 12, viewModel.category3Name: fieldId 0 sets 0x1000, matched by 0x31000, which
     * writes the name to firstCaption.
     */
    private boolean onChangeHint(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5, viewModel.category4Background: fieldId 0 sets 0x20, matched by 0x30020, which
     * resets firstDivider's background.
     */
    private boolean onChangeIconB(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 9, viewModel.category4Name: fieldId 0 sets 0x200, matched by 0x30200, which
     * writes the name to secondCaption.
     */
    private boolean onChangeCaption(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 15, viewModel.category5Background: fieldId 0 sets 0x8000, the highest field bit,
     * matched by 0x38000 for secondDivider.
     */
    private boolean onChangeIconF(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, viewModel.category5Name: fieldId 0 sets 0x4, matched by 0x30004, which writes
     * the name to thirdCaption.
     */
    private boolean onChangeSubtitle(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4, viewModel.category6Background: fieldId 0 sets 0x10, matched by 0x30010, which
     * resets thirdDivider's background.
     */
    private boolean onChangeIconA(MutableLiveData<Drawable> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 14, viewModel.category6Name: fieldId 0 sets 0x4000, matched by 0x34000, which
     * writes the name to fourthCaption.
     */
    private boolean onChangeDetail(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, viewModel.hasProcessedFile: fieldId 0 sets 0x2, and mask 0x30002 then
     * recomputes whether sectionLayout is VISIBLE or GONE.
     */
    private boolean onChangeHeaderVisible(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, viewModel.showScrollHint: fieldId 0 sets 0x8, and mask 0x30008 re-runs both
     * the chart animation call and the chart's visibility.
     */
    private boolean onChangeListVisible(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, viewModel.categoryItems: fieldId 0 sets 0x80, and mask 0x30080 passes the new
     * slice list to the chart.
     */
    private boolean onChangeItems(MutableLiveData<List<ChartSlice>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 13, viewModel.totalConditionsCount: fieldId 0 sets 0x2000, and mask 0x32000
     * writes the string to fourthValue.
     */
    private boolean onChangeValue(MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case n
     * must stay paired with the LiveData registered under n, and the unchecked casts depend on
     * that pairing. Ids outside 0 to 15 fall through and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeHeaderVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeListVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeIconA((MutableLiveData<Drawable>) object, fieldId);
            case 5 :
                return onChangeIconB((MutableLiveData<Drawable>) object, fieldId);
            case 6 :
                return onChangeLabel((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeItems((MutableLiveData<List<ChartSlice>>) object, fieldId);
            case 8 :
                return onChangeIconC((MutableLiveData<Drawable>) object, fieldId);
            case 9 :
                return onChangeCaption((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeIconD((MutableLiveData<Drawable>) object, fieldId);
            case 11 :
                return onChangeIconE((MutableLiveData<Drawable>) object, fieldId);
            case 12 :
                return onChangeHint((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeValue((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeDetail((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onChangeIconF((MutableLiveData<Drawable>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10000 is part of every read mask (0x30001 through 0x38000), so the next pass reads all
     * sixteen fields from the new model and re-registers each slot, which replaces the observers
     * on the old model's LiveData. The block guarded by 0x20000 alone (fonts and click listener)
     * is not rerun. notifyPropertyChanged(1) tells property listeners about the change before the
     * rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable HomeFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * sourceId is ignored, since only one RowClickListener is built here. The field is copied to a
     * local so the null check and the call see the same reference; with no view model set, a click
     * does nothing.
     */
    @Override
    public final void onRowClick(int sourceId, View callbackArg_0) {
        HomeFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openResultsTab();
        }
    }

    /**
     * Works in two phases. First, for each set bit, it fetches the LiveData from viewModel,
     * re-registers it under its slot and reads its value. Then it writes to the views, each write
     * guarded by the same mask as its read, so the null or false default of a local that was not
     * read never reaches a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A LiveData change arriving during the pass sets a new bit and leads to another pass
        // rather than being erased by the clear.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxValueHeaderVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxValueBViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxValueAViewGONEViewVISIBLE = 0;
        List itemsGetValue = null;
        String category6NameGetValue = null;
        Drawable category1BackgroundGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxValueListVisible = false;
        String category5NameGetValue = null;
        LiveData<Drawable> category4Background = null;
        Drawable category4BackgroundGetValue = null;
        LiveData<String> category1Name = null;
        String category1NameGetValue = null;
        Drawable category2BackgroundGetValue = null;
        String category3NameGetValue = null;
        String category4NameGetValue = null;
        String totalConditionsCountGetValue = null;
        String category2NameGetValue = null;
        Drawable category5BackgroundGetValue = null;
        Drawable category3BackgroundGetValue = null;
        LiveData<String> category2Name = null;
        LiveData<Boolean> hasProcessedFile = null;
        Boolean hasProcessedFileGetValue = null;
        LiveData<String> category5Name = null;
        LiveData<Boolean> showScrollHint = null;
        Boolean showScrollHintGetValue = null;
        LiveData<Drawable> category6Background = null;
        Drawable category6BackgroundGetValue = null;
        LiveData<List<ChartSlice>> categoryItems = null;
        LiveData<Drawable> category1Background = null;
        LiveData<String> category4Name = null;
        LiveData<Drawable> category2Background = null;
        LiveData<Drawable> category3Background = null;
        LiveData<String> category3Name = null;
        LiveData<String> totalConditionsCount = null;
        LiveData<String> category6Name = null;
        LiveData<Drawable> category5Background = null;
        HomeFragment viewModel = this.viewModel;

        // 0x3ffff covers bits 0 to 17, every source that can schedule work; if none is set the
        // whole read phase is skipped.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            if ((dirtyFlags & 0x30001L) != 0) {

                    // With no view model, null is registered under slot 0, which drops any earlier
                    // observer there, and the value stays null.
                    if (viewModel != null) {
                        // read viewModel.category2Name
                        category2Name = viewModel.category2Name;
                    }
                    else {
                        category2Name = null;
                    }
                    updateLiveDataRegistration(0, category2Name);


                if (category2Name != null) {
                    // read viewModel.category2Name.getValue()
                    category2NameGetValue = category2Name.getValue();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasProcessedFile
                        hasProcessedFile = viewModel.hasProcessedFile;
                    }
                    else {
                        hasProcessedFile = null;
                    }
                    updateLiveDataRegistration(1, hasProcessedFile);


                if (hasProcessedFile != null) {
                    // read viewModel.hasProcessedFile.getValue()
                    hasProcessedFileGetValue = hasProcessedFile.getValue();
                }


                // safeUnbox turns a null Boolean (no model or no value yet) into false, so
                // sectionLayout stays GONE until hasProcessedFile holds true.
                androidxDatabindingViewDataBindingSafeUnboxValueHeaderVisible = ViewDataBinding.safeUnbox(hasProcessedFileGetValue);
                if((dirtyFlags & 0x30002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxValueHeaderVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.hasProcessedFile.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxValueBViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxValueHeaderVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category5Name
                        category5Name = viewModel.category5Name;
                    }
                    else {
                        category5Name = null;
                    }
                    updateLiveDataRegistration(2, category5Name);


                if (category5Name != null) {
                    // read viewModel.category5Name.getValue()
                    category5NameGetValue = category5Name.getValue();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showScrollHint
                        showScrollHint = viewModel.showScrollHint;
                    }
                    else {
                        showScrollHint = null;
                    }
                    updateLiveDataRegistration(3, showScrollHint);


                if (showScrollHint != null) {
                    // read viewModel.showScrollHint.getValue()
                    showScrollHintGetValue = showScrollHint.getValue();
                }


                // showScrollHint gets the same mapping: null or false hides the chart, and true
                // makes it VISIBLE and is also passed to bindVisibleAndAnimate.
                androidxDatabindingViewDataBindingSafeUnboxValueListVisible = ViewDataBinding.safeUnbox(showScrollHintGetValue);
                if((dirtyFlags & 0x30008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxValueListVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(viewModel.showScrollHint.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxValueAViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxValueListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category6Background
                        category6Background = viewModel.category6Background;
                    }
                    else {
                        category6Background = null;
                    }
                    updateLiveDataRegistration(4, category6Background);


                if (category6Background != null) {
                    // read viewModel.category6Background.getValue()
                    category6BackgroundGetValue = category6Background.getValue();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category4Background
                        category4Background = viewModel.category4Background;
                    }
                    else {
                        category4Background = null;
                    }
                    updateLiveDataRegistration(5, category4Background);


                if (category4Background != null) {
                    // read viewModel.category4Background.getValue()
                    category4BackgroundGetValue = category4Background.getValue();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category1Name
                        category1Name = viewModel.category1Name;
                    }
                    else {
                        category1Name = null;
                    }
                    updateLiveDataRegistration(6, category1Name);


                if (category1Name != null) {
                    // read viewModel.category1Name.getValue()
                    category1NameGetValue = category1Name.getValue();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryItems
                        categoryItems = viewModel.categoryItems;
                    }
                    else {
                        categoryItems = null;
                    }
                    updateLiveDataRegistration(7, categoryItems);


                // itemsGetValue is a raw List that receives the List<ChartSlice> value; it stays
                // null when there is no model or no value.
                if (categoryItems != null) {
                    // read viewModel.categoryItems.getValue()
                    itemsGetValue = categoryItems.getValue();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category1Background
                        category1Background = viewModel.category1Background;
                    }
                    else {
                        category1Background = null;
                    }
                    updateLiveDataRegistration(8, category1Background);


                if (category1Background != null) {
                    // read viewModel.category1Background.getValue()
                    category1BackgroundGetValue = category1Background.getValue();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category4Name
                        category4Name = viewModel.category4Name;
                    }
                    else {
                        category4Name = null;
                    }
                    updateLiveDataRegistration(9, category4Name);


                if (category4Name != null) {
                    // read viewModel.category4Name.getValue()
                    category4NameGetValue = category4Name.getValue();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category2Background
                        category2Background = viewModel.category2Background;
                    }
                    else {
                        category2Background = null;
                    }
                    updateLiveDataRegistration(10, category2Background);


                if (category2Background != null) {
                    // read viewModel.category2Background.getValue()
                    category2BackgroundGetValue = category2Background.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category3Background
                        category3Background = viewModel.category3Background;
                    }
                    else {
                        category3Background = null;
                    }
                    updateLiveDataRegistration(11, category3Background);


                if (category3Background != null) {
                    // read viewModel.category3Background.getValue()
                    category3BackgroundGetValue = category3Background.getValue();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category3Name
                        category3Name = viewModel.category3Name;
                    }
                    else {
                        category3Name = null;
                    }
                    updateLiveDataRegistration(12, category3Name);


                if (category3Name != null) {
                    // read viewModel.category3Name.getValue()
                    category3NameGetValue = category3Name.getValue();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalConditionsCount
                        totalConditionsCount = viewModel.totalConditionsCount;
                    }
                    else {
                        totalConditionsCount = null;
                    }
                    updateLiveDataRegistration(13, totalConditionsCount);


                // totalConditionsCount is held as a String, so it goes to fourthValue as given,
                // with no formatting in this class.
                if (totalConditionsCount != null) {
                    // read viewModel.totalConditionsCount.getValue()
                    totalConditionsCountGetValue = totalConditionsCount.getValue();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category6Name
                        category6Name = viewModel.category6Name;
                    }
                    else {
                        category6Name = null;
                    }
                    updateLiveDataRegistration(14, category6Name);


                if (category6Name != null) {
                    // read viewModel.category6Name.getValue()
                    category6NameGetValue = category6Name.getValue();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category5Background
                        category5Background = viewModel.category5Background;
                    }
                    else {
                        category5Background = null;
                    }
                    updateLiveDataRegistration(15, category5Background);


                if (category5Background != null) {
                    // read viewModel.category5Background.getValue()
                    category5BackgroundGetValue = category5Background.getValue();
                }
            }
        }

        // This runs when hasProcessedFile changed (bit 1), a new model was set or a full rebind
        // was requested, which is exactly the 0x30002 read mask.
        if ((dirtyFlags & 0x30002L) != 0) {
            this.sectionLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxValueBViewGONEViewVISIBLE);
        }
        // Chart values are written before the visibility block below, so when both masks match in
        // one pass, bindValues has run before bindVisibleAndAnimate.
        if ((dirtyFlags & 0x30080L) != 0) {
            CustomPlainChartBinding.bindValues(this.chart, itemsGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            CustomPlainChartBinding.bindVisibleAndAnimate(this.chart, androidxDatabindingViewDataBindingSafeUnboxValueListVisible);
            this.chart.setVisibility(androidxDatabindingViewDataBindingSafeUnboxValueAViewGONEViewVISIBLE);
        }
        // Bit 0x20000 is set only by invalidateAll, so fonts and the click listener are applied at
        // construction and on later invalidateAll calls, never on model or LiveData changes. For
        // example, label gets the "light" style at the fontSize16 dimension, and the two value
        // texts get "book" at fontSize24.
        if ((dirtyFlags & 0x20000L) != 0) {
            TextViewBinder.applyFontAndSize(this.label, "light", this.label.getResources().getDimension(R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.firstValue, "book", this.firstValue.getResources().getDimension(R.dimen.fontSize24));
            TextViewBinder.applyFontAndSize(this.firstCaption, "light", this.firstCaption.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.secondCaption, "light", this.secondCaption.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.thirdCaption, "light", this.thirdCaption.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.fourthCaption, "light", this.fourthCaption.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.fourthValue, "book", this.fourthValue.getResources().getDimension(R.dimen.fontSize24));
            TextViewBinder.applyFontAndSize(this.fifthCaption, "light", this.fifthCaption.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.sixthCaption, "light", this.sixthCaption.getResources().getDimension(R.dimen.fontSize14));
            this.actionButton.setOnClickListener(clickListener);
        }
        // Each category's background goes to the divider written just before its name's caption.
        // category4Background lands on firstDivider, then category4Name on secondCaption.
        // category3 wraps around, with its name on firstCaption and its background on
        // seventhDivider.
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.firstCaption, category3NameGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            ViewBindingAdapter.setBackground(this.firstDivider, category4BackgroundGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.secondCaption, category4NameGetValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            ViewBindingAdapter.setBackground(this.secondDivider, category5BackgroundGetValue);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.thirdCaption, category5NameGetValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ViewBindingAdapter.setBackground(this.thirdDivider, category6BackgroundGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.fourthCaption, category6NameGetValue);
        }
        // fourthValue takes totalConditionsCount (bit 0x2000), placed between the category6 and
        // category1 entries.
        if ((dirtyFlags & 0x32000L) != 0) {
            TextViewBindingAdapter.setText(this.fourthValue, totalConditionsCountGetValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ViewBindingAdapter.setBackground(this.fifthDivider, category1BackgroundGetValue);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.fifthCaption, category1NameGetValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ViewBindingAdapter.setBackground(this.sixthDivider, category2BackgroundGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.sixthCaption, category2NameGetValue);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            ViewBindingAdapter.setBackground(this.seventhDivider, category3BackgroundGetValue);
        }
    }
    /**
     * True while any bit is waiting, including those set by setViewModel and invalidateAll, not
     * only by LiveData changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * This assigns rather than ORs; 0x20000 alone is enough because every read and write mask
     * includes it, so all sixteen fields, the fonts and the listener are redone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }
    /**
     * The superclass gets 16 as its local field count, one slot per LiveData, plus the container,
     * chart, label, legend and button from slots 0, 4, 3, 18 and 17; the remaining slots map to
     * the texts and dividers set here.
     */
    private HomeStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (LinearLayout) bindings[0]
            , (CustomPlainChart) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[18]
            , (CustomButton) bindings[17]
            );
        // Each setTag(null) clears the tag that mapBindings read to locate that view.
        this.sectionLayout.setTag(null);
        this.chart.setTag(null);
        this.label.setTag(null);
        this.firstValue = (TextView) bindings[1];
        this.firstValue.setTag(null);
        this.firstCaption = (TextView) bindings[10];
        this.firstCaption.setTag(null);
        this.firstDivider = (View) bindings[11];
        this.firstDivider.setTag(null);
        this.secondCaption = (TextView) bindings[12];
        this.secondCaption.setTag(null);
        this.secondDivider = (View) bindings[13];
        this.secondDivider.setTag(null);
        this.thirdCaption = (TextView) bindings[14];
        this.thirdCaption.setTag(null);
        this.thirdDivider = (View) bindings[15];
        this.thirdDivider.setTag(null);
        this.fourthCaption = (TextView) bindings[16];
        this.fourthCaption.setTag(null);
        this.fourthValue = (TextView) bindings[2];
        this.fourthValue.setTag(null);
        this.fifthDivider = (View) bindings[5];
        this.fifthDivider.setTag(null);
        this.fifthCaption = (TextView) bindings[6];
        this.fifthCaption.setTag(null);
        this.sixthDivider = (View) bindings[7];
        this.sixthDivider.setTag(null);
        this.sixthCaption = (TextView) bindings[8];
        this.sixthCaption.setTag(null);
        this.seventhDivider = (View) bindings[9];
        this.seventhDivider.setTag(null);
        this.actionButton.setTag(null);
        // setRootTag records this binding on root so DataBindingUtil.getBinding can return it from
        // the view.
        setRootTag(root);
        // The listener is built before invalidateAll, so it already exists when the first pass,
        // driven by bit 0x20000, attaches it to actionButton.
        this.clickListener = new RowClickListener(this, 1);
        invalidateAll();
    }
}
