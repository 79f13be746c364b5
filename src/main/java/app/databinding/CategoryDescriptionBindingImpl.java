/*
 * Keeps a section screen's title, subtitle, label and hint text in step with four LiveData strings
 * on a SectionViewModel. Observers on those LiveData call onFieldChange, which sets one dirty bit
 * and lets the base class schedule a pass; setViewModel and invalidateAll set wider bits.
 * executeBindings then takes and clears the bits under the lock, re-reads and re-registers only
 * the LiveData whose bits are set, and writes each value to its view. Fonts and sizes are applied
 * only on a full invalidation, which the constructor requests last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomCategoryDescriptionBlockBinding;
import app.section.SectionViewModel;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryDescriptionBlock;

/**
 * Flag bits: 0x1 title, 0x2 subtitle, 0x4 label, 0x8 hint, 0x10 setViewModel, 0x20 invalidateAll(). Each text
 * is refreshed by its own bit or by 0x10 or 0x20.
 */
public class CategoryDescriptionBindingImpl extends SectionFragmentBinding {

    /**
     * No layouts are included, so mapBindings gets null here; sViewsWithIds gives the array slot
     * for each view that has an id but no binding expression.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 hold views reached only by id; the private constructor casts these same
        // slots and passes them to the superclass.
        sViewsWithIds.put(R.id.shimmer_view_container, 5);
        sViewsWithIds.put(R.id.shimmer_otherview_container, 6);
        sViewsWithIds.put(R.id.container_home, 7);
        sViewsWithIds.put(R.id.subcategories, 8);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll() then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final CustomCategoryDescriptionBlock categoryDescriptionBlock;
    private final TextView descriptionView;
    private final TextView bookTextView;

    public CategoryDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                          View root) {
        // 9 is the length of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root
                , 9
                , sIncludes
                , sViewsWithIds));
    }

    private CategoryDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 4 is the number of observed local fields, slots 0 to 3, which updateLiveDataRegistration
        // fills with title, subtitle, label and hint.
        super(bindingComponent, root
                , 4
                , (LinearLayout) bindings[7]
                , (TextView) bindings[4]
                , (ScrollView) bindings[6]
                , (View) bindings[5]
                , (LinearLayout) bindings[8]
        );
        // Each view's tag is cleared once the view has been taken from its slot.
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bookTextView = (TextView) bindings[1];
        this.bookTextView.setTag(null);
        this.categoryDescriptionBlock = (CustomCategoryDescriptionBlock) bindings[2];
        this.categoryDescriptionBlock.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Called after every view field is assigned, so the first pass can write to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone already makes every block in
            // executeBindings run.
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
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 title, 1
        // subtitle, 2 label, 3 hint.
        switch (localFieldId) {
            case 0:
                // The cast is unchecked. It holds only while each slot is registered with the
                // matching field in executeBindings().
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Any other slot is ignored and no rebind is asked for.
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true lets the base class schedule a
        // rebind, false drops the event.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SectionViewModel ViewModel) {
        // viewModel is the superclass field read by executeBindings; the new model is stored
        // before the flag is set, so the pass it triggers sees it.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told that property 1 changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step keeps any bit set during this pass for
        // the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData ViewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        LiveData ViewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        LiveData ViewModelLabel = null;
        java.lang.String viewModelLabelGet = null;
        LiveData ViewModelHint = null;
        java.lang.String viewModelHintGet = null;
        // Read once so every block in this pass works from the same model.
        SectionViewModel ViewModel = this.viewModel;

        // 0x31 is 0x1 | 0x10 | 0x20. Example: a title change alone gives flags 0x1, so 0x1 & 0x31
        // is nonzero and this block runs, while 0x1 & 0x32 is zero and the subtitle block is
        // skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.title
                ViewModelTitle = ViewModel.title;
            }
            // Called even when ViewModelTitle is null, so slot 0 always tracks the current model's
            // title or is emptied when there is none.
            updateLiveDataRegistration(0, ViewModelTitle);


            // With no model or no LiveData the text stays null and is written as null below.
            if (ViewModelTitle != null) {
                // read ViewModel.title.getValue()
                viewModelTitleGet = (java.lang.String) ViewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.subtitle
                ViewModelSubtitle = ViewModel.subtitle;
            }
            updateLiveDataRegistration(1, ViewModelSubtitle);


            if (ViewModelSubtitle != null) {
                // read ViewModel.subtitle.getValue()
                viewModelSubtitleGet = (java.lang.String) ViewModelSubtitle.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.label
                ViewModelLabel = ViewModel.label;
            }
            updateLiveDataRegistration(2, ViewModelLabel);


            if (ViewModelLabel != null) {
                // read ViewModel.label.getValue()
                viewModelLabelGet = (java.lang.String) ViewModelLabel.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.hint
                ViewModelHint = ViewModel.hint;
            }
            updateLiveDataRegistration(3, ViewModelHint);


            if (ViewModelHint != null) {
                // read ViewModel.hint.getValue()
                viewModelHintGet = (java.lang.String) ViewModelHint.getValue();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // Only invalidateAll() sets 0x20, so fonts and sizes are applied on the first pass and
        // after each full invalidation, not after setViewModel.
        if ((dirtyFlags & 0x20L) != 0) {
            //region Data binding for views
            app.bindings.TextViewBinder.applyFontAndSize(titleText, "light", titleText.getResources().getDimension(R.dimen.fontSize18));
            app.bindings.TextViewBinder.applyFontAndSize(bookTextView, "book", bookTextView.getResources().getDimension(R.dimen.fontSize20));
            app.bindings.TextViewBinder.applyFontAndSize(descriptionView, "book", descriptionView.getResources().getDimension(R.dimen.fontSize18));
            //endregion
        }
        // The hint value goes to bookTextView, which comes from slot 1.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.bookTextView, viewModelHintGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The label reaches the custom block through
            // CustomCategoryDescriptionBlockBinding.bindDescription rather than a plain setText,
            // while the subtitle below goes to descriptionView.
            CustomCategoryDescriptionBlockBinding.bindDescription(this.categoryDescriptionBlock, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, viewModelSubtitleGet);
        }
    }
}
