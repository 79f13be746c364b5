/*
 * Binds a profile screen to an EditProfileFragment3 view model: three ObservableField strings and
 * three LiveData values fill read-only fields, text views, a notice's visibility and a
 * RecyclerView, and two buttons send clicks back. Changes arrive through onFieldChange, which sets
 * one bit per source in dirtyFlags; setViewModel and invalidateAll set their own bits and request
 * a rebind. executeBindings takes and clears the bits under the lock, re-reads only the matching
 * sources and then writes only the views they feed. Fonts and click listeners are applied on a
 * full refresh only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.filelist.FileAdapter;
import app.binding.CustomEditTextReadOnlyBinding;
import app.binding.CustomGenderFieldReadOnlyBinding;
import app.bindings.ListViewBinder;
import app.bindings.TextViewBinder;
import app.profile.EditProfileFragment3;
import app.ui.listeners.RowClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomGenderFieldReadOnly;

/**
 * Extends ProfileSettingsBinding, which holds the view fields and the viewModel this class uses.
 * It also serves as the callback for its two RowClickListener instances.
 */
public class ProfileDetailsBinding extends ProfileSettingsBinding implements RowClickListener.RowClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two shimmer container ids are placed at indices 10 and 11 of the mapBindings array,
     * which the private constructor passes to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garlelia.genomapp.R.id.shimmer_view_container, 10);
        sViewsWithIds.put(com.garlelia.genomapp.R.id.shimmer_otherview_container, 11);
    }

    /**
     * Bits: 0x1 showNotice, 0x2 email, 0x4 menuHolder, 0x8 genderText, 0x10 username, 0x20
     * bio, 0x40 view model, 0x80 full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1L;
    /**
     * bindings[0], the root FrameLayout.
     */
    private final android.widget.FrameLayout rootLayout;
    /**
     * Both listeners are made once in the constructor and attached in executeBindings only under
     * the full-refresh bit 0x80.
     */
    @NonNull
    private final View.OnClickListener logoutClickListener;
    @NonNull
    private final View.OnClickListener editClickListener;

    /**
     * mapBindings collects 12 views, indices 0 to 11, from the inflated tree.
     */
    public ProfileDetailsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Each handler ignores a nonzero fieldId and returns false. Otherwise it sets its source's bit
     * under the lock and returns true, so the base class schedules a rebind. This one marks
     * menuHolder with 0x4, which is read under mask 0xc4.
     */
    private boolean onMenuHolderChanged(MutableLiveData<FileAdapter> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * bio is an ObservableField, so its slot 5 is registered with updateRegistration; its bit 0x20
     * drives titleText through mask 0xe0.
     */
    private boolean onBioChanged(ObservableField<String> field, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * 0x2 falls in mask 0xc2, which rebinds nameField.
     */
    private boolean onEmailChanged(ObservableField<String> field, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * 0x8 falls in mask 0xc8, which rebinds genderField.
     */
    private boolean onGenderTextChanged(MutableLiveData<String> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * 0x1 falls in mask 0xc1, which sets labelText's visibility.
     */
    private boolean onShowNoticeChanged(MutableLiveData<Boolean> liveData, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * 0x10 falls in mask 0xd0.
     */
    private boolean onUsernameChanged(ObservableField<String> field, int idx) {
        if (idx != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Slot numbers match those passed to updateRegistration and updateLiveDataRegistration in
     * executeBindings: 0 showNotice, 1 email, 2 menuHolder, 3 genderText, 4 username, 5 bio. Slots
     * 1, 4 and 5 hold ObservableField values and the rest LiveData; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onShowNoticeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onMenuHolderChanged((MutableLiveData<FileAdapter>) object, fieldId);
            case 3 :
                return onGenderTextChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onUsernameChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onBioChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * 0x40 appears in every source mask, 0xc1 through 0xe0, but not in the 0x80 block. A new view
     * model therefore re-reads all six sources and re-registers their slots, while fonts and
     * listeners stay as applied.
     */
    @Override
    public void setViewModel(@Nullable EditProfileFragment3 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void onRowClick(int callbackId, android.view.View view) {
        // The ids match the listeners made in the constructor: 1 sits on saveButton and calls
        // onEditClicked, 2 sits on logoutButton and calls onLogoutClicked. With no view model set the
        // click does nothing.
        switch(callbackId) {
            case 2: {

                final EditProfileFragment3 viewModel = this.viewModel;
                final boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {
                    viewModel.onLogoutClicked();
                }
                break;
            }
            case 1: {

                final EditProfileFragment3 viewModel = this.viewModel;
                final boolean viewModelNull = (viewModel) != (null);
                if (viewModelNull) {

                    viewModel.onEditClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Take and clear the flags under the lock; changes that arrive during the pass set new
        // bits and cause a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelBioGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGenderText = null;
        java.lang.String viewModelUsernameGet = null;
        int viewModelShowNoticeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGenderTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBio = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNotice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.Boolean viewModelShowNoticeGet = null;
        androidx.lifecycle.MutableLiveData<FileAdapter> viewModelMenuHolder = null;
        FileAdapter viewModelMenuHolderGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        boolean viewModelShowNoticeGetJavaLangObjectNull = false;
        EditProfileFragment3 viewModel = this.viewModel;

        // 0xff is every source bit plus 0x40 and 0x80; without any of them, no source is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs for a showNotice change, a new view model or a full refresh.
            if ((dirtyFlags & 0xc1L) != 0) {
                    viewModelShowNotice = null;
                    if ((viewModel) != (null)) {
                        viewModelShowNotice = viewModel.showNotice;
                    }
                updateLiveDataRegistration(0, viewModelShowNotice);

                if (viewModelShowNotice != null) {                    viewModelShowNoticeGet = viewModelShowNotice.getValue();
                }
                // safeUnbox maps a null or unset Boolean to false, so labelText stays hidden until
                // showNotice holds true.
                viewModelShowNoticeGetJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelShowNoticeGet);

                // Records the outcome as a derived bit in the local copy only: 0x200 for true,
                // 0x100 for false. Both lie above 0xff, past every stored bit.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelShowNoticeGetJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // true gives VISIBLE; false or null gives GONE.
                    viewModelShowNoticeViewVISIBLEViewGONE = viewModelShowNoticeGetJavaLangObjectNull? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {



                    viewModelEmail = null;
                    if ((viewModel) != (null)) {
                        viewModelEmail = viewModel.email;
                    }
                // The ObservableField sources are registered with updateRegistration and read with
                // get(), while the LiveData ones use updateLiveDataRegistration and getValue().
                updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                    viewModelMenuHolder = null;
                    if ((viewModel) != (null)) {
                        viewModelMenuHolder = viewModel.menuHolder;
                    }
                // The FileAdapter is handed to ListViewBinder as read, which is null while the
                // LiveData holds no value.
                updateLiveDataRegistration(2, viewModelMenuHolder);


                    if (viewModelMenuHolder != null) {
                        viewModelMenuHolderGet = viewModelMenuHolder.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    viewModelGenderText = null;
                    if ((viewModel) != (null)) {
                        viewModelGenderText = viewModel.genderText;
                    }
                updateLiveDataRegistration(3, viewModelGenderText);


                    if (viewModelGenderText != null) {
                        viewModelGenderTextGet = viewModelGenderText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    viewModelUsername = null;
                    if ((viewModel) != (null)) {
                        viewModelUsername = viewModel.username;
                    }
                updateRegistration(4, viewModelUsername);


                    if (viewModelUsername != null) {
                        viewModelUsernameGet = viewModelUsername.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {



                    viewModelBio = null;
                    if ((viewModel) != (null)) {
                        viewModelBio = viewModel.bio;
                    }
                updateRegistration(5, viewModelBio);


                    if (viewModelBio != null) {
                        viewModelBioGet = viewModelBio.get();
                    }
            }
        }




        // Writes begin here, after all reads. They use the same masks, so a view is touched only
        // when its source was re-read. titleText shows bio.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(titleText, viewModelBioGet);
        }
        // Full refresh only: fonts and sizes from dimension resources, and the two click
        // listeners. Since setViewModel sets 0x40 and not 0x80, these are applied only through
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBinder.applyFontAndSize(titleText, ("light"), titleText.getResources().getDimension(R.dimen.fontSize16));
            this.saveButton.setOnClickListener(editClickListener);
            TextViewBinder.applyFontAndSize(labelText, ("light"), labelText.getResources().getDimension(R.dimen.fontSize14));
            // valueText is styled here but gets no text from this binding.
            TextViewBinder.applyFontAndSize(valueText, ("book"), valueText.getResources().getDimension(R.dimen.fontSize18));
            logoutButton.setOnClickListener(logoutClickListener);
            TextViewBinder.applyFontAndSize(footerText, ("book"), footerText.getResources().getDimension(R.dimen.fontSize24));
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // email is bound as the value, with the TXT_FIELD_EMAIL string as the label.
            CustomEditTextReadOnlyBinding.bindValues(this.nameField, nameField.getResources().getString(R.string.TXT_FIELD_EMAIL), viewModelEmailGet);
        }
        // labelText is the only view whose visibility this binding sets.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.labelText.setVisibility(viewModelShowNoticeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The label is the TXT_FIELD_GENDER string and the value is genderText, which may be
            // null.
            CustomGenderFieldReadOnlyBinding.bindValues(this.genderField, genderField.getResources().getString(R.string.TXT_FIELD_GENDER), viewModelGenderTextGet);
        }
        // Runs on every menuHolder change, new view model or full refresh.
        if ((dirtyFlags & 0xc4L) != 0) {

            ListViewBinder.setupRecyclerView(this.recyclerView, viewModelMenuHolderGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // footerText receives username.
            TextViewBindingAdapter.setText(footerText, viewModelUsernameGet);
        }
    }
    /**
     * True while any stored bit is set, including the all-ones start value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, which drops nothing: every mask tests 0x80, so the
                // next pass re-reads every source and also reapplies fonts and listeners.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    /**
     * The 6 passed to super is the number of observed slots, matching onFieldChange's cases 0 to
     * 5. Indices 1 to 11 of bindings go to the base class, and index 0 is kept here as rootLayout.
     */
    private ProfileDetailsBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 6
            , (android.widget.TextView) bindings[2]
            , (CustomButton) bindings[3]
            , (CustomEditTextReadOnly) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (CustomGenderFieldReadOnly) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (CustomButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view; the shimmer views at
        // indices 10 and 11 are left as they are.
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        this.nameField.setTag(null);
        this.labelText.setTag(null);
        this.genderField.setTag(null);
        this.valueText.setTag(null);
        this.recyclerView.setTag(null);
        this.logoutButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        this.logoutClickListener = new RowClickListener(this, 2);
        this.editClickListener = new RowClickListener(this, 1);
        // Last step: sets 0x80 and queues the first full bind, once every field is assigned.
        invalidateAll();
    }
}
