/*
 * Binds a ProviderSelectorActivity to the provider selector layout: the list gets the HelpAdapter
 * held in activity.adapterState, the subtitle gets the string in activity.helpText, and the title
 * gets the activity's title. Setters and LiveData callbacks only set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and updates just the views whose bits were set. The two LiveData objects sit in local
 * field slots 0 and 1 and are re-registered on each pass that reads them, so a new value in either
 * marks its bit and triggers another pass.
 */
package com.garlelia.genomapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.binding.RecyclerViewHelper;
import com.garlelia.genomapp.binding.TextViewHelper;
import com.garlelia.genomapp.modules.providerselector.ProviderSelectorActivity;
import com.garlelia.genomapp.help.adapter.HelpAdapter;

public class ProviderSelectorBindingImpl extends ProviderSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;

    // Dirty bits: 0x1 activity.adapterState, 0x2 activity.helpText, 0x4 activity, 0x8 rebind everything
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public ProviderSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's 4 tagged views with no includes or id-only views; in the
        // returned array, index 0 is the root, 1 the title, 2 the subtitle and 3 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProviderSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding markers that mapBindings read from each view's tag.
        this.providerList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // Replaces the initial all-ones value with just the full-rebind bit 0x8, so the first
        // executeBindings applies the fonts, title, subtitle and list.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial 0x8, means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the activity variable's id, the same id that setActivity notifies; any other id
        // returns false to show that the variable is not part of this layout.
        if (1 == variableId) {
            setActivity((ProviderSelectorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ProviderSelectorActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Setting 0x4 makes the next pass re-read all three activity-derived values, because
            // the masks 0xd, 0xe and 0xc all include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is adapterState
        // and 1 is helpText. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProviders((androidx.lifecycle.MutableLiveData<HelpAdapter>) object, fieldId);
            case 1 :
                return onChangeHelpText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProviders(androidx.lifecycle.MutableLiveData<HelpAdapter> Providers, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData reports; any other fieldId is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelpText(androidx.lifecycle.MutableLiveData<String> HelpText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives while the
            // views update sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<HelpAdapter> providersJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<String> helpTextJavaLangObjectNull = null;
        CharSequence activityTitle = null;
        ProviderSelectorActivity activity = mActivity;
        HelpAdapter activityProvidersGetValue = null;
        String activityHelpTextGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the adapter is re-read when adapterState emits, when the
            // activity changes, or on a full rebind; a helpText change alone (0x2) skips this
            // block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (activity != null) {
                        providersJavaLangObjectNull = activity.adapterState;
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when the
                    // activity or its adapterState is null; in that case the list receives null.
                    updateLiveDataRegistration(0, providersJavaLangObjectNull);


                    if (providersJavaLangObjectNull != null) {
                        activityProvidersGetValue = (HelpAdapter) providersJavaLangObjectNull.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8, the same pattern applied to helpText and slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (activity != null) {
                        // read activity.helpText
                        helpTextJavaLangObjectNull = activity.helpText;
                    }
                    updateLiveDataRegistration(1, helpTextJavaLangObjectNull);


                    if (helpTextJavaLangObjectNull != null) {
                        // read activity.helpText.getValue()
                        activityHelpTextGetValue = (String) helpTextJavaLangObjectNull.getValue();
                    }
            }
            // 0xc is 0x4|0x8; getTitle is not observed, so a changed title shows only after
            // setActivity or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (activity != null) {
                        // read activity.getTitle()
                        activityTitle = activity.getTitle();
                    }
            }
        }
        // Example: a helpText emission sets 0x2; since 0x2 & 0xd is 0, the list is left alone,
        // while 0x2 & 0xe is nonzero, so only the subtitle text is set.
        if ((dirtyFlags & 0xdL) != 0) {

            RecyclerViewHelper.setUpList(this.providerList, activityProvidersGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, activityHelpTextGetValue);
        }
        // Fonts and sizes depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewHelper.setFontAndSize(this.subtitle, "regular", this.subtitle.getResources().getDimension(R.dimen.size20));
            TextViewHelper.setFontAndSize(this.title, "bold", this.title.getResources().getDimension(R.dimen.size22));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.title, activityTitle);
        }
    }
}
