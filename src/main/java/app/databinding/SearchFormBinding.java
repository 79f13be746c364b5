/*
 * Binds a search form to a SearchFragment in both directions. It observes the fragment's queryText
 * ObservableField and five LiveData fields and marks changes as bits in mDirtyFlags.
 * executeBindings then copies the affected values into the input, two radio buttons and a label,
 * the result list and the footer text. Text typed into searchInput flows back through mTextWatcher
 * into queryText. Four click callbacks share onRowClick, which turns result search on or off by
 * callback id. Fonts, click listeners and the inverse watcher do not depend on the model and are
 * applied only on a full rebind.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.SearchResultsAdapter;
import app.binding.CustomRadiobuttonBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.ListViewBinder;
import app.bindings.TextViewBinder;
import app.bindings.TextWatcherBinder;
import app.bindings.ViewSelectionBinder;
import app.search.SearchFragment;
import app.ui.listeners.RowClickListener;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomRadiobutton;

/**
 * Dirty bits: 0x1 queryText, 0x2 hasProcessedFile, 0x4 queryHint, 0x8 checkboxHint, 0x10
 * adapterLiveData, 0x20 isResultSearch, 0x40 view model replaced, 0x80 full rebind. 0xff covers
 * all eight.
 */
public class SearchFormBinding extends SearchFragmentBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * search_ico and separator have ids but no bindings. They land in slots 8 and 9 and are passed
     * to the superclass as the ImageView and the plain View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_ico, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }

    // views
    private final FrameLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        // Runs on each text change in searchInput once the full rebind has installed it, and
        // copies the text into viewModel.queryText. With no model or no queryText, the typed text
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.queryText.get()
            String queryTextGet = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            SearchFragment viewModel = SearchFormBinding.this.viewModel;

            if (viewModel != null) {
                // viewModel.queryText
                ObservableField<String> viewModelQueryText = viewModel.queryText;

                if (viewModelQueryText != null) {
                    // Setting queryText fires onChangeQueryText (bit 0x1), so the next pass writes
                    // the text back. TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, which stops a loop.
                    viewModelQueryText.set(queryTextGet);
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    public SearchFormBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots: the root at 0 and nine views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, slots 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[3]
                , (CustomRadiobutton) bindings[2]
                , (TextView) bindings[5]
                , (CustomRadiobutton) bindings[4]
                , (ListView) bindings[7]
                , (TextView) bindings[6]
                , (EditText) bindings[1]
                , (ImageView) bindings[8]
                , (View) bindings[9]
        );
        // The tags mapBindings used to locate these views are cleared now that the views are held.
        this.emptyText.setTag(null);
        this.firstRadio.setTag(null);
        this.secondLabel.setTag(null);
        this.secondRadio.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.resultList.setTag(null);
        this.footerText.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new RowClickListener(this, 3);
        this.mCallback6 = new RowClickListener(this, 1);
        this.mCallback7 = new RowClickListener(this, 4);
        this.mCallback8 = new RowClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so assigning it alone reruns every
            // read and update, including the one-time fonts and listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registration calls in executeBindings: 0 queryText (an ObservableField),
        // 1 hasProcessedFile, 2 queryHint, 3 checkboxHint, 4 adapterLiveData, 5 isResultSearch.
        switch (localFieldId) {
            case 0:
                return onChangeQueryText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeHint((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeOptions((MutableLiveData<SearchResultsAdapter>) object, fieldId);
            case 5:
                return onChangeRadioSelected((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQueryText(ObservableField<String> observable, int fieldId) {
        // fieldId 0 means the whole field value changed; other property ids are ignored and report
        // no change.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeEnabled(MutableLiveData<Boolean> EnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHint(MutableLiveData<String> HintLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(MutableLiveData<String> SubtitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeOptions(MutableLiveData<SearchResultsAdapter> OptionsLiveData, int fieldId) {
        // Marks the result adapter dirty so the next pass calls resultList.setAdapter with the new
        // value.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeRadioSelected(MutableLiveData<Boolean> RadioSelectedLiveData, int fieldId) {
        // Marks the radio state, so the next pass recomputes the selection of both radios
        // together.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SearchFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 appears in every read mask, so a new model has all six observables re-read and
            // re-registered, and its text watcher and result click listener rebound.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        boolean hasProcessedFile = false;
        SearchResultsAdapter options = null;
        ObservableField<String> queryTextAndQueryText = null;
        LiveData<String> subtitleAndSubtitleLiveData = null;
        LiveData<String> hintAndHintLiveData = null;
        LiveData<Boolean> enabledAndEnabledLiveData = null;
        AdapterView.OnItemClickListener onResultClickListener = null;
        LiveData<Boolean> radioSelectedAndRadioSelectedLiveData = null;
        LiveData<SearchResultsAdapter> optionsAndOptionsLiveData = null;
        String subtitle = null;
        String queryTextAndQueryTextGet = null;
        boolean isResultSearch = false;
        boolean notResultSearch = false;
        TextWatcher textWatcher = null;
        String hint = null;
        SearchFragment viewModel = this.viewModel;

        // Without a view model every read keeps its default: null strings and adapter, and false
        // for both booleans. The second radio is then unchecked and disabled, and the first radio
        // is selected.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.queryText
                    queryTextAndQueryText = viewModel.queryText;
                }
                // queryText is an ObservableField, so it uses updateRegistration rather than the
                // LiveData variant; slot 0 now follows the current model's field.
                updateRegistration(0, queryTextAndQueryText);

                if (queryTextAndQueryText != null) {
                    // read viewModel.queryText.get()
                    queryTextAndQueryTextGet = queryTextAndQueryText.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasProcessedFile
                    enabledAndEnabledLiveData = viewModel.hasProcessedFile;
                }
                updateLiveDataRegistration(1, enabledAndEnabledLiveData);

                // A null or missing hasProcessedFile counts as false, which keeps the second
                // option disabled.
                hasProcessedFile = ViewDataBinding.safeUnbox(
                        enabledAndEnabledLiveData != null ? enabledAndEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.queryHint
                    hintAndHintLiveData = viewModel.queryHint;
                }
                updateLiveDataRegistration(2, hintAndHintLiveData);

                if (hintAndHintLiveData != null) {
                    // read viewModel.queryHint.getValue()
                    hint = hintAndHintLiveData.getValue();
                }
            }
            // checkboxHint is not shown on a checkbox here; its value ends up as the footer text.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkboxHint
                    subtitleAndSubtitleLiveData = viewModel.checkboxHint;
                }
                updateLiveDataRegistration(3, subtitleAndSubtitleLiveData);

                if (subtitleAndSubtitleLiveData != null) {
                    // read viewModel.checkboxHint.getValue()
                    subtitle = subtitleAndSubtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapterLiveData
                    optionsAndOptionsLiveData = viewModel.adapterLiveData;
                }
                updateLiveDataRegistration(4, optionsAndOptionsLiveData);

                if (optionsAndOptionsLiveData != null) {
                    // read viewModel.adapterLiveData.getValue()
                    options = optionsAndOptionsLiveData.getValue();
                }
            }
            // textWatcher and onResultClickListener are plain fields, so they are read only on
            // 0xc0, that is, on a model swap or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0
                    && viewModel != null) {
                // read viewModel.textWatcher
                textWatcher = viewModel.textWatcher;
                // read viewModel.onResultClickListener
                onResultClickListener = viewModel.onResultClickListener;
            }
            // Example: setting isResultSearch to true gives dirty 0x20. 0x20 & 0xe0 is nonzero, so
            // isResultSearch becomes true and notResultSearch false. secondRadio is selected,
            // firstRadio is not, and no other block runs.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isResultSearch
                    radioSelectedAndRadioSelectedLiveData = viewModel.isResultSearch;
                }
                updateLiveDataRegistration(5, radioSelectedAndRadioSelectedLiveData);

                isResultSearch = ViewDataBinding.safeUnbox(
                        radioSelectedAndRadioSelectedLiveData != null ? radioSelectedAndRadioSelectedLiveData.getValue() : null);
                // read !isResultSearch
                notResultSearch = ViewDataBinding.safeUnbox(!isResultSearch);
            }
        }

        // These values do not depend on the model, so they are applied only on the full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.emptyText.setOnClickListener(mCallback8);
            TextViewBinder.applyFontAndSize(this.emptyText, "light", emptyText.getResources().getDimension(R.dimen.fontSize16));
            this.firstRadio.setOnClickListener(mCallback6);
            this.secondLabel.setOnClickListener(mCallback7);
            TextViewBinder.applyFontAndSize(this.secondLabel, "light", secondLabel.getResources().getDimension(R.dimen.fontSize16));
            this.secondRadio.setOnClickListener(mCallback5);
            TextViewBinder.applyFontAndSize(this.footerText, "light", footerText.getResources().getDimension(R.dimen.fontSize14));
            TextViewBinder.applyFontAndSize(this.searchInput, "book", searchInput.getResources().getDimension(R.dimen.fontSize18));
            // The three nulls leave the before, on and after callbacks unset; only mTextWatcher is
            // called after each change.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.mTextWatcher);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewSelectionBinder.setSelectedState(this.firstRadio, notResultSearch);
            ViewSelectionBinder.setSelectedState(this.secondRadio, isResultSearch);
        }
        // The second option is enabled and checked only while hasProcessedFile is true.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.secondLabel.setEnabled(hasProcessedFile);
            CustomRadiobuttonBinding.bindChecked(this.secondRadio, hasProcessedFile);
            this.secondRadio.setEnabled(hasProcessedFile);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.resultList.setAdapter(options);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ListViewBinder.setItemClickListener(this.resultList, onResultClickListener);
            TextWatcherBinder.bindTextWatcher(this.searchInput, textWatcher);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, subtitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.searchInput.setHint(hint);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // mTextWatcher is attached by this point. A real text change here is written straight
            // back into queryText, and ObservableField.set ignores an equal value, so the echo
            // stops there.
            TextViewBindingAdapter.setText(this.searchInput, queryTextAndQueryTextGet);
        }
    }

    @Override
    public final void onRowClick(int position, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull_0 = false;
        // viewModel
        SearchFragment viewModel_0 = this.viewModel;
        // Each case rechecks the model, so a click that arrives before setViewModel is ignored.
        switch (position) {
            case 1: {
                viewModelJavaLangObjectNull_0 = (viewModel_0) != (null);
                if (viewModelJavaLangObjectNull_0) {
                    viewModel_0.disableResultSearch();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull_0 = (viewModel_0) != (null);
                if (viewModelJavaLangObjectNull_0) {
                    viewModel_0.disableResultSearch();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull_0 = (viewModel_0) != (null);
                if (viewModelJavaLangObjectNull_0) {
                    viewModel_0.enableResultSearch();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull_0 = (viewModel_0) != (null);
                if (viewModelJavaLangObjectNull_0) {
                    viewModel_0.enableResultSearch();
                }
                break;
            }
        }
    }
}
