/*
 * Fills a gene detail screen from a TelviRelFragment: gene name and synonyms go to the expanded
 * header block, two lists of Bundle rows to two info blocks, a description string to the
 * description block, and a hasLinks flag decides whether the link block and its caption are shown.
 * Changes from six LiveData fields and from setViewModel only set bits in mDirtyFlags under the
 * lock; executeBindings takes and clears them, re-reads each group whose mask they hit, then
 * applies the results to views. Two RowClickListener instances with ids 1 and 2 route taps on the
 * related-condition block and on links in the info block through onRowClick to the fragment. Fixed
 * content, fonts and those listeners are set only on the full-invalidate bit 0x80.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.CustomDetailDescriptionBlockBinding;
import app.binding.CustomDetailInfoBlockBinding;
import app.binding.CustomDetailRelatedConditionBlockBinding;
import app.binding.CustomTelviRelExpandedMainBlockBinding;
import app.bindings.TextViewBinder;
import app.telvirel.TelviRelFragment;
import app.ui.listeners.RowClickListener;
import androidx.appcompat.content.res.AppCompatResources;

import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailDescriptionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailInfoBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomDetailRelatedConditionBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomTelviRelExpandedMainBlock;

import java.util.List;

/**
 * Binds the gene detail layout to a TelviRelFragment. Each LiveData source has a local id from 0
 * to 5 and the dirty bit at the same position, as listed beside mDirtyFlags. The ids in
 * onFieldChange, in the updateLiveDataRegistration calls and in the group masks must stay in step.
 */
public class TelviRelBinding extends TelviRelFragmentBinding implements RowClickListener.RowClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the scroll wrapper is found by id, into slot 8; slots 0 to 7 come from binding
        // tags, giving the nine slots passed to mapBindings.
        sViewsWithIds.put(com.garlelia.genomapp.R.id.wrapper, 8);
    }

    private final FrameLayout rootFrame;

    private final TextView primaryTextView;

    private final TextView secondaryTextView;

    private final View.OnClickListener linkClickListener;
    private final View.OnClickListener relatedClickListener;

    public TelviRelBinding(DataBindingComponent l, View root) {
        this(l, root, ViewDataBinding.mapBindings(l, root, 9, includedLayouts, sViewsWithIds));
    }

    private TelviRelBinding(DataBindingComponent l, View root, Object[] bindings) {
        // Six LiveData sources. The arguments follow the superclass constructor's order, not slot
        // order: 3, 2, 7, 1, 5, 8.
        super(l, root, 6, (CustomDetailRelatedConditionBlock) bindings[3], (CustomDetailDescriptionBlock) bindings[2], (CustomDetailInfoBlock) bindings[7], (CustomTelviRelExpandedMainBlock) bindings[1], (CustomDetailInfoBlock) bindings[5], (ScrollView) bindings[8]);
        this.relatedConditionBlock.setTag(null);
        this.descriptionBlock.setTag(null);
        this.infoBlock.setTag(null);
        this.expandedMainBlock.setTag(null);
        this.relatedInfoBlock.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        // primaryTextView receives only a font in executeBindings; secondaryTextView also follows
        // the hasLinks visibility.
        this.primaryTextView = (TextView) bindings[4];
        this.primaryTextView.setTag(null);

        this.secondaryTextView = (TextView) bindings[6];
        this.secondaryTextView.setTag(null);

        setRootTag(root);

        // Id 2 goes to the info block's link callback and id 1 to the related-condition block;
        // onRowClick switches on these ids.
        linkClickListener = new RowClickListener(this, 2);

        relatedClickListener = new RowClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the all-views bit, which every group mask (0xc3, 0xc4, 0xc8, 0xd0,
            // 0xe0) contains, so this one bit refreshes all views.
            mDirtyFlags = 128L;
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
        // Ids follow the registrations: 0 geneName, 1 synonyms, 2 infoRows, 3 linkRows, 4
        // hasLinks, 5 description.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelList0((MutableLiveData<List<Bundle>>) object, fieldId);
            case 3:
                return onChangeViewModelList1((MutableLiveData<List<Bundle>>) object, fieldId);
            case 4:
                return onChangeViewModelFlag((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelPhrase((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the value-changed event of a LiveData observer; only it sets the bit,
            // and true asks for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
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

    private boolean onChangeViewModelList0(MutableLiveData<List<Bundle>> ViewModelList0, int fieldId) {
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


    private boolean onChangeViewModelList1(MutableLiveData<List<Bundle>> ViewModelList1, int fieldId) {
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

    private boolean onChangeViewModelFlag(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhrase(MutableLiveData<String> ViewModelPhrase, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TelviRelFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 appears in all five group masks, so a new view model re-reads every LiveData
            // but does not reapply the fixed 0x80 content.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onRowClick(int arg0, View callbackArg_0) {
        // localize variables for thread safety
        TelviRelFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Id 1 calls onGeneClick; id 2 passes the tapped view on to onLinkClick. Without a view
        // model the tap is dropped.
        switch (arg0) {
        case 1: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onGeneClick();
            }
            break;
        }
        case 2: {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onLinkClick(callbackArg_0);
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes arriving during this pass
        // schedule the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Bundle> viewModelList0GetValue = null;
        boolean viewModelFlagGetValueBoolean = false;
        Boolean viewModelFlagGetValue = null;
        int viewModelFlagViewBindingGONEViewBindingVISIBLE = 0;
        LiveData viewModelList1 = null;
        List<Bundle> viewModelList1GetValue = null;
        String viewModelSubtitleGetValue = null;
        String viewModelPhraseGetValue = null;
        LiveData viewModelPhrase = null;
        String viewModelTitleGetValue = null;
        LiveData viewModelList0 = null;
        LiveData viewModelSubtitle = null;
        LiveData viewModelTitle = null;
        LiveData viewModelFlag = null;

        TelviRelFragment viewModel = this.viewModel;

        // 0xff covers the eight bits in use; any of them starts the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // geneName and synonyms share one group, so a change to either re-reads both and
            // rebinds the header once.
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.geneName;
                        viewModelSubtitle = viewModel.synonyms;
                    }
                    // Passing null, as when no view model is set, removes the earlier observer for
                    // that id.
                    updateLiveDataRegistration(0, viewModelTitle);
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = (String) viewModelTitle.getValue();
                    }
                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelList0 = viewModel.infoRows;
                    }
                    // infoRows, id 2, ends up on relatedInfoBlock, not on infoBlock.
                    updateLiveDataRegistration(2, viewModelList0);


                    if (viewModelList0 != null) {
                        viewModelList0GetValue = (List<Bundle>) viewModelList0.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // linkRows, id 3, feeds infoBlock, the block whose link taps reach
                        // onLinkClick.
                        viewModelList1 = viewModel.linkRows;
                    }
                    updateLiveDataRegistration(3, viewModelList1);


                    if (viewModelList1 != null) {
                        viewModelList1GetValue = (List<Bundle>) viewModelList1.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        viewModelFlag = viewModel.hasLinks;
                    }
                    updateLiveDataRegistration(4, viewModelFlag);


                    if (viewModelFlag != null) {
                        viewModelFlagGetValue = (Boolean) viewModelFlag.getValue();
                    }
                    // Despite the variable's name, true gives VISIBLE. Example: hasLinks true
                    // shows the link block and its caption; false or null (safeUnbox yields false)
                    // hides both with GONE.
                    viewModelFlagGetValueBoolean = ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                    if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModelFlagGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }


                    // hasLinks ? View.VISIBLE : View.GONE
                    viewModelFlagViewBindingGONEViewBindingVISIBLE = (viewModelFlagGetValueBoolean) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        viewModelPhrase = viewModel.description;
                    }
                    // Local id 5 follows description; with no view model a null text is bound.
                    updateLiveDataRegistration(5, viewModelPhrase);


                    if (viewModelPhrase != null) {
                        viewModelPhraseGetValue = (String) viewModelPhrase.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // The related block's listener, icon and caption are fixed, so they are set only on a
            // full invalidate.
            this.relatedConditionBlock.setOnClickListener(relatedClickListener);
            CustomDetailRelatedConditionBlockBinding.bindCondition(this.relatedConditionBlock, AppCompatResources.getDrawable(this.relatedConditionBlock.getContext(), com.garlelia.genomapp.R.drawable.ui_related), this.relatedConditionBlock.getResources().getString(com.garlelia.genomapp.R.string.TXT_INFORS_CONDITIONLIST));
            // Link taps inside infoBlock reach onRowClick with id 2.
            this.infoBlock.setOnClickOnLinkListener(linkClickListener);

            // Both text views get the same font and size, again only on a full invalidate.
            TextViewBinder.applyFontAndSize(this.primaryTextView, "book", this.primaryTextView.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
            TextViewBinder.applyFontAndSize(this.secondaryTextView, "book", this.secondaryTextView.getResources().getDimension(com.garlelia.genomapp.R.dimen.fontSize16));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Rebound when description or the view model changes, or on a full invalidate.
            CustomDetailDescriptionBlockBinding.bindText(this.descriptionBlock, viewModelPhraseGetValue, "");
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Link rows go to infoBlock; when the hasLinks group is also dirty, the visibility
            // step below touches the same block afterwards.
            CustomDetailInfoBlockBinding.bindValues(this.infoBlock, viewModelList1GetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The caption text view and the link block always share one visibility.
            this.infoBlock.setVisibility(viewModelFlagViewBindingGONEViewBindingVISIBLE);
            this.secondaryTextView.setVisibility(viewModelFlagViewBindingGONEViewBindingVISIBLE);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // The header block takes the synonyms value before the gene name.
            CustomTelviRelExpandedMainBlockBinding.bindValues(this.expandedMainBlock, viewModelSubtitleGetValue, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Info rows go to relatedInfoBlock, rebound when infoRows or the view model changes.
            CustomDetailInfoBlockBinding.bindValues(this.relatedInfoBlock, viewModelList0GetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.geneName
        flag 1 (0x2L): viewModel.synonyms
        flag 2 (0x4L): viewModel.infoRows
        flag 3 (0x8L): viewModel.linkRows
        flag 4 (0x10L): viewModel.hasLinks
        flag 5 (0x20L): viewModel.description
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all views
    flag mapping end*/
}
