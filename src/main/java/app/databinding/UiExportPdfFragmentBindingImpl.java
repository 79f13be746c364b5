/*
 * Binds a layout's views to eleven LiveData fields of a WelcomeFragment view model and sends
 * clicks and dropdown selections back to that view model. A LiveData change sets its slot's bit in
 * mDirtyFlags (0x1 to 0x400), setViewModel sets 0x800 and invalidateAll sets 0x1000.
 * executeBindings takes and clears the flags under the lock, re-reads and re-registers only the
 * slots whose masks match, and then pushes texts, visibilities and the enabled state to the views.
 * Listeners made in the constructor carry a source id, and onRowClick or onItemSelected uses that
 * id to choose the view-model method.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.fileprocess.WelcomeFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomAlertBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDropdownList;

/**
 * Implementing both callback interfaces lets each RowClickListener and the
 * DropdownSelectionListener created in the constructor report back to this instance, tagged with
 * the source id it was built with.
 */
public class UiExportPdfFragmentBindingImpl extends ProcessFileFragmentBinding implements app.ui.listeners.RowClickListener.RowClickCallback, app.ui.listeners.DropdownSelectionListener.SelectionCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids have no binding expressions of their own; mapBindings stores their views at
        // slots 20 to 25 so the constructor can hand them to the superclass.
        sViewsWithIds.put(R.id.reprocess_decorator_iv, 20);
        sViewsWithIds.put(R.id.decorator_iv, 21);
        sViewsWithIds.put(R.id.subtitle_block, 22);
        sViewsWithIds.put(R.id.file_selector_block, 23);
        sViewsWithIds.put(R.id.help_block, 24);
        sViewsWithIds.put(R.id.help_iv, 25);
    }
    // views
    private final android.widget.TextView onChangeErrorLiveData;
    /**
     * Along with the TextView declared above, these views exist only in this class; the
     * constructor fills them from slots 5, 6, 0, 1 and 12 in turn, and the TextView above comes
     * from slot 4.
     */
    private final android.widget.TextView helpTitle;
    private final android.widget.ScrollView contentScroll;
    private final android.widget.FrameLayout frameContainer;
    private final android.widget.RelativeLayout headerBlock;
    private final android.widget.RelativeLayout fileSelectorBlock;
    // OnClickListeners for views
    private final android.view.View.OnClickListener mCallback1;
    /**
     * This listener uses id 6, which onRowClick has no case for; its selections go to
     * onItemSelected instead.
     */
    private final CustomDropdownList.DropdownChangeListener mDropdownListener;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from the start; the constructor's
     * call to invalidateAll() then replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public UiExportPdfFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the bindings array length, covering slots 0 to 25; the layout declares no included
        // layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private UiExportPdfFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed LiveData slots, matching localFieldId 0 to 10 in
        // onFieldChange and updateLiveDataRegistration; the view arguments that follow must stay
        // in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (CustomAlertBlock) bindings[9]
            , (CustomButton) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (CustomDropdownList) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (CustomButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (CustomButton) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (CustomButton) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view has its tag cleared before setRootTag(root) tags the root with this
        // binding.
        titleText2.setTag(null);
        subtitleText2.setTag(null);
        statusText.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.headerBlock = (android.widget.RelativeLayout) bindings[1];
        this.headerBlock.setTag(null);
        this.fileSelectorBlock = (android.widget.RelativeLayout) bindings[12];
        this.fileSelectorBlock.setTag(null);
        this.onChangeErrorLiveData = (android.widget.TextView) bindings[4];
        this.onChangeErrorLiveData.setTag(null);
        this.helpTitle = (android.widget.TextView) bindings[5];
        this.helpTitle.setTag(null);
        this.contentScroll = (android.widget.ScrollView) bindings[6];
        this.contentScroll.setTag(null);
        alertBlock.setTag(null);
        primaryButton.setTag(null);
        messageText.setTag(null);
        dropdownList.setTag(null);
        secondaryButton.setTag(null);
        secondaryLabel.setTag(null);
        cancelButton.setTag(null);
        footerText.setTag(null);
        confirmButton.setTag(null);
        counterText.setTag(null);
        detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new RowClickListener(this, 5);
        mDropdownListener = new app.ui.listeners.DropdownSelectionListener(this, 6);
        mCallback2 = new RowClickListener(this, 3);
        mCallback3 = new RowClickListener(this, 4);
        mCallback4 = new RowClickListener(this, 1);
        mCallback5 = new RowClickListener(this, 2);
        mCallback6 = new RowClickListener(this, 7);
        mCallback7 = new RowClickListener(this, 9);
        mCallback8 = new RowClickListener(this, 8);
        // rebind invalidate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a LiveData change, setViewModel
            // or invalidateAll; this lock pairs with the one executeBindings uses to clear the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only the 0x1000 bit. Every mask in executeBindings() includes it, so every text, visibility and
     * listener is recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings; each case
        // casts the object to the type registered there and sets that slot's dirty bit. A true
        // result makes the base class schedule a rebind, while an unknown slot returns false and
        // nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStartTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProvidersLiveData((androidx.lifecycle.MutableLiveData<java.util.List<uikit.DropdownItem>>) object, fieldId);
            case 3 :
                return onChangeSubtitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHelpLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIsDemoLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeButtonEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeAnalyzeYourFileTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeFileNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeHelpVisibleLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered with viewModel.analyzeText, and bit 0x1 drives the primaryButton text;
     * only fieldId 0 marks it dirty, and any other id returns false.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.startText; bit 0x2 drives the counterText text.
     */
    private boolean onChangeStartTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.providers; bit 0x4 rebuilds the dropdownList options.
     */
    private boolean onChangeProvidersLiveData(androidx.lifecycle.MutableLiveData<java.util.List<uikit.DropdownItem>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.onboardingFlag; bit 0x8 drives confirmButton visibility.
     */
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.chooseText; bit 0x10 drives the subtitleText2 text.
     */
    private boolean onChangeHelpLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.isDemo; bit 0x20 drives titleText2 visibility.
     */
    private boolean onChangeIsDemoLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.startEnabled; bit 0x40 drives fileSelectorBlock and cancelButton
     * visibility and whether primaryButton is enabled.
     */
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.demoFlag; bit 0x80 swaps visibility between headerBlock and
     * contentScroll.
     */
    private boolean onChangeButtonEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.analyzeYourFileText; bit 0x100 drives the detailText text.
     */
    private boolean onChangeAnalyzeYourFileTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds viewModel.fileName; bit 0x200 drives the footerText text.
     */
    private boolean onChangeFileNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 holds viewModel.showNotifBanner; bit 0x400 drives alertBlock visibility.
     */
    private boolean onChangeHelpVisibleLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written outside the lock, while bit 0x800 is set inside it. That bit is in
     * every mask in executeBindings(), so all viewModel-derived values are read again from the new instance.
     */
    @Override
    public void setViewModel(WelcomeFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        // The scheduled pass sees bit 0x800 and re-registers every slot against the new view
        // model's LiveData.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives
            // mid-pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against a single view-model instance,
        // even if setViewModel runs meanwhile.
        WelcomeFragment viewModel = this.viewModel;
        // Texts stay null when viewModel or the LiveData is null; every other local is reassigned
        // inside the same mask that later applies it to a view.
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelChooseText = null;
        boolean viewModelStartEnabledValue = false;
        int fileSelectorBlockVisibility = 0;
        int cancelButtonVisibility = 0;
        java.lang.String viewModelAnalyzeYourFileText = null;
        int contentScrollVisibility = 0;
        int alertBlockVisibility = 0;
        int headerBlockVisibility = 0;
        int titleText2Visibility = 0;
        java.lang.String viewModelStartText = null;
        int confirmButtonVisibility = 0;
        java.lang.String viewModelFileName = null;
        java.util.List<uikit.DropdownItem> viewModelProvidersList = null;

        // 0x1fff covers bits 0x1 to 0x1000: the eleven slot bits, the view-model bit 0x800 and the
        // invalidate bit 0x1000.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block's mask is its slot bit plus 0x800 and 0x1000, so it reruns when that
            // LiveData changes, the view model is replaced or everything is invalidated; here
            // 0x1801 = 0x1000 | 0x800 | 0x1.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.analyzeText
                    viewModelTitle = viewModel.analyzeText;
                }
                // Registration runs even when the LiveData is null, which clears whatever slot 0
                // observed before; with a non-null LiveData, later changes arrive in onFieldChange
                // as localFieldId 0.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.analyzeText.getValue()
                    viewModelTitleText = (java.lang.String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData viewModelStartTextData = null;
                if (viewModel != null) {
                    // read viewModel.startText
                    viewModelStartTextData = viewModel.startText;
                }
                updateLiveDataRegistration(1, viewModelStartTextData);
                if (viewModelStartTextData != null) {
                    // read viewModel.startText.getValue()
                    viewModelStartText = (java.lang.String) viewModelStartTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData viewModelProviders = null;
                if (viewModel != null) {
                    // read viewModel.providers
                    viewModelProviders = viewModel.providers;
                }
                updateLiveDataRegistration(2, viewModelProviders);
                if (viewModelProviders != null) {
                    // read viewModel.providers.getValue()
                    viewModelProvidersList = (java.util.List<uikit.DropdownItem>) viewModelProviders.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData viewModelIsOnboarding = null;
                if (viewModel != null) {
                    // read viewModel.onboardingFlag
                    viewModelIsOnboarding = viewModel.onboardingFlag;
                }
                updateLiveDataRegistration(3, viewModelIsOnboarding);
                // safeUnbox maps a missing LiveData or a null value to false, so without a view
                // model the confirm button ends up GONE.
                boolean onboardingFlagValue = ViewDataBinding.safeUnbox(viewModelIsOnboarding != null ? (java.lang.Boolean) viewModelIsOnboarding.getValue() : null);
                if ((dirtyFlags & 0x1808L) != 0) {
                    if (onboardingFlagValue) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                confirmButtonVisibility = onboardingFlagValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData viewModelChooseTextData = null;
                if (viewModel != null) {
                    // read viewModel.chooseText
                    viewModelChooseTextData = viewModel.chooseText;
                }
                updateLiveDataRegistration(4, viewModelChooseTextData);
                if (viewModelChooseTextData != null) {
                    // read viewModel.chooseText.getValue()
                    viewModelChooseText = (java.lang.String) viewModelChooseTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData viewModelIsDemo = null;
                if (viewModel != null) {
                    // read viewModel.isDemo
                    viewModelIsDemo = viewModel.isDemo;
                }
                updateLiveDataRegistration(5, viewModelIsDemo);
                boolean isDemoValue = ViewDataBinding.safeUnbox(viewModelIsDemo != null ? (java.lang.Boolean) viewModelIsDemo.getValue() : null);
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (isDemoValue) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Inverted: isDemo true hides titleText2, while false or null shows it.
                titleText2Visibility = isDemoValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData viewModelStartEnabled = null;
                if (viewModel != null) {
                    // read viewModel.startEnabled
                    viewModelStartEnabled = viewModel.startEnabled;
                }
                updateLiveDataRegistration(6, viewModelStartEnabled);
                // Kept in a method-level local because the same value also sets primaryButton's
                // enabled state further down.
                viewModelStartEnabledValue = ViewDataBinding.safeUnbox(viewModelStartEnabled != null ? (java.lang.Boolean) viewModelStartEnabled.getValue() : null);
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModelStartEnabledValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // fileSelectorBlock and cancelButton are complementary: startEnabled true gives
                // VISIBLE and GONE, and false or null gives GONE and VISIBLE.
                fileSelectorBlockVisibility = viewModelStartEnabledValue ? android.view.View.VISIBLE : android.view.View.GONE;
                cancelButtonVisibility = viewModelStartEnabledValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData viewModelDemoFlag = null;
                if (viewModel != null) {
                    // read viewModel.demoFlag
                    viewModelDemoFlag = viewModel.demoFlag;
                }
                updateLiveDataRegistration(7, viewModelDemoFlag);
                boolean demoFlagValue = ViewDataBinding.safeUnbox(viewModelDemoFlag != null ? (java.lang.Boolean) viewModelDemoFlag.getValue() : null);
                if ((dirtyFlags & 0x1880L) != 0) {
                    if (demoFlagValue) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Same complementary pattern: demoFlag true shows headerBlock and hides
                // contentScroll, and false or null does the reverse.
                headerBlockVisibility = demoFlagValue ? android.view.View.VISIBLE : android.view.View.GONE;
                contentScrollVisibility = demoFlagValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData viewModelAnalyzeText = null;
                if (viewModel != null) {
                    // read viewModel.analyzeYourFileText
                    viewModelAnalyzeText = viewModel.analyzeYourFileText;
                }
                updateLiveDataRegistration(8, viewModelAnalyzeText);
                if (viewModelAnalyzeText != null) {
                    // read viewModel.analyzeYourFileText.getValue()
                    viewModelAnalyzeYourFileText = (java.lang.String) viewModelAnalyzeText.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData viewModelFileNameData = null;
                if (viewModel != null) {
                    // read viewModel.fileName
                    viewModelFileNameData = viewModel.fileName;
                }
                updateLiveDataRegistration(9, viewModelFileNameData);
                if (viewModelFileNameData != null) {
                    // read viewModel.fileName.getValue()
                    viewModelFileName = (java.lang.String) viewModelFileNameData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData viewModelShowNotifBanner = null;
                if (viewModel != null) {
                    // read viewModel.showNotifBanner
                    viewModelShowNotifBanner = viewModel.showNotifBanner;
                }
                updateLiveDataRegistration(10, viewModelShowNotifBanner);
                boolean showNotifBannerValue = ViewDataBinding.safeUnbox(viewModelShowNotifBanner != null ? (java.lang.Boolean) viewModelShowNotifBanner.getValue() : null);
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (showNotifBannerValue) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The alert block appears only when showNotifBanner is true; a null value counts
                // as false.
                alertBlockVisibility = showNotifBannerValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Listeners, fonts and the fixed label depend on nothing observable, so they run only
        // under 0x1000; setViewModel sets only 0x800 and leaves them as they are.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.titleText2.setOnClickListener(mCallback1);
            // Each applyFontAndSize call gets a font style name and a size read from a dimension
            // resource, which getDimension returns in pixels.
            app.bindings.TextViewBinder.applyFontAndSize(this.titleText2, "bold", this.titleText2.getResources().getDimension(R.dimen.fontSize16));
            app.bindings.TextViewBinder.applyFontAndSize(this.subtitleText2, "book", this.subtitleText2.getResources().getDimension(R.dimen.fontSize18));
            this.statusText.setOnClickListener(mCallback7);
            app.bindings.TextViewBinder.applyFontAndSize(this.statusText, "light", this.statusText.getResources().getDimension(R.dimen.fontSize16));
            app.bindings.TextViewBinder.applyFontAndSize(this.onChangeErrorLiveData, "book", this.onChangeErrorLiveData.getResources().getDimension(R.dimen.fontSize18));
            this.helpTitle.setOnClickListener(mCallback5);
            app.bindings.TextViewBinder.applyFontAndSize(this.helpTitle, "bold", this.helpTitle.getResources().getDimension(R.dimen.fontSize18));
            app.binding.CustomAlertBlockBinding.bindLinkClick(this.alertBlock, mCallback2);
            this.primaryButton.setOnClickListener(mCallback6);
            app.bindings.TextViewBinder.applyFontAndSize(this.messageText, "book", this.messageText.getResources().getDimension(R.dimen.fontSize18));
            app.binding.CustomDropdownListBinding.bindChangeListener(this.dropdownList, mDropdownListener);
            this.secondaryButton.setOnClickListener(mCallback4);
            // secondaryLabel (the reprocess title) always shows this fixed resource string; no LiveData feeds it.
            TextViewBindingAdapter.setText(this.secondaryLabel, this.secondaryLabel.getResources().getString(R.string.TXT_REPROCESS_DEMO_TITLE));
            app.bindings.TextViewBinder.applyFontAndSize(this.secondaryLabel, "book", this.secondaryLabel.getResources().getDimension(R.dimen.fontSize20));
            this.cancelButton.setOnClickListener(mCallback3);
            app.bindings.TextViewBinder.applyFontAndSize(this.footerText, "bold", this.footerText.getResources().getDimension(R.dimen.fontSize16));
            this.confirmButton.setOnClickListener(mCallback8);
            app.bindings.TextViewBinder.applyFontAndSize(this.counterText, "light", this.counterText.getResources().getDimension(R.dimen.fontSize18));
            app.bindings.TextViewBinder.applyFontAndSize(this.detailText, "book", this.detailText.getResources().getDimension(R.dimen.fontSize20));
        }
        // Each view update below uses the same mask as the block that computed its value, so a
        // view is touched only when its source may have changed.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.titleText2.setVisibility(titleText2Visibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText2, viewModelChooseText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.headerBlock.setVisibility(headerBlockVisibility);
            this.contentScroll.setVisibility(contentScrollVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.fileSelectorBlock.setVisibility(fileSelectorBlockVisibility);
            // primaryButton takes its enabled state from startEnabled but its text from
            // analyzeText in slot 0, so the two update independently.
            this.primaryButton.setEnabled(viewModelStartEnabledValue);
            this.cancelButton.setVisibility(cancelButtonVisibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.alertBlock.setVisibility(alertBlockVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, viewModelTitleText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The title comes from a fixed string resource; the providers list is null when the
            // view model, the LiveData or its value is missing, and is passed on as is.
            app.binding.CustomDropdownListBinding.bindOptions(this.dropdownList, this.dropdownList.getResources().getString(R.string.TXT_TITLE_FILEBROWSER), viewModelProvidersList);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFileName);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, viewModelStartText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelAnalyzeYourFileText);
        }
    }
    // callbacks
    @Override
    public final void onItemSelected(int sourceId , uikit.DropdownItem callbackArg_0) {
        // localize variables for thread safety
        WelcomeFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // The single DropdownSelectionListener is built with id 6, and sourceId is not checked
        // here; a selection made while viewModel is null is dropped.
        if (viewModelJavaLangObjectNull) {
            viewModel.onProviderSelected(callbackArg_0);
        }
    }
    @Override
    public final void onRowClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        WelcomeFragment viewModel = this.viewModel;

        // Switches on the id each RowClickListener was built with; every case does nothing while
        // viewModel is null, and an id with no case, such as 6, is ignored.
        switch(sourceId) {
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstStep();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Only this handler passes on the view it received, which comes through the
                    // listener attached to the alert block.
                    viewModel.onNotifClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDismissClick();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkip();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRetryClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOnboardingSkip();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinue();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartClick();
                }
                break;
            }
        }
    }
}
