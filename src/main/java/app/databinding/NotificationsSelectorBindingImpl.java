/*
 * Mirrors two Boolean LiveData values of a NotificationsFragment onto the selected state of two
 * switches and sends switch clicks back to the fragment. notificationsEnabled drives pushSwitch
 * and permissionGranted drives emailSwitch; clicks on them call onPushToggled and
 * onPermissionToggled. mDirtyFlags carries bit 0x1 for permissionGranted, 0x2 for
 * notificationsEnabled, 0x4 for the view model and 0x8 for a full invalidation. executeBindings
 * clears the bits and updates only the switch whose inputs changed. Fonts and listeners are
 * applied only on full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import app.profile.NotificationsFragment;
import app.ui.listeners.RowClickListener;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSwitch;

public class NotificationsSelectorBindingImpl extends NotificationsSelectorBinding2 implements RowClickListener.RowClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notif_title_block, 7);
    // These two blocks carry no binding tag, so mapBindings places them by id in slots 7 and 8,
    // and the constructor leaves their tags as they are.
    sViewsWithIds.put(R.id.push_notif_title_block, 8);
  }

  private final FrameLayout rootFrame;

  private final View.OnClickListener pushClickListener;

  private final View.OnClickListener emailClickListener;

  private long mDirtyFlags = -1L;

  public NotificationsSelectorBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root frame, six tagged views and the two blocks located by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NotificationsSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of LiveData observer slots: 0 for permissionGranted, 1 for
    // notificationsEnabled.
    super(bindingComponent, root, 2
        , (CustomSwitch) bindings[3]
        , (CustomSwitch) bindings[5]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.pushSwitch.setTag(null);
    this.emailSwitch.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.titleText.setTag(null);
    this.detailText.setTag(null);
    this.footerText.setTag(null);
    this.bottomText.setTag(null);
    setRootTag(root);
    // listeners
    pushClickListener = new RowClickListener(this, 1);
    // Ids 1 and 2 let onRowClick tell the push switch from the email switch.
    emailClickListener = new RowClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in every mask tested in executeBindings, so the first pass sets both switches,
        // their listeners and all fonts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable NotificationsFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new view model refreshes both switch states but not fonts
      // or listeners.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; returning true schedules a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeEmailState((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangePushState((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmailState(MutableLiveData<Boolean> ViewModelEmailState, int fieldId) {
    // Only the whole-value change, fieldId 0, marks bit 0x1, which rebinds emailSwitch alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePushState(MutableLiveData<Boolean> ViewModelPushState, int fieldId) {
    // Bit 0x2 falls only in the 0xe mask, so only pushSwitch is rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onRowClick(int sourceId, View view) {
    // Each case reads the view model afresh; a null view model or an unknown source id ignores the
    // click.
    switch(sourceId) {
        case 1: {
            NotificationsFragment viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onPushToggled();
                }
            break;
        }
        case 2: {
            NotificationsFragment viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onPermissionToggled();
                }
            break;
        }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and zeroed together under the lock, so a change mid-pass schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationsFragment viewModel = this.viewModel;
    boolean pushStateGetValue = false;
    LiveData<java.lang.Boolean> pushState = null;
    java.lang.Boolean javaLangBooleanPushStateGetValue = null;
    boolean emailStateGetValue = false;
    LiveData<java.lang.Boolean> emailState = null;
    java.lang.Boolean javaLangBooleanEmailStateGetValue = null;
    float titleTextAndroidDimenFontSize16 = 0f;
    float detailTextAndroidDimenFontSize20 = 0f;
    float footerTextAndroidDimenFontSize20 = 0f;
    float bottomTextAndroidDimenFontSize24 = 0f;

    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.emailState
                emailState = viewModel.permissionGranted;
            }
            // A null view model passes null here and drops the slot's observer, so a previous
            // fragment's LiveData stops triggering rebinds.
            this.updateLiveDataRegistration(0, emailState);
            // Example: if permissionGranted is unset or null, safeUnbox gives false, and false
            // goes to ViewSelectionBinder.setSelectedState for emailSwitch.
            if (emailState != null) {
                // read viewModel.emailState.getValue()
                javaLangBooleanEmailStateGetValue = emailState.getValue();
            }
            // read safeUnbox(viewModel.emailState.getValue())
            emailStateGetValue = ViewDataBinding.safeUnbox(javaLangBooleanEmailStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.pushState
                pushState = viewModel.notificationsEnabled;
            }
            this.updateLiveDataRegistration(1, pushState);
            if (pushState != null) {
                // read viewModel.pushState.getValue()
                javaLangBooleanPushStateGetValue = pushState.getValue();
            }
            // read safeUnbox(viewModel.pushState.getValue())
            pushStateGetValue = ViewDataBinding.safeUnbox(javaLangBooleanPushStateGetValue);
        }
    }
    // Example: notificationsEnabled posts true and dirtyFlags is 0x2. The 0xe mask matches, so
    // pushSwitch gets true. The 0xd and 0x8 masks miss, so the email switch and fonts are
    // untouched.
    if ((dirtyFlags & 0xeL) != 0) {
            ViewSelectionBinder.setSelectedState(this.pushSwitch, pushStateGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The listeners are final, so attaching them once per full invalidation keeps them in
        // place for every later pass.
        this.pushSwitch.setOnClickListener(pushClickListener);

        this.emailSwitch.setOnClickListener(emailClickListener);

            // Each size is read as a pixel dimension from the view's resources just before it is
            // applied together with the font name.
            titleTextAndroidDimenFontSize16 = this.titleText.getResources().getDimension(R.dimen.fontSize16);
        TextViewBinder.applyFontAndSize(this.titleText, "light", titleTextAndroidDimenFontSize16);
            detailTextAndroidDimenFontSize20 = this.detailText.getResources().getDimension(R.dimen.fontSize20);
        TextViewBinder.applyFontAndSize(this.detailText, "book", detailTextAndroidDimenFontSize20);
            footerTextAndroidDimenFontSize20 = this.footerText.getResources().getDimension(R.dimen.fontSize20);
        TextViewBinder.applyFontAndSize(this.footerText, "book", footerTextAndroidDimenFontSize20);
            bottomTextAndroidDimenFontSize24 = this.bottomText.getResources().getDimension(R.dimen.fontSize24);
        TextViewBinder.applyFontAndSize(this.bottomText, "book", bottomTextAndroidDimenFontSize24);
    }
    if ((dirtyFlags & 0xdL) != 0) {
            // Shares the 0xd mask with the read above, so emailStateGetValue is the value just
            // read.
            ViewSelectionBinder.setSelectedState(this.emailSwitch, emailStateGetValue);
    }
  }
}
