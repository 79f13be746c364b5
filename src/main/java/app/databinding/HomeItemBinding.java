/*
 * Keeps a home screen card in step with a HomeFragment: the fragment's LiveData fields feed a
 * title, a subtitle, an icon and a loading flag into one CustomImageAndTextView, and the flag also
 * sets the visibility of the surrounding container. Each LiveData change or view model swap only
 * sets a bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later
 * takes and clears those bits in one step and re-reads only the groups whose masks they touch.
 * invalidateAll runs last in the constructor, so the first pass sees bit 0x20 and sets up every
 * view, including the title font that only a full invalidate applies.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomImageAndTextViewBinding;
import app.bindings.TextViewBinder;
import com.garlelia.genomapp.modules.home.HomeFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

public class HomeItemBinding extends HomeSectionBinding {

    /**
     * No included layouts and no views found by id alone; all three views come from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView titleTextView;

    private final CustomImageAndTextView imageTextView;

    public HomeItemBinding(DataBindingComponent l, View root) {
        // mapBindings fills three slots: 0 is the container, 1 the title text view, 2 the
        // image-and-text view.
        this(l, root, ViewDataBinding.mapBindings(l, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData sources the base class tracks, matching local ids 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[0]);
        this.titleTextView = (TextView) bindings[1];
        // Clearing the tag removes the binding marker once the view has been captured.
        this.titleTextView.setTag(null);

        this.imageTextView = (CustomImageAndTextView) bindings[2];
        this.imageTextView.setTag(null);

        this.container.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x20 alone is enough, because every group mask in
            // executeBindings (0x31, 0x32, 0x3c) contains it, so the next pass refreshes
            // everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an
        // unknown id is ignored and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItemTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeItemLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeItemSubtitle((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeItemIcon((MutableLiveData<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTitle(MutableLiveData<String> ItemTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what a LiveData observer reports for a new value; returning true lets
            // the base class schedule a rebind, while any other id leaves the flags untouched.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemLoading(MutableLiveData<Boolean> ItemLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemSubtitle(MutableLiveData<String> ItemSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemIcon(MutableLiveData<Drawable> ItemEmptyIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in all three read masks, so a new view model re-reads every LiveData,
            // but the 0x20-only font step is not repeated.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of property id 1 before asking for the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being set
        // marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelItemEmptyIconGetValue = null;
        View.OnClickListener viewModelHelpClickListener = null;
        Boolean viewModelItemLoadingGetValue = null;
        boolean viewModelItemLoadingGetValueBoolean = false;
        int viewModelItemLoadingViewBindingGONEViewBindingVISIBLE = 0;
        String viewModelItemSubtitleGetValue = null;
        String viewModelItemTitleGetValue = null;
        LiveData viewModelItemSubtitle = null;
        LiveData viewModelItemTitle = null;
        LiveData viewModelItemLoading = null;
        LiveData viewModelItemEmptyIcon = null;
        // Reading the field once keeps the whole pass on one view model even if setViewModel runs
        // meanwhile.
        HomeFragment viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {


                // With no view model the LiveData stays null, so the registration below drops any
                // earlier observer and null values are bound.
                if (viewModel != null) {
                    viewModelItemTitle = viewModel.welcomeAnalyzeMessage;
                    viewModelHelpClickListener = viewModel.helpClickListener;
                }
                // Local id 0 now follows welcomeAnalyzeMessage; its changes come back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelItemTitle);


                if (viewModelItemTitle != null) {
                    viewModelItemTitleGetValue = (String) viewModelItemTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelItemLoading = viewModel.hasProcessedFile;
                    }
                    updateLiveDataRegistration(1, viewModelItemLoading);


                    if (viewModelItemLoading != null) {
                        viewModelItemLoadingGetValue = (Boolean) viewModelItemLoading.getValue();
                    }
                    // safeUnbox turns a null or unset value into false. Example: hasProcessedFile
                    // true gives GONE and hides the container; false or null gives VISIBLE.
                    viewModelItemLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelItemLoadingGetValue);
                    if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModelItemLoadingGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }


                    // hasProcessedFile ? View.GONE : View.VISIBLE
                    viewModelItemLoadingViewBindingGONEViewBindingVISIBLE = (viewModelItemLoadingGetValueBoolean) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                    // Subtitle and icon share one group, so a change to either re-reads and
                    // rebinds both.
                    if (viewModel != null) {
                        viewModelItemSubtitle = viewModel.emptyProcessedMessage;
                        viewModelItemEmptyIcon = viewModel.emptyIcon;
                    }
                    updateLiveDataRegistration(2, viewModelItemSubtitle);
                    updateLiveDataRegistration(3, viewModelItemEmptyIcon);


                    if (viewModelItemSubtitle != null) {
                        viewModelItemSubtitleGetValue = (String) viewModelItemSubtitle.getValue();
                    }
                    if (viewModelItemEmptyIcon != null) {
                        viewModelItemEmptyIconGetValue = (Drawable) viewModelItemEmptyIcon.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only when bit 0x20 is set, that is after invalidateAll, not after setViewModel.
            TextViewBinder.applyFontAndSize(this.titleTextView, "book", this.titleTextView.getResources().getDimension(R.dimen.fontSize24));
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Both this call and the one below write to imageTextView; when both groups are dirty
            // this one runs first. The middle text is always the fixed TXT_EMPTY_PROCESSED string.
            CustomImageAndTextViewBinding.bindImageAndTexts(this.imageTextView, viewModelItemEmptyIconGetValue, this.imageTextView.getResources().getString(R.string.TXT_EMPTY_PROCESSED), viewModelItemSubtitleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Title and click listener come from one group, so a new view model updates both
            // together.
            CustomImageAndTextViewBinding.bindTextAndClick(this.imageTextView, viewModelItemTitleGetValue, viewModelHelpClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.container.setVisibility(viewModelItemLoadingViewBindingGONEViewBindingVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemTitle
        flag 1 (0x2L): viewModel.hasProcessedFile
        flag 2 (0x4L): viewModel.itemSubtitle
        flag 3 (0x8L): viewModel.emptyIcon
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): all views
    flag mapping end*/
}
