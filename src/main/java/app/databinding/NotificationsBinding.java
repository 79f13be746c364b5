/*
 * Keeps a notifications screen in step with a NotificationsFragment. It observes four LiveData
 * fields of the fragment (icon, listAdapter, bannerVisible, listVisible) and records which of them
 * changed as bits in mDirtyFlags. On the next executeBindings pass it pushes only the affected
 * values into the list, the empty-state view and the banner. onFieldChange, setViewModel and
 * invalidateAll only set bits, and the last two also request a rebind; executeBindings is where
 * views are touched. The list and the empty view always get opposite visibilities, and a banner
 * click goes through onRowClick to the fragment's onSettingsClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.NotificationAdapter;
import app.binding.CustomImageAndTextViewBinding;
import app.bindings.ListViewBinder;
import app.notifications.NotificationsFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomImageAndTextView;

/**
 * Binds the notifications layout to a NotificationsFragment. It drives the list adapter and its
 * visibility, the empty-state view and its icon, the banner's visibility and the banner's click.
 * Dirty bits are 0x1 icon, 0x2 listAdapter, 0x4 bannerVisible, 0x8 listVisible, 0x10 view
 * model replaced and 0x20 full rebind. 0x3f covers all six.
 */
public class NotificationsBinding extends NotificationsFragmentBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two shimmer containers, which have ids but no bindings, to slots 4 and 5 of the
     * array mapBindings fills. The constructor hands them to the superclass as the View and the
     * RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmer_view_container, 4);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 5);
    }

    // views
    private final FrameLayout mRoot;
    /**
     * Empty-state view at slot 1. It receives the icon and the empty-notifications text and is
     * visible only while the list is hidden.
     */
    private final CustomImageAndTextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: 0 is the root FrameLayout, 1 the empty view, 2 the list, 3 the
        // banner, and 4 and 5 the shimmer containers found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching slots 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (ListView) bindings[2]
                , (CustomBannerBlock) bindings[3]
                , (RelativeLayout) bindings[5]
                , (View) bindings[4]
        );
        // mapBindings has already located these views by their tags, so the tags are cleared now
        // that the views are held in fields.
        this.list.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView1 = (CustomImageAndTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.banner.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new RowClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because mDirtyFlags begins at -1, and stays true until executeBindings
            // takes and clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x20 is part of every mask executeBindings tests
            // (0x31, 0x32, 0x34, 0x38, 0x30, 0x20). This one bit therefore reruns every read and
            // view update.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // icon, 1 adapter, 2 banner visibility, 3 list visibility. An unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeImage((MutableLiveData<Drawable>) object, fieldId);
            case 1:
                return onChangeAdapter((MutableLiveData<NotificationAdapter>) object, fieldId);
            case 2:
                return onChangeBannerVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeListVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImage(MutableLiveData<Drawable> ImageLiveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value as a whole, marks the icon dirty.
        // Returning true reports that a rebind is needed, and any other id is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAdapter(MutableLiveData<NotificationAdapter> AdapterLiveData, int fieldId) {
        // Same pattern as onChangeImage, so the next pass calls list.setAdapter with the new
        // value.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBannerVisible(MutableLiveData<Boolean> BannerVisibleLiveData, int fieldId) {
        // With only this bit set, the next pass reruns just banner.setVisibility.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeListVisible(MutableLiveData<Boolean> ListVisibleLiveData, int fieldId) {
        // This bit reruns both the list's visibility and the empty view's visibility, since one is
        // always the inverse of the other.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationsFragment viewModel) {
        // The field is stored before the flag is set, so a pass that takes the new bit reads this
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every read mask, so a new model has all four of its LiveData re-read and
            // re-registered, and its click listener rebound.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property id 1 changed, then schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        Drawable icon = null;
        int bannerVisibility = 0;
        NotificationAdapter adapter = null;
        AdapterView.OnItemClickListener itemClickListener = null;
        NotificationsFragment viewModel = this.viewModel;
        int emptyVisibility = 0;
        int listVisibility = 0;
        LiveData<Drawable> iconLiveData = null;
        LiveData<NotificationAdapter> adapterLiveData = null;
        LiveData<Boolean> bannerVisibleLiveData = null;
        LiveData<Boolean> listVisibleLiveData = null;

        // Values are read only for set bits. With no view model, everything stays at its default:
        // a null adapter and icon, and false for both booleans through safeUnbox. That hides the
        // list and the banner and shows the empty view.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.icon
                    iconLiveData = viewModel.icon;
                }
                // Points observer slot 0 at the current model's LiveData, so after a model swap
                // the new icon is watched instead of the old one.
                updateLiveDataRegistration(0, iconLiveData);

                if (iconLiveData != null) {
                    // read viewModel.icon.getValue()
                    icon = iconLiveData.getValue();
                }
            }
            // Example: if only the adapter LiveData fired, dirtyFlags is 0x2. 0x2 & 0x32 is
            // nonzero while 0x31, 0x34, 0x38 and 0x30 each give zero, so the pass ends with just
            // list.setAdapter.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listAdapter
                    adapterLiveData = viewModel.listAdapter;
                }
                updateLiveDataRegistration(1, adapterLiveData);

                if (adapterLiveData != null) {
                    // read viewModel.listAdapter.getValue()
                    adapter = adapterLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bannerVisible
                    bannerVisibleLiveData = viewModel.bannerVisible;
                }
                updateLiveDataRegistration(2, bannerVisibleLiveData);

                // safeUnbox turns a null value, or a missing LiveData, into false, so the banner
                // stays hidden until it is set to true.
                boolean bannerVisible = ViewDataBinding.safeUnbox(
                        bannerVisibleLiveData != null ? bannerVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    if (bannerVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                bannerVisibility = bannerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listVisible
                    listVisibleLiveData = viewModel.listVisible;
                }
                updateLiveDataRegistration(3, listVisibleLiveData);

                // A null list flag counts as false, which hides the list and shows the empty view.
                boolean listVisible = ViewDataBinding.safeUnbox(
                        listVisibleLiveData != null ? listVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (listVisible) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // the empty view is shown only while the list is hidden
                emptyVisibility = listVisible ? View.GONE : View.VISIBLE;
                listVisibility = listVisible ? View.VISIBLE : View.GONE;
            }
            // The item click listener is a plain field, not LiveData, so it is read only when the
            // model is replaced or on a full rebind.
            if ((dirtyFlags & 0x30L) != 0
                    && viewModel != null) {
                // read viewModel.itemClickListener
                itemClickListener = viewModel.itemClickListener;
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ListViewBinder.setItemClickListener(this.list, itemClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.list.setVisibility(listVisibility);
            mboundView1.setVisibility(emptyVisibility);
        }
        // The text comes from the string resource on every icon update; only the icon varies
        // between calls.
        if ((dirtyFlags & 0x31L) != 0) {
            CustomImageAndTextViewBinding.bindImageAndTexts(mboundView1, icon,
                    mboundView1.getResources().getString(R.string.TXT_EMPTY_NOTIFICATIONS), "");
        }
        // mCallback3 never changes, so the banner listener is set only on the full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.banner.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.banner.setVisibility(bannerVisibility);
        }
    }

    @Override
    public final void onRowClick(int position, View callbackArg_0) {
        // The position argument is not used here, and a click before setViewModel does nothing.
        NotificationsFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSettingsClick();
        }
    }
}
