/*
 * Binds a HomeFragment2 view model to a home layout: six category buttons with a matching legend,
 * a circle chart, a file dropdown, two section buttons, subscription views, a banner and an
 * empty-state view. Each observed LiveData is registered under a local id from 0 to 58. A change
 * to id n sets bit 1L << n in mDirtyFlags through onFieldChange; executeBindings later takes and
 * clears those bits, re-reads only the groups whose masks they hit, and updates the views. Bits 59
 * (setViewModel) and 60 (invalidateAll) are in every mask, and only bit 60 runs the one-time
 * listener and font setup. Clicks come back through numbered listeners to onRowClick and
 * onItemSelected, which call the view model when one is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomCardSubsPlanBinding;
import app.binding.CustomCategoryButtonBinding;
import app.binding.CustomCircleChartBinding;
import app.binding.CustomDropdownListBinding;
import app.binding.CustomImageAndTextViewBinding;
import app.binding.CustomSectionButtonBinding;
import app.bindings.TextViewBinder;
import graphics.ChartSlice;
import uikit.DropdownItem;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.listeners.DropdownSelectionListener;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment2;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCardSubsPlan;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCircleChart;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSectionButton;

import java.util.List;

/**
 * Acts as its own click and dropdown callback target. The listener objects built in the
 * constructor hold a reference to this binding, not to the view model. Because of that, replacing
 * the view model through setViewModel needs no listener re-wiring: the callbacks read mViewModel
 * at click time.
 */
public class HomeBinding extends ResultsFragmentBinding implements RowClickListener.RowClickCallback, DropdownSelectionListener.SelectionCallback {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, so mapBindings can still place them
     * in fixed slots of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        IncludedLayouts includes = null;
        // Each put pairs a layout view id with a slot in the 40-slot bindings array. Slots 35 to
        // 39 are filled this way. The constructor casts slots 35, 36, 37, 38 and 39 to View,
        // ScrollView, LinearLayout, RelativeLayout and LinearLayout before passing them to the
        // superclass. If a slot number here changed, the cast below would get a different view.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.shimmer_view_container, 35);
        viewsWithIds.put(R.id.shimmer_otherview_container, 36);
        viewsWithIds.put(R.id.container_home, 37);
        viewsWithIds.put(R.id.summary_block, 38);
        viewsWithIds.put(R.id.legend, 39);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    /**
     * Views that receive bound values or listeners but are not exposed by the superclass. The
     * numeric suffix is the view's slot in the bindings array. For example, mboundView9 comes from
     * bindings[9].
     */
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final View mboundView10;
    private final TextView mboundView11;
    private final View mboundView12;
    private final TextView mboundView13;
    private final View mboundView14;
    private final TextView mboundView15;
    private final View mboundView16;
    private final TextView mboundView17;
    private final View mboundView18;
    private final TextView mboundView19;
    private final CustomButton mboundView2;
    private final View mboundView20;
    private final TextView mboundView21;
    private final LinearLayout mboundView22;
    private final CustomButton mboundView24;
    private final TextView mboundView30;
    private final CustomCardSubsPlan mboundView34;
    private final CustomImageAndTextView mboundView4;
    private final RelativeLayout mboundView6;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * One dirty bit per observed LiveData id, 0 to 58, plus bit 59 for a new view model and bit 60
     * for a full refresh. It starts as -1L, but the constructor ends with invalidateAll, which
     * replaces it with bit 60 alone. All reads and writes happen under synchronized (this).
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;
    /**
     * Click listeners created once in the constructor and attached in executeBindings only when
     * bit 60 is set. Each listener's number is the case it reaches in onRowClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    /**
     * The only dropdown listener. Its number 2 has no case in onRowClick, because selections go to
     * onItemSelected instead.
     */
    private final CustomDropdownList.DropdownChangeListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;

    /**
     * Walks the inflated root and fills a 40-slot array, indexes 0 to 39. Tagged binding views
     * land at their own numbers, and the views in sViewsWithIds land at 35 to 39.
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled slot array and casts each slot to the type the layout is expected to
     * hold there. A layout change that puts a different view type in a slot fails here with a
     * ClassCastException.
     */
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the superclass the views it exposes, in its parameter order. The 59 passed here is
        // the number of local LiveData ids, matching ids 0 to 58 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 59, (CustomCategoryButton) bindings[25], (CustomCategoryButton) bindings[26], (CustomCategoryButton) bindings[27], (CustomCategoryButton) bindings[23], (CustomCategoryButton) bindings[28], (CustomCategoryButton) bindings[29], (LinearLayout) bindings[5], (CustomCircleChart) bindings[7], (LinearLayout) bindings[37], (CustomBannerBlock) bindings[33], (CustomSectionButton) bindings[32], (CustomSectionButton) bindings[31], (CustomDropdownList) bindings[3], (LinearLayout) bindings[39], (ScrollView) bindings[36], (View) bindings[35], (RelativeLayout) bindings[38]);
        // Clearing each view's tag removes the marker mapBindings used to find it. This leaves the
        // tag free for other uses once the binding is built.
        categoryButton1.setTag(null);
        categoryButton2.setTag(null);
        categoryButton3.setTag(null);
        categoryButton4.setTag(null);
        categoryButton5.setTag(null);
        categoryButton6.setTag(null);
        containerLayout1.setTag(null);
        chartView.setTag(null);
        bannerBlock.setTag(null);
        sectionButton1.setTag(null);
        sectionButton2.setTag(null);
        dropdownList.setTag(null);
        // The root FrameLayout is slot 0. Like every other bound view, its tag is cleared after it
        // is captured.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (CustomButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (CustomButton) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView34 = (CustomCardSubsPlan) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView4 = (CustomImageAndTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // The numbers route to onRowClick cases: 1 is openReport, 3 to 9 (except 4) are
        // openCategory4, openCategory1, openCategory2, openCategory3, openCategory5 and
        // openCategory6, 10 is openMethylation, 11 is openAgeing, 12 is openRegistration, and 4
        // and 13 are both openDataImport.
        this.mCallback3 = new RowClickListener(this, 3);
        this.mCallback4 = new RowClickListener(this, 4);
        this.mCallback1 = new RowClickListener(this, 1);
        this.mCallback13 = new RowClickListener(this, 13);
        this.mCallback2 = new DropdownSelectionListener(this, 2);
        this.mCallback7 = new RowClickListener(this, 7);
        this.mCallback8 = new RowClickListener(this, 8);
        this.mCallback5 = new RowClickListener(this, 5);
        this.mCallback6 = new RowClickListener(this, 6);
        this.mCallback11 = new RowClickListener(this, 11);
        this.mCallback12 = new RowClickListener(this, 12);
        this.mCallback9 = new RowClickListener(this, 9);
        this.mCallback10 = new RowClickListener(this, 10);
        // Runs last, after every final field is assigned. It sets bit 60 and requests a rebind, so
        // the first executeBindings pass wires listeners, fonts and all values.
        invalidateAll();
    }

    /**
     * Every onChange method follows the same pattern. For fieldId 0, which is the id a LiveData
     * change is reported under, it sets the bit for its local id and returns true, so the runtime
     * schedules a rebind. Any other fieldId returns false and marks nothing. Here the id is 3, so
     * the bit is 8L, which refreshes categoryButton6.
     */
    private boolean onChangeViewModelCategory6Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 42, bit 0x40000000000L. This bit is in both the category 6 group mask and the
     * legend text mask, so a name change redraws categoryButton6 and sets mboundView21's text.
     */
    private boolean onChangeViewModelCategory6Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 47. Its bit alone selects the block that passes the new slice list to chartView
     * through CustomCircleChartBinding.bindValues.
     */
    private boolean onChangeViewModelChartData(androidx.lifecycle.MutableLiveData<List<ChartSlice>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 20, bit 0x100000L. It shares a mask with the empty-view icon (id 49), so either
     * change re-sends the icon, fixed title and message to mboundView4 together.
     */
    private boolean onChangeViewModelEmptyViewMessage(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEmptyViewIcon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 35. A change re-reads fileList and passes it as the dropdown's option list.
     */
    private boolean onChangeViewModelProcessedFiles(androidx.lifecycle.MutableLiveData<List<DropdownItem>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 45. A change to this flag flips several content views and the empty view at once,
     * as shown in executeBindings.
     */
    private boolean onChangeViewModelContentVisible(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 16, bit 0x10000L. It drives only dropdownList's visibility.
     */
    private boolean onChangeViewModelFileDropdownVisible(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 39, one of the six category 1 bits. Any of them redraws categoryButton1 in full,
     * because bindCategory takes all six values in one call.
     */
    private boolean onChangeViewModelCategory1Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 57, bit 0x200000000000000L. This is the highest-numbered group bit for category 3,
     * and its mask 0x1e20000045000000L covers ids 24, 26, 30, 53, 57 and 58.
     */
    private boolean onChangeViewModelCategory3Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory4Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory6Locked(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 17. A change toggles mboundView24 and mboundView34 together, since both use the
     * same computed visibility.
     */
    private boolean onChangeViewModelSubscriptionOfferVisible(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory1Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory3Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1, bit 2L, part of the category 4 group mask 0x1801010000800182L. That mask covers
     * ids 1, 7, 8, 23, 40 and 48 plus bits 59 and 60.
     */
    private boolean onChangeViewModelCategory4Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 31. It supplies only the status text of sectionButton1; that button's icon, name
     * and description are fixed resources.
     */
    private boolean onChangeViewModelAgeingStatus(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory6Free(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2, bit 4L. Its group also re-reads the view model's clickListener. That listener is
     * a plain field, so a new value is picked up only when this bit, bit 59 or bit 60 is set.
     */
    private boolean onChangeViewModelEmptyViewButtonText(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 36. A change drives both the chart's visible/animate state and the visibility of
     * mboundView6.
     */
    private boolean onChangeViewModelChartDataAvailable(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 11. It is paired with the plan title (id 19) in mask 0x1800000000080800L, so the
     * plan card is rebound when either changes.
     */
    private boolean onChangeViewModelPlanDescription(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 56, bit 0x100000000000000L. It is the only source for bannerBlock's visibility.
     */
    private boolean onChangeViewModelBannerVisible(androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPlanTitle(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 22. It feeds the status text of sectionButton2, which shows fixed methylation
     * resources.
     */
    private boolean onChangeViewModelMethylationStatus(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory1Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 51. A change re-reads currentFile and marks it as the dropdown's selected item.
     */
    private boolean onChangeViewModelSelectedFile(androidx.lifecycle.MutableLiveData<DropdownItem> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory1Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 54. A change re-reads buyAllPrice and sets it as mboundView24's text.
     */
    private boolean onChangeViewModelSubscribeButtonText(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 52. It drives only mboundView10's background, the first legend dot.
     */
    private boolean onChangeViewModelCategory1Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 27. It drives only mboundView8's text.
     */
    private boolean onChangeViewModelSummaryCount(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory1Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 21, bit 0x200000L. It is in the category 1 mask and also alone selects the
     * mboundView11 text update.
     */
    private boolean onChangeViewModelCategory1Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory2Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 0, bit 1L, the lowest bit. It redraws categoryButton2 and sets mboundView13's text.
     */
    private boolean onChangeViewModelCategory2Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory3Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory3Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 38. It drives only mboundView14's background.
     */
    private boolean onChangeViewModelCategory3Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory3Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory3Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory4Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory4Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 5, bit 0x20L. It drives only mboundView16's background. This colour is read in its
     * own group, outside the category 4 button group.
     */
    private boolean onChangeViewModelCategory4Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory4Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory4Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 29. It drives only mboundView18's background.
     */
    private boolean onChangeViewModelCategory5Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Icon(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory5Name(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 10, bit 0x400L, part of the category 6 mask 0x1800440400000448L. That mask covers
     * ids 3, 6, 10, 34, 42 and 46.
     */
    private boolean onChangeViewModelCategory6Status(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategory6Description(androidx.lifecycle.MutableLiveData<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4, bit 0x10L. It drives only mboundView20's background.
     */
    private boolean onChangeViewModelCategory6Color(androidx.lifecycle.MutableLiveData<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateLiveDataRegistration. Each case must name the
        // handler whose bit equals 1L << id, or a change would refresh the wrong views. An unknown
        // id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCategory2Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCategory4Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelEmptyViewButtonText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelCategory6Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelCategory6Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelCategory4Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelCategory6Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelCategory4Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelCategory4Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelCategory2Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelCategory6Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelPlanDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModelCategory1Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelCategory2Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onChangeViewModelCategory2Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModelCategory5Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16:
                return onChangeViewModelFileDropdownVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 17:
                return onChangeViewModelSubscriptionOfferVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18:
                return onChangeViewModelCategory2Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 19:
                return onChangeViewModelPlanTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 20:
                return onChangeViewModelEmptyViewMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 21:
                return onChangeViewModelCategory1Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 22:
                return onChangeViewModelMethylationStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 23:
                return onChangeViewModelCategory4Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 24:
                return onChangeViewModelCategory3Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 25:
                return onChangeViewModelCategory5Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 26:
                return onChangeViewModelCategory3Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 27:
                return onChangeViewModelSummaryCount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 28:
                return onChangeViewModelCategory1Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 29:
                return onChangeViewModelCategory5Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 30:
                return onChangeViewModelCategory3Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 31:
                return onChangeViewModelAgeingStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 32:
                return onChangeViewModelCategory5Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 33:
                return onChangeViewModelCategory2Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 34:
                return onChangeViewModelCategory6Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 35:
                return onChangeViewModelProcessedFiles((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 36:
                return onChangeViewModelChartDataAvailable((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 37:
                return onChangeViewModelCategory5Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 38:
                return onChangeViewModelCategory3Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 39:
                return onChangeViewModelCategory1Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 40:
                return onChangeViewModelCategory4Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 41:
                return onChangeViewModelCategory5Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 42:
                return onChangeViewModelCategory6Name((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 43:
                return onChangeViewModelCategory5Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 44:
                return onChangeViewModelCategory1Status((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 45:
                return onChangeViewModelContentVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 46:
                return onChangeViewModelCategory6Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 47:
                return onChangeViewModelChartData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 48:
                return onChangeViewModelCategory4Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 49:
                return onChangeViewModelEmptyViewIcon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 50:
                return onChangeViewModelCategory1Icon((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 51:
                return onChangeViewModelSelectedFile((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 52:
                return onChangeViewModelCategory1Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 53:
                return onChangeViewModelCategory3Free((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 54:
                return onChangeViewModelSubscribeButtonText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 55:
                return onChangeViewModelCategory2Color((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 56:
                return onChangeViewModelBannerVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 57:
                return onChangeViewModelCategory3Locked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 58:
                return onChangeViewModelCategory3Description((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Replacing the view model sets bit 59, which every group mask contains. The next pass
     * therefore re-reads and re-registers all LiveData of the new model. With a null model, each
     * group registers null and pushes null or false values. The fixed setup is not repeated.
     */
    @Override
    public void setViewModel(HomeFragment2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000000000000L;
        }
        // Notifies observers of property id 1, then asks for a rebind instead of binding
        // synchronously.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by the dropdown listener. The index is ignored and only the item is passed on.
     * Selections made while no view model is set are dropped.
     */
    @Override
    public final void onItemSelected(int index, DropdownItem item) {
        HomeFragment2 viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onFileSelected(item);
        }
    }

    /**
     * Each case copies mViewModel into a local before the null check, so the method reads the
     * field once and a concurrent setViewModel cannot null it between check and call. Indexes
     * without a case, such as 2, do nothing.
     */
    @Override
    public final void onRowClick(int index, View view) {
        switch (index) {
            case 1: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openReport();
                }
                break;
            }
            case 3: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory4();
                }
                break;
            }
            case 4: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openDataImport();
                }
                break;
            }
            case 5: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory1();
                }
                break;
            }
            case 6: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory2();
                }
                break;
            }
            case 7: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory3();
                }
                break;
            }
            case 8: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory5();
                }
                break;
            }
            case 9: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openCategory6();
                }
                break;
            }
            case 10: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openMethylation();
                }
                break;
            }
            case 11: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openAgeing();
                }
                break;
            }
            case 12: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openRegistration();
                }
                break;
            }
            case 13: {
                HomeFragment2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openDataImport();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Phase one computes values from dirty groups; phase two writes them to views. Both phases
        // test the same mask per group, so a value is only pushed when it was just computed.
        long dirtyFlags;
        // Copies and zeroes the flags under the lock. A LiveData change arriving during the pass
        // then sets a fresh bit for the next pass and is not erased by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags_1 = 0L;
        }
        HomeFragment2 viewModel = mViewModel;
        // Every local is assigned on both branches of its group, so Java's definite-assignment
        // rule is met. The else defaults are never pushed, because phase two checks the same bits
        // before using them.
        String category5Status;
        Drawable category5Icon;
        boolean category5Locked;
        Drawable category2Color;
        int contentVisibility;
        int bannerVisibility;
        View.OnClickListener emptyViewButtonListener;
        String emptyViewButtonText;
        Drawable category6Color;
        Drawable category4Color;
        String planTitle;
        String planDescription;
        Drawable category6Icon;
        Drawable category1Icon;
        boolean category1Free;
        String category1Description;
        String category5Description;
        boolean category5Free;
        String emptyViewMessage;
        Drawable emptyViewIcon;
        String category5Name;
        String category3Name;
        String summaryCount;
        Drawable category5Color;
        String ageingStatus;
        List processedFiles;
        Drawable category3Color;
        int emptyViewVisibility;
        List chartData;
        DropdownItem selectedFile;
        Drawable category1Color;
        String subscribeButtonText;
        boolean category3Locked;
        String category3Status;
        String category2Status;
        boolean category4Locked;
        String category4Status;
        String category2Description;
        boolean category2Free;
        boolean category2Locked;
        boolean category6Locked;
        String category6Status;
        String methylationStatus;
        boolean category3Free;
        String category3Description;
        Drawable category3Icon;
        String category4Description;
        boolean category4Free;
        String category6Description;
        String category6Name;
        boolean category6Free;
        boolean category1Locked;
        String category1Status;
        Drawable category2Icon;
        Drawable category4Icon;
        String category4Name;
        int fileDropdownVisibility;
        boolean chartDataAvailable;
        String category1Name;
        String category2Name;
        int summaryVisibility;
        int subscriptionOfferVisibility;
        // Covers bits 0 to 60. If none are set, every phase-two check below also fails, because
        // all their masks lie in that range.
        if ((0x1fffffffffffffffL & dirtyFlags) != 0L) {
            // Category 2 group: ids 0, 9, 13, 14, 18 and 33 plus bits 59 and 60. For example, if
            // only categoryCount2 changes, bit 9 (0x200) hits this mask; all six values are
            // re-read, and categoryButton2 is rebound with them.
            if ((dirtyFlags & 0x1800000200046201L) != 0L) {
                LiveData nameData;
                LiveData statusData;
                LiveData iconData;
                LiveData descriptionData;
                LiveData freeData;
                LiveData lockedData;
                // With no view model, every source is null. Registering null for an id drops the
                // observation held under it, and the derived values become null or false.
                if (viewModel != null) {
                    nameData = viewModel.categoryName2;
                    statusData = viewModel.categoryCount2;
                    iconData = viewModel.categoryIcon2;
                    descriptionData = viewModel.categoryDesc2;
                    freeData = viewModel.categoryFreeLocked2;
                    lockedData = viewModel.categoryLocked2;
                } else {
                    nameData = null;
                    descriptionData = null;
                    freeData = null;
                    lockedData = null;
                    statusData = null;
                    iconData = null;
                }
                // Re-registration on each pass lets a new view model's LiveData replace the old
                // one under the same id. These ids must match the onFieldChange cases.
                updateLiveDataRegistration(0, nameData);
                updateLiveDataRegistration(9, statusData);
                updateLiveDataRegistration(13, iconData);
                updateLiveDataRegistration(14, descriptionData);
                updateLiveDataRegistration(18, freeData);
                updateLiveDataRegistration(33, lockedData);
                category2Name = nameData != null ? (String) nameData.getValue() : null;
                category2Status = statusData != null ? (String) statusData.getValue() : null;
                category2Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                category2Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                // safeUnbox turns a null Boolean into false. Because of that, a missing or unset
                // flag reads as not free or not locked.
                category2Free = ViewDataBinding.safeUnbox(free);
                category2Locked = ViewDataBinding.safeUnbox(locked);
            } else {
                category2Free = false;
                category2Locked = false;
                category2Name = null;
                category2Description = null;
                category2Status = null;
                category2Icon = null;
            }
            if ((dirtyFlags & 0x1801010000800182L) != 0L) {
                LiveData freeData;
                LiveData statusData;
                LiveData iconData;
                LiveData nameData;
                LiveData descriptionData;
                LiveData lockedData;
                if (viewModel != null) {
                    freeData = viewModel.categoryFreeLocked4;
                    statusData = viewModel.categoryCount4;
                    iconData = viewModel.categoryIcon4;
                    nameData = viewModel.categoryName4;
                    descriptionData = viewModel.categoryDesc4;
                    lockedData = viewModel.categoryLocked4;
                } else {
                    nameData = null;
                    descriptionData = null;
                    lockedData = null;
                    statusData = null;
                    iconData = null;
                    freeData = null;
                }
                updateLiveDataRegistration(1, freeData);
                updateLiveDataRegistration(7, statusData);
                updateLiveDataRegistration(8, iconData);
                updateLiveDataRegistration(23, nameData);
                updateLiveDataRegistration(40, descriptionData);
                updateLiveDataRegistration(48, lockedData);
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                category4Status = statusData != null ? (String) statusData.getValue() : null;
                category4Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                category4Name = nameData != null ? (String) nameData.getValue() : null;
                category4Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                category4Free = ViewDataBinding.safeUnbox(free);
                category4Locked = ViewDataBinding.safeUnbox(locked);
            } else {
                category4Name = null;
                category4Description = null;
                category4Free = false;
                category4Locked = false;
                category4Status = null;
                category4Icon = null;
            }
            // Button text comes from welcomeText and is paired with the view model's
            // clickListener. Both go to mboundView4 in a single bindTextAndClick call.
            if ((dirtyFlags & 0x1800000000000004L) != 0L) {
                LiveData buttonTextData;
                if (viewModel != null) {
                    buttonTextData = viewModel.welcomeText;
                    emptyViewButtonListener = viewModel.clickListener;
                } else {
                    buttonTextData = null;
                    emptyViewButtonListener = null;
                }
                updateLiveDataRegistration(2, buttonTextData);
                emptyViewButtonText = buttonTextData != null ? (String) buttonTextData.getValue() : null;
            } else {
                emptyViewButtonText = null;
                emptyViewButtonListener = null;
            }
            if ((dirtyFlags & 0x1800440400000448L) != 0L) {
                LiveData iconData;
                LiveData lockedData;
                LiveData statusData;
                LiveData descriptionData;
                LiveData nameData;
                LiveData freeData;
                if (viewModel != null) {
                    iconData = viewModel.categoryIcon6;
                    lockedData = viewModel.categoryLocked6;
                    statusData = viewModel.categoryCount6;
                    descriptionData = viewModel.categoryDesc6;
                    nameData = viewModel.categoryName6;
                    freeData = viewModel.categoryFreeLocked6;
                } else {
                    lockedData = null;
                    descriptionData = null;
                    nameData = null;
                    freeData = null;
                    iconData = null;
                    statusData = null;
                }
                updateLiveDataRegistration(3, iconData);
                updateLiveDataRegistration(6, lockedData);
                updateLiveDataRegistration(10, statusData);
                updateLiveDataRegistration(34, descriptionData);
                updateLiveDataRegistration(42, nameData);
                updateLiveDataRegistration(46, freeData);
                category6Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                category6Status = statusData != null ? (String) statusData.getValue() : null;
                category6Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                category6Name = nameData != null ? (String) nameData.getValue() : null;
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                category6Locked = ViewDataBinding.safeUnbox(locked);
                category6Free = ViewDataBinding.safeUnbox(free);
            } else {
                category6Locked = false;
                category6Description = null;
                category6Name = null;
                category6Free = false;
                category6Icon = null;
                category6Status = null;
            }
            // The category 6 colour dot has its own single-bit group (id 4). A dot change does not
            // force categoryButton6 to rebind.
            if ((dirtyFlags & 0x1800000000000010L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot6 : null;
                updateLiveDataRegistration(4, colorData);
                category6Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category6Color = null;
            }
            if ((dirtyFlags & 0x1800000000000020L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot4 : null;
                updateLiveDataRegistration(5, colorData);
                category4Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category4Color = null;
            }
            // The card's description comes from buyAllLabel and its title from buyAllSingleLine.
            // Both are re-read whenever either id 11 or id 19 is dirty.
            if ((dirtyFlags & 0x1800000000080800L) != 0L) {
                LiveData planDescriptionData;
                LiveData planTitleData;
                if (viewModel != null) {
                    planDescriptionData = viewModel.buyAllLabel;
                    planTitleData = viewModel.buyAllSingleLine;
                } else {
                    planTitleData = null;
                    planDescriptionData = null;
                }
                updateLiveDataRegistration(11, planDescriptionData);
                updateLiveDataRegistration(19, planTitleData);
                planDescription = planDescriptionData != null ? (String) planDescriptionData.getValue() : null;
                planTitle = planTitleData != null ? (String) planTitleData.getValue() : null;
            } else {
                planTitle = null;
                planDescription = null;
            }
            // Category 1 group: ids 12, 21, 28, 39, 44 and 50. For example, 0x1804108010201000L
            // has bit 50 (0x4000000000000) and bit 12 (0x1000) among them.
            if ((dirtyFlags & 0x1804108010201000L) != 0L) {
                LiveData iconData;
                LiveData nameData;
                LiveData lockedData;
                LiveData statusData;
                LiveData freeData;
                LiveData descriptionData;
                if (viewModel != null) {
                    freeData = viewModel.categoryFreeLocked1;
                    nameData = viewModel.categoryName1;
                    descriptionData = viewModel.categoryDesc1;
                    lockedData = viewModel.categoryLocked1;
                    statusData = viewModel.categoryCount1;
                    iconData = viewModel.categoryIcon1;
                } else {
                    nameData = null;
                    lockedData = null;
                    statusData = null;
                    iconData = null;
                    freeData = null;
                    descriptionData = null;
                }
                updateLiveDataRegistration(12, freeData);
                updateLiveDataRegistration(21, nameData);
                updateLiveDataRegistration(28, descriptionData);
                updateLiveDataRegistration(39, lockedData);
                updateLiveDataRegistration(44, statusData);
                updateLiveDataRegistration(50, iconData);
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                category1Name = nameData != null ? (String) nameData.getValue() : null;
                category1Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                category1Status = statusData != null ? (String) statusData.getValue() : null;
                category1Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                category1Free = ViewDataBinding.safeUnbox(free);
                category1Locked = ViewDataBinding.safeUnbox(locked);
            } else {
                category1Name = null;
                category1Locked = false;
                category1Status = null;
                category1Icon = null;
                category1Free = false;
                category1Description = null;
            }
            // Category 5 group: ids 15, 25, 32, 37, 41 and 43, matching mask 0x18000a2102008000L.
            if ((dirtyFlags & 0x18000a2102008000L) != 0L) {
                LiveData statusData;
                LiveData descriptionData;
                LiveData freeData;
                LiveData iconData;
                LiveData lockedData;
                LiveData nameData;
                if (viewModel != null) {
                    lockedData = viewModel.categoryLocked5;
                    descriptionData = viewModel.categoryDesc5;
                    nameData = viewModel.categoryName5;
                    freeData = viewModel.categoryFreeLocked5;
                    iconData = viewModel.categoryIcon5;
                    statusData = viewModel.categoryCount5;
                } else {
                    descriptionData = null;
                    freeData = null;
                    iconData = null;
                    statusData = null;
                    lockedData = null;
                    nameData = null;
                }
                updateLiveDataRegistration(15, lockedData);
                updateLiveDataRegistration(25, descriptionData);
                updateLiveDataRegistration(32, nameData);
                updateLiveDataRegistration(37, freeData);
                updateLiveDataRegistration(41, iconData);
                updateLiveDataRegistration(43, statusData);
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                category5Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                category5Name = nameData != null ? (String) nameData.getValue() : null;
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                category5Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                category5Status = statusData != null ? (String) statusData.getValue() : null;
                category5Locked = ViewDataBinding.safeUnbox(locked);
                category5Free = ViewDataBinding.safeUnbox(free);
            } else {
                category5Description = null;
                category5Free = false;
                category5Icon = null;
                category5Status = null;
                category5Locked = false;
                category5Name = null;
            }
            // For example, a view model whose hasMultifileBlockButtons holds false or null gives 8
            // (View.GONE). Only true gives 0 (View.VISIBLE).
            if ((dirtyFlags & 0x1800000000010000L) != 0L) {
                LiveData dropdownVisibleData = viewModel != null ? viewModel.hasMultifileBlockButtons : null;
                updateLiveDataRegistration(16, dropdownVisibleData);
                if (!ViewDataBinding.safeUnbox(dropdownVisibleData != null ? (Boolean) dropdownVisibleData.getValue() : null)) {
                    fileDropdownVisibility = 8;
                } else {
                    fileDropdownVisibility = 0;
                }
            } else {
                fileDropdownVisibility = 0;
            }
            // The mask is kept in a local and reused for the visibility decision. As with the
            // dropdown, a null or false isBuyAllVisible hides both subscription views.
            long offerFlags = dirtyFlags & 0x1800000000020000L;
            if (offerFlags != 0L) {
                LiveData offerVisibleData = viewModel != null ? viewModel.isBuyAllVisible : null;
                updateLiveDataRegistration(17, offerVisibleData);
                boolean offerVisible = ViewDataBinding.safeUnbox(offerVisibleData != null ? (Boolean) offerVisibleData.getValue() : null);
                if (offerFlags != 0L) {
                    dirtyFlags |= offerVisible ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!offerVisible) {
                    subscriptionOfferVisibility = 8;
                } else {
                    subscriptionOfferVisibility = 0;
                }
            } else {
                subscriptionOfferVisibility = 0;
            }
            // The empty-view message and header icon share one group, ids 20 and 49. They are sent
            // to mboundView4 together.
            if ((dirtyFlags & 0x1802000000100000L) != 0L) {
                LiveData messageData;
                LiveData iconData;
                if (viewModel != null) {
                    messageData = viewModel.emptyMessage;
                    iconData = viewModel.headerIcon;
                } else {
                    messageData = null;
                    iconData = null;
                }
                updateLiveDataRegistration(20, messageData);
                updateLiveDataRegistration(49, iconData);
                emptyViewMessage = messageData != null ? (String) messageData.getValue() : null;
                emptyViewIcon = iconData != null ? (Drawable) iconData.getValue() : null;
            } else {
                emptyViewMessage = null;
                emptyViewIcon = null;
            }
            // Methylation status is a single-id group (22) feeding sectionButton2.
            if ((dirtyFlags & 0x1800000000400000L) != 0L) {
                LiveData methylationData = viewModel != null ? viewModel.methylationCount : null;
                updateLiveDataRegistration(22, methylationData);
                methylationStatus = methylationData != null ? (String) methylationData.getValue() : null;
            } else {
                methylationStatus = null;
            }
            // Category 3 group. Its mask 0x1e20000045000000L has more set bits in the top byte
            // than the others because ids 57 and 58 live there beside bits 59 and 60.
            if ((dirtyFlags & 0x1e20000045000000L) != 0L) {
                LiveData descriptionData;
                LiveData nameData;
                LiveData freeData;
                LiveData lockedData;
                LiveData iconData;
                LiveData statusData;
                if (viewModel != null) {
                    iconData = viewModel.categoryIcon3;
                    nameData = viewModel.categoryName3;
                    statusData = viewModel.categoryCount3;
                    freeData = viewModel.categoryFreeLocked3;
                    lockedData = viewModel.categoryLocked3;
                    descriptionData = viewModel.categoryDesc3;
                } else {
                    nameData = null;
                    freeData = null;
                    lockedData = null;
                    descriptionData = null;
                    iconData = null;
                    statusData = null;
                }
                updateLiveDataRegistration(24, iconData);
                updateLiveDataRegistration(26, nameData);
                updateLiveDataRegistration(30, statusData);
                updateLiveDataRegistration(53, freeData);
                updateLiveDataRegistration(57, lockedData);
                updateLiveDataRegistration(58, descriptionData);
                category3Icon = iconData != null ? (Drawable) iconData.getValue() : null;
                category3Name = nameData != null ? (String) nameData.getValue() : null;
                category3Status = statusData != null ? (String) statusData.getValue() : null;
                Boolean free = freeData != null ? (Boolean) freeData.getValue() : null;
                Boolean locked = lockedData != null ? (Boolean) lockedData.getValue() : null;
                category3Description = descriptionData != null ? (String) descriptionData.getValue() : null;
                category3Free = ViewDataBinding.safeUnbox(free);
                category3Locked = ViewDataBinding.safeUnbox(locked);
            } else {
                category3Name = null;
                category3Free = false;
                category3Locked = false;
                category3Description = null;
                category3Icon = null;
                category3Status = null;
            }
            // The summary count string is shown as-is in mboundView8, with no formatting here.
            if ((dirtyFlags & 0x1800000008000000L) != 0L) {
                LiveData countData = viewModel != null ? viewModel.totalConditionCount : null;
                updateLiveDataRegistration(27, countData);
                summaryCount = countData != null ? (String) countData.getValue() : null;
            } else {
                summaryCount = null;
            }
            if ((dirtyFlags & 0x1800000020000000L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot5 : null;
                updateLiveDataRegistration(29, colorData);
                category5Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category5Color = null;
            }
            // Ageing status is a single-id group (31) feeding sectionButton1.
            if ((dirtyFlags & 0x1800000080000000L) != 0L) {
                LiveData ageingData = viewModel != null ? viewModel.ageingCount : null;
                updateLiveDataRegistration(31, ageingData);
                ageingStatus = ageingData != null ? (String) ageingData.getValue() : null;
            } else {
                ageingStatus = null;
            }
            // The raw list is passed on unchanged. A null value reaches bindOptions as null.
            if ((dirtyFlags & 0x1800000800000000L) != 0L) {
                LiveData filesData = viewModel != null ? viewModel.fileList : null;
                updateLiveDataRegistration(35, filesData);
                processedFiles = filesData != null ? (List) filesData.getValue() : null;
            } else {
                processedFiles = null;
            }
            // hasCategories drives two things: chartDataAvailable is kept for the chart's own
            // animate call, and summaryVisibility shows mboundView6 only when it is true.
            if ((dirtyFlags & 0x1800001000000000L) != 0L) {
                LiveData availableData = viewModel != null ? viewModel.hasCategories : null;
                updateLiveDataRegistration(36, availableData);
                chartDataAvailable = ViewDataBinding.safeUnbox(availableData != null ? (Boolean) availableData.getValue() : null);
                if (!chartDataAvailable) {
                    summaryVisibility = 8;
                } else {
                    summaryVisibility = 0;
                }
            } else {
                chartDataAvailable = false;
                summaryVisibility = 0;
            }
            if ((dirtyFlags & 0x1800004000000000L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot3 : null;
                updateLiveDataRegistration(38, colorData);
                category3Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category3Color = null;
            }
            // One flag gives two opposite visibilities. With hasProcessedFile true,
            // contentVisibility is 0 and emptyViewVisibility is 8, so the content shows and the
            // empty view hides. With false or null it is the other way round.
            long contentFlags = dirtyFlags & 0x1800200000000000L;
            if (contentFlags != 0L) {
                LiveData contentVisibleData = viewModel != null ? viewModel.hasProcessedFile : null;
                updateLiveDataRegistration(45, contentVisibleData);
                boolean contentVisible = ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
                if (contentFlags != 0L && !contentVisible) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                if (contentVisible) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
                if (contentVisible) {
                    emptyViewVisibility = 8;
                } else {
                    emptyViewVisibility = 0;
                }
            } else {
                emptyViewVisibility = 0;
                contentVisibility = 0;
            }
            // The chart slice list comes from categoryBarEntries and is read only when id 47, 59
            // or 60 is dirty.
            if ((dirtyFlags & 0x1800800000000000L) != 0L) {
                LiveData chartDataSource = viewModel != null ? viewModel.categoryBarEntries : null;
                updateLiveDataRegistration(47, chartDataSource);
                chartData = chartDataSource != null ? (List) chartDataSource.getValue() : null;
            } else {
                chartData = null;
            }
            // Selected file group, id 51, read from currentFile.
            if ((dirtyFlags & 0x1808000000000000L) != 0L) {
                LiveData selectedData = viewModel != null ? viewModel.currentFile : null;
                updateLiveDataRegistration(51, selectedData);
                selectedFile = selectedData != null ? (DropdownItem) selectedData.getValue() : null;
            } else {
                selectedFile = null;
            }
            // Legend colour dot for category 1. The dot and name for each category are separate
            // single-id groups, independent of the category button group.
            if ((dirtyFlags & 0x1810000000000000L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot1 : null;
                updateLiveDataRegistration(52, colorData);
                category1Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category1Color = null;
            }
            // buyAllPrice becomes the subscribe button's text.
            if ((dirtyFlags & 0x1840000000000000L) != 0L) {
                LiveData buttonTextData = viewModel != null ? viewModel.buyAllPrice : null;
                updateLiveDataRegistration(54, buttonTextData);
                subscribeButtonText = buttonTextData != null ? (String) buttonTextData.getValue() : null;
            } else {
                subscribeButtonText = null;
            }
            if ((dirtyFlags & 0x1880000000000000L) != 0L) {
                LiveData colorData = viewModel != null ? viewModel.categoryColorDot2 : null;
                updateLiveDataRegistration(55, colorData);
                category2Color = colorData != null ? (Drawable) colorData.getValue() : null;
            } else {
                category2Color = null;
            }
            // Banner shown only when isDemoMode holds true; null or false gives 8.
            if ((dirtyFlags & 0x1900000000000000L) != 0L) {
                LiveData bannerVisibleData = viewModel != null ? viewModel.isDemoMode : null;
                updateLiveDataRegistration(56, bannerVisibleData);
                bannerVisibility = ViewDataBinding.safeUnbox(bannerVisibleData != null ? (Boolean) bannerVisibleData.getValue() : null) ? 0 : 8;
            } else {
                bannerVisibility = 0;
            }
        } else {
            // No relevant bit set: locals take defaults only to satisfy definite assignment, and
            // no view is touched below.
            emptyViewVisibility = 0;
            category2Name = null;
            category6Icon = null;
            category1Name = null;
            category6Description = null;
            category6Free = false;
            category6Locked = false;
            category6Status = null;
            summaryVisibility = 0;
            chartDataAvailable = false;
            fileDropdownVisibility = 0;
            subscriptionOfferVisibility = 0;
            contentVisibility = 0;
            category3Name = null;
            category1Icon = null;
            category1Description = null;
            category1Free = false;
            category1Locked = false;
            category1Status = null;
            category3Icon = null;
            category3Description = null;
            category3Free = false;
            category3Locked = false;
            category3Status = null;
            category5Description = null;
            category5Free = false;
            category4Icon = null;
            category4Description = null;
            category4Free = false;
            category2Icon = null;
            category2Description = null;
            category2Free = false;
            category2Locked = false;
            category2Status = null;
            category4Name = null;
            category5Name = null;
            category6Name = null;
            category4Locked = false;
            category5Icon = null;
            category5Status = null;
            category5Locked = false;
            ageingStatus = null;
            category4Status = null;
            methylationStatus = null;
            chartData = null;
            selectedFile = null;
            processedFiles = null;
            category1Color = null;
            category2Color = null;
            category3Color = null;
            category4Color = null;
            category5Color = null;
            category6Color = null;
            subscribeButtonText = null;
            planTitle = null;
            planDescription = null;
            emptyViewIcon = null;
            emptyViewMessage = null;
            emptyViewButtonText = null;
            emptyViewButtonListener = null;
            summaryCount = null;
            bannerVisibility = 0;
        }
        // Bit 60 alone, set only by invalidateAll. Listeners, fonts and fixed texts are applied
        // once per full invalidation, not when setViewModel sets bit 59.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            // Category buttons 1 to 6 get listeners 5, 6, 7, 3, 8 and 9. These reach openCategory1
            // through openCategory6 in button order.
            categoryButton1.setOnClickListener(mCallback5);
            categoryButton2.setOnClickListener(mCallback6);
            categoryButton3.setOnClickListener(this.mCallback7);
            categoryButton4.setOnClickListener(this.mCallback3);
            categoryButton5.setOnClickListener(this.mCallback8);
            categoryButton6.setOnClickListener(mCallback9);
            // The banner opens registration, section button 1 opens ageing, and section button 2
            // opens methylation. This is listeners 12, 11 and 10.
            bannerBlock.setOnClickListener(mCallback12);
            sectionButton1.setOnClickListener(mCallback11);
            sectionButton2.setOnClickListener(mCallback10);
            // Dropdown selection changes arrive at onItemSelected through listener 2.
            CustomDropdownListBinding.bindChangeListener(dropdownList, this.mCallback2);
            TextView view = mboundView1;
            // Font style names and sizes are applied in code: "book" at fontSize24, and "light" at
            // fontSize14 for the legend names 11 to 21.
            TextViewBinder.applyFontAndSize(view, "book", view.getResources().getDimension(R.dimen.fontSize24));
            TextView view1 = mboundView11;
            TextViewBinder.applyFontAndSize(view1, "light", view1.getResources().getDimension(R.dimen.fontSize14));
            TextView mboundView13 = this.mboundView13;
            TextViewBinder.applyFontAndSize(mboundView13, "light", mboundView13.getResources().getDimension(R.dimen.fontSize14));
            TextView mboundView15 = this.mboundView15;
            TextViewBinder.applyFontAndSize(mboundView15, "light", mboundView15.getResources().getDimension(R.dimen.fontSize14));
            TextView mboundView17 = this.mboundView17;
            TextViewBinder.applyFontAndSize(mboundView17, "light", mboundView17.getResources().getDimension(R.dimen.fontSize14));
            TextView mboundView19 = this.mboundView19;
            TextViewBinder.applyFontAndSize(mboundView19, "light", mboundView19.getResources().getDimension(R.dimen.fontSize14));
            // Listener number 1 makes mboundView2 call openReport.
            mboundView2.setOnClickListener(this.mCallback1);
            TextView mboundView21 = this.mboundView21;
            TextViewBinder.applyFontAndSize(mboundView21, "light", mboundView21.getResources().getDimension(R.dimen.fontSize14));
            // The subscribe button and, below, the plan card both route to openDataImport, via
            // listeners 4 and 13.
            this.mboundView24.setOnClickListener(this.mCallback4);
            TextView mboundView30 = this.mboundView30;
            TextViewBinder.applyFontAndSize(mboundView30, "book", mboundView30.getResources().getDimension(R.dimen.fontSize20));
            this.mboundView34.setOnClickListener(this.mCallback13);
            TextView mboundView8 = this.mboundView8;
            // The summary count uses the largest size here, fontSize48.
            TextViewBinder.applyFontAndSize(mboundView8, "light", mboundView8.getResources().getDimension(R.dimen.fontSize48));
            TextView mboundView9 = this.mboundView9;
            // Fixed label text is set only on full invalidation, then restyled with fontSize16.
            TextViewBindingAdapter.setText(mboundView9,
                    mboundView9.getResources().getString(R.string.TXT_SUMMARYCATEGORY_CONDITIONS));
            TextView summaryTitle = this.mboundView9;
            TextViewBinder.applyFontAndSize(summaryTitle, "light", summaryTitle.getResources().getDimension(R.dimen.fontSize16));
        }
        // Each category button gets all six of its values in one call, whenever any of its group's
        // bits is set. The last argument is true for buttons 1, 2, 5 and 6 and false for 3 and 4.
        if ((dirtyFlags & 0x1804108010201000L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton1, category1Icon, category1Name, category1Description, category1Locked, category1Free, category1Status, true);
        }
        if ((dirtyFlags & 0x1800000200046201L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton2, category2Icon, category2Name, category2Description, category2Locked, category2Free, category2Status, true);
        }
        if ((dirtyFlags & 0x1e20000045000000L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton3, category3Icon, category3Name, category3Description, category3Locked, category3Free, category3Status, false);
        }
        if ((dirtyFlags & 0x1801010000800182L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton4, category4Icon, category4Name, category4Description, category4Locked, category4Free, category4Status, false);
        }
        if ((dirtyFlags & 0x18000a2102008000L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton5, category5Icon, category5Name, category5Description, category5Locked, category5Free, category5Status, true);
        }
        if ((dirtyFlags & 0x1800440400000448L) != 0L) {
            CustomCategoryButtonBinding.bindCategory(categoryButton6, category6Icon, category6Name, category6Description, category6Locked, category6Free, category6Status, true);
        }
        // Hides or shows all content views as a block, and shows the empty view in the opposite
        // state.
        if ((dirtyFlags & 0x1800200000000000L) != 0L) {
            containerLayout1.setVisibility(contentVisibility);
            sectionButton1.setVisibility(contentVisibility);
            sectionButton2.setVisibility(contentVisibility);
            mboundView2.setVisibility(contentVisibility);
            this.mboundView22.setVisibility(contentVisibility);
            this.mboundView30.setVisibility(contentVisibility);
            this.mboundView4.setVisibility(emptyViewVisibility);
        }
        // Slice values and visibility are separate calls with separate masks. New data does not
        // re-run the visible/animate call unless hasCategories also changed.
        if ((dirtyFlags & 0x1800800000000000L) != 0L) {
            CustomCircleChartBinding.bindValues(chartView, chartData);
        }
        if ((0x1800001000000000L & dirtyFlags) != 0L) {
            CustomCircleChartBinding.bindVisibleAndAnimate(chartView, chartDataAvailable);
            this.mboundView6.setVisibility(summaryVisibility);
        }
        // Banner visibility only; its click listener was set in the bit 60 block.
        if ((0x1900000000000000L & dirtyFlags) != 0L) {
            bannerBlock.setVisibility(bannerVisibility);
        }
        // Section buttons combine fixed drawable and string resources with the live status text.
        // The last argument is false for both.
        if ((0x1800000080000000L & dirtyFlags) != 0L) {
            CustomSectionButton button = sectionButton1;
            CustomSectionButtonBinding.bindSection(button,
                    AppCompatResources.getDrawable(button.getContext(), R.drawable.ui_report_aeging_dark),
                    sectionButton1.getResources().getString(R.string.TXT_AGEING_NAME),
                    sectionButton1.getResources().getString(R.string.TXT_CATEGORY_SHORTDESCR_AGEING),
                    ageingStatus, false);
        }
        if ((0x1800000000400000L & dirtyFlags) != 0L) {
            CustomSectionButton button = sectionButton2;
            CustomSectionButtonBinding.bindSection(button,
                    AppCompatResources.getDrawable(button.getContext(), R.drawable.ui_report_methylation_dark),
                    sectionButton2.getResources().getString(R.string.TXT_METHYLATION_NAME),
                    sectionButton2.getResources().getString(R.string.TXT_CATEGORY_SHORTDESCR_METHYLATION),
                    methylationStatus, false);
        }
        // The dropdown's selection, visibility and options are each updated only when their own id
        // (51, 16 or 35), bit 59 or bit 60 is set.
        if ((0x1808000000000000L & dirtyFlags) != 0L) {
            CustomDropdownListBinding.bindSelected(dropdownList, selectedFile);
        }
        if ((0x1800000000010000L & dirtyFlags) != 0L) {
            dropdownList.setVisibility(fileDropdownVisibility);
        }
        if ((0x1800000800000000L & dirtyFlags) != 0L) {
            CustomDropdownListBinding.bindOptions(dropdownList, "", processedFiles);
        }
        // Legend rows: mboundView10, 12, 14, 16, 18 and 20 are colour dots taking category 1 to 6
        // backgrounds. mboundView11 to 21 odd are their name texts.
        if ((0x1810000000000000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(mboundView10, category1Color);
        }
        if ((0x1800000000200000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mboundView11, category1Name);
        }
        if ((0x1880000000000000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(mboundView12, category2Color);
        }
        if ((0x1800000000000001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, category2Name);
        }
        if ((0x1800004000000000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(mboundView14, category3Color);
        }
        if ((0x1800000004000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView15, category3Name);
        }
        if ((dirtyFlags & 0x1800000000000020L) != 0L) {
            ViewBindingAdapter.setBackground(mboundView16, category4Color);
        }
        if ((0x1800000000800000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView17, category4Name);
        }
        if ((0x1800000020000000L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(mboundView18, category5Color);
        }
        if ((0x1800000100000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView19, category5Name);
        }
        if ((dirtyFlags & 0x1800000000000010L) != 0L) {
            ViewBindingAdapter.setBackground(mboundView20, category6Color);
        }
        if ((0x1800040000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView21, category6Name);
        }
        // The subscribe button's text and its visibility are driven by different ids, 54 and 17.
        if ((0x1840000000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView24, subscribeButtonText);
        }
        if ((0x1800000000020000L & dirtyFlags) != 0L) {
            this.mboundView24.setVisibility(subscriptionOfferVisibility);
            this.mboundView34.setVisibility(subscriptionOfferVisibility);
        }
        // Plan card background is a fixed drawable. Only title and description come from the view
        // model, and the boolean passed is always false.
        if ((dirtyFlags & 0x1800000000080800L) != 0L) {
            CustomCardSubsPlan planCard = this.mboundView34;
            CustomCardSubsPlanBinding.bindPlan(planCard, false, planTitle, planDescription,
                    AppCompatResources.getDrawable(planCard.getContext(), R.drawable.ui_decorator_background_5));
        }
        // The empty view is updated in two separate calls: icon and texts here, button text and
        // click listener below. A change to one does not redo the other.
        if ((0x1802000000100000L & dirtyFlags) != 0L) {
            CustomImageAndTextView emptyView = this.mboundView4;
            CustomImageAndTextViewBinding.bindImageAndTexts(emptyView, emptyViewIcon,
                    emptyView.getResources().getString(R.string.TXT_EMPTY_PROCESSED), emptyViewMessage);
        }
        if ((dirtyFlags & 0x1800000000000004L) != 0L) {
            CustomImageAndTextViewBinding.bindTextAndClick(this.mboundView4, emptyViewButtonText, emptyViewButtonListener);
        }
        if ((dirtyFlags & 0x1800000008000000L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, summaryCount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any bit in either flag word is set, read under the same lock
        // that writers use.
        synchronized (this) {
            if (mDirtyFlags == 0L && mDirtyFlags_1 == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 60. Since every mask includes it, the next pass recomputes every group and
        // also runs the one-time setup block. Any earlier dirty bits are replaced, which is
        // harmless because bit 60 already covers them.
        synchronized (this) {
            mDirtyFlags = 1152921504606846976L;
            mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }
}
