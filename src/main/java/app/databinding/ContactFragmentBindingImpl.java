/*
 * Concrete contact-form binding that keeps seven view-model observables and the form views in
 * step. Observable changes arrive in onFieldChange, which maps each local field id to a dirty bit,
 * while setViewModel and invalidateAll set the two high bits. requestRebind later runs
 * executeBindings, which snapshots and clears the bits under the instance lock and touches only
 * the views whose masks match. Edits flow back through three inverse listeners that write the
 * typed text into the view model's ObservableFields. Taps on five views reach onRowClick through
 * RowClickListener instances tagged with source ids 1 to 5.
 */
package app.databinding;

import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.CustomEditTextBinding;
import app.binding.CustomEditTextReadOnlyBinding;
import app.bindings.TextViewBinder;
import app.bindings.ViewSelectionBinder;
import app.ui.listeners.RowClickListener;
import app.contact.ContactFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCheckbox;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditText;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomEditTextReadOnly;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomSpinner;

/**
 * Concrete contact binding with nine dirty bits: 0x1 loading, 0x2 email, 0x4 username, 0x8
 * message, 0x10 sending, 0x20 subtitle, 0x40 enabled, 0x80 view model replaced, 0x100 full setup.
 * Clicks come back through onRowClick.
 */
public class ContactFragmentBindingImpl extends ContactFragmentBinding implements RowClickListener.RowClickCallback {
  /**
   * The layout has no included sub-layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds;
  static {
    // These views carry an id but no binding expression. mapBindings puts them in slots 16 to 19
    // of the 20-slot array, after the bound views in slots 0 to 15 whose tags the constructor
    // clears.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.username_block, 16);
    viewsWithIds.put(R.id.email_block, 17);
    viewsWithIds.put(R.id.send_message_bt_container, 18);
    viewsWithIds.put(R.id.spinner, 19);
  }
  // views
  @NonNull
  private final FrameLayout rootFrame;
  // Inverse Binding Event Handlers
  private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
    // Fires when usernameEdit's text changes and reads the text at that moment. Only when both the
    // view model and its email field exist does it store the text, so an edit made with no view
    // model is dropped silently. The set notifies observers, which marks bit 0x2, so the next
    // rebind refreshes emailReadOnly and rebinds usernameEdit's text.
    @Override
    public void onChange() {
      // Inverse of viewModel.email.get()
      //         is viewModel.email.set((String) callbackArg_0)
      String callbackArg_0 = CustomEditTextBinding.getText(usernameEdit);
      // viewModel
      ContactFragment viewModel = mViewModel;
      // viewModel.email
      ObservableField<String> viewModelEmail = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.email != null
      boolean viewModelEmailJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelEmail = viewModel.email;

        viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
        if (viewModelEmailJavaLangObjectNull) {




          viewModelEmail.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Same pattern for emailEdit, whose text is written into viewModel.message. The resulting change
   * sets bit 0x8 and rebinds emailEdit's own text.
   */
  private InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.message.get()
      //         is viewModel.message.set((String) callbackArg_0)
      String callbackArg_0 = CustomEditTextBinding.getText(emailEdit);
      // viewModel
      ContactFragment viewModel = mViewModel;
      // viewModel.message
      ObservableField<String> viewModelMessage = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.message != null
      boolean viewModelMessageJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelMessage = viewModel.message;

        viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
        if (viewModelMessageJavaLangObjectNull) {




          viewModelMessage.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * nameEdit's text goes into viewModel.username. That sets bit 0x4, which also feeds nameReadOnly
   * on the next rebind.
   */
  private InverseBindingListener nameEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.username.get()
      //         is viewModel.username.set((String) callbackArg_0)
      String callbackArg_0 = CustomEditTextBinding.getText(nameEdit);
      // viewModel
      ContactFragment viewModel = mViewModel;
      // viewModel.username
      ObservableField<String> viewModelUsername = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.username != null
      boolean viewModelUsernameJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelUsername = viewModel.username;

        viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
        if (viewModelUsernameJavaLangObjectNull) {




          viewModelUsername.set(callbackArg_0);
        }
      }
    }
  };
  // Listener Stub Implementations
  private final View.OnClickListener usernameClickListener;
  /**
   * Each listener is a RowClickListener built in the constructor with a source id: username 1,
   * save 2, email 3, title 4, send 5. onRowClick switches on that id, so the ids here and the
   * cases there must stay paired.
   */
  private final View.OnClickListener titleClickListener;
  private final View.OnClickListener emailClickListener;
  private final View.OnClickListener sendClickListener;
  private final View.OnClickListener saveClickListener;
  // dirty flag
  private long dirtyFlags = -1;
  /**
   * mapBindings walks root and fills a 20-slot array of views, which the private constructor casts
   * into typed fields. dirtyFlags starts at -1, but the constructor's invalidateAll call resets it
   * to 0x100 before any bind runs.
   */
  public ContactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
  }
  private ContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 7 matches local field ids 0 to 6, used both by onFieldChange and by the
    // registration calls in executeBindings. Each cast relies on a fixed array slot; for example,
    // slot 12 is the checkbox and slot 15 is the send button.
    super(bindingComponent, root, 7
        , (CustomCheckbox) bindings[12]
        , (LinearLayout) bindings[17]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (CustomEditText) bindings[8]
        , (TextView) bindings[13]
        , (CustomEditText) bindings[11]
        , (TextView) bindings[10]
        , (CustomEditTextReadOnly) bindings[9]
        , (CustomEditTextReadOnly) bindings[6]
        , (TextView) bindings[14]
        , (CustomButton) bindings[15]
        , (RelativeLayout) bindings[18]
        , (CustomSpinner) bindings[19]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (CustomEditText) bindings[5]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[4]
        );
    // mapBindings has already used these layout tags to find the bound views, so they are cleared.
    // The root then receives the binding's own tag through setRootTag.
    this.subscribeCheckbox.setTag(null);
    this.usernameTitle.setTag(null);
    this.usernameLabel.setTag(null);
    this.usernameEdit.setTag(null);
    this.emailTitle.setTag(null);
    // initialize
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.emailEdit.setTag(null);
    this.nameTitle.setTag(null);
    this.emailReadOnly.setTag(null);
    this.nameReadOnly.setTag(null);
    this.messageLabel.setTag(null);
    this.sendButton.setTag(null);
    this.captionView.setTag(null);
    this.subtitleView.setTag(null);
    this.nameEdit.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    usernameClickListener = new RowClickListener(this, 1);
    titleClickListener = new RowClickListener(this, 4);
    emailClickListener = new RowClickListener(this, 3);
    sendClickListener = new RowClickListener(this, 5);
    saveClickListener = new RowClickListener(this, 2);
    // Runs last so that the listeners attached by the full-setup block are already assigned when
    // the first bind executes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, setting only the full-setup bit. Every mask in executeBindings
      // includes 0x100, so this one bit rebinds all views and re-registers all seven observables.
      dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any dirty bit waits for executeBindings, which is the only method here that
      // clears them.
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(@Nullable ContactFragment ViewModel) {
    // The field is written before the lock is taken. Bit 0x80 then makes every observable be
    // re-read and re-registered against the new view model, which drops the registrations on the
    // old one's fields.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    // Notifies observers of this binding's own property first, then schedules the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings. Any id outside 0 to 6 returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelSending((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelSubtitle((MutableLiveData<android.text.SpannableString>) object, fieldId);
      case 6 :
        return onChangeViewModelEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a fieldId of 0 marks the bit and returns true; any other id is ignored. The six handlers
   * below follow the same shape with their own bit, for example username sets 0x4 and enabled sets
   * 0x40.
   */
  private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSending(MutableLiveData<java.lang.Boolean> ViewModelSending, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(MutableLiveData<android.text.SpannableString> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onRowClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onHelpClicked();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onPrivacyClicked();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onTermsToggled();
        }
        break;
      }
      case 5: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onSendClicked();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ContactFragment viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onTermsToggled();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // The bits are copied to a local and cleared under the lock. A change that arrives during the
    // bind therefore sets fresh bits and gets its own later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContactFragment viewModel = mViewModel;
    boolean viewModelLoadingGetValue;
    String viewModelEmailGet;
    TextWatcher viewModelEmailTextWatcher;
    String viewModelMessageGet;
    int viewModelSendingViewGONEViewVISIBLE;
    boolean viewModelEnabledGetValue;
    String viewModelUsernameGet;
    SpannableString viewModelSubtitleGetValue;
    int viewModelSendingViewVISIBLEViewGONE;

    // Example: if only the email field changed, dirtyFlags is 0x2. The 0x182 test passes, so email
    // is read and re-registered, while every other test fails and those locals take defaults.
    // Below, only the 0x182 block runs, updating usernameEdit and emailReadOnly.
    if ((dirtyFlags & 0x1ffL) != 0) {
      // Bit 0x1 pairs with the termsAccepted LiveData read here and registered in slot 0.
      // safeUnbox turns a missing view model, a null LiveData or a null value into false, which
      // unselects subscribeCheckbox.
      if ((dirtyFlags & 0x181L) != 0) {
        // read viewModel.loading
        LiveData<java.lang.Boolean> viewModelLoading;
        if (viewModel != null) {
          viewModelLoading = viewModel.termsAccepted;
        } else {
          viewModelLoading = null;
        }
        updateLiveDataRegistration(0, viewModelLoading);
        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
      } else {
        viewModelLoadingGetValue = false;
      }
      if ((dirtyFlags & 0x182L) != 0) {
        // read viewModel.email
        ObservableField<String> viewModelEmail;
        if (viewModel != null) {
          viewModelEmail = viewModel.email;
        } else {
          viewModelEmail = null;
        }
        updateRegistration(1, viewModelEmail);
        if (viewModelEmail != null) {
          viewModelEmailGet = viewModelEmail.get();
        } else {
          viewModelEmailGet = null;
        }
      } else {
        viewModelEmailGet = null;
      }
      if ((dirtyFlags & 0x184L) != 0) {
        // read viewModel.username
        ObservableField<String> viewModelUsername;
        if (viewModel != null) {
          viewModelUsername = viewModel.username;
        } else {
          viewModelUsername = null;
        }
        updateRegistration(2, viewModelUsername);
        if (viewModelUsername != null) {
          viewModelUsernameGet = viewModelUsername.get();
        } else {
          viewModelUsernameGet = null;
        }
      } else {
        viewModelUsernameGet = null;
      }
      // The text watcher is not observed, so it is refreshed only on view-model replacement or
      // full setup. Otherwise this local is null, and the 0x180 block that uses it does not run.
      viewModelEmailTextWatcher = (dirtyFlags & 0x180L) != 0 && viewModel != null ? viewModel.emailWatcher : null;
      if ((dirtyFlags & 0x188L) != 0) {
        // read viewModel.message
        ObservableField<String> viewModelMessage;
        if (viewModel != null) {
          viewModelMessage = viewModel.message;
        } else {
          viewModelMessage = null;
        }
        updateRegistration(3, viewModelMessage);
        if (viewModelMessage != null) {
          viewModelMessageGet = viewModelMessage.get();
        } else {
          viewModelMessageGet = null;
        }
      } else {
        viewModelMessageGet = null;
      }
      // Bit 0x10 is backed by isDemoUser. Both visibility values come from one boolean, so the two
      // view groups are always in opposite states. True shows usernameTitle, usernameEdit,
      // nameEdit and footerText, while false shows emailReadOnly and nameReadOnly.
      if ((dirtyFlags & 0x190L) != 0) {
        // read viewModel.sending
        LiveData<java.lang.Boolean> viewModelSending;
        if (viewModel != null) {
          viewModelSending = viewModel.isDemoUser;
        } else {
          viewModelSending = null;
        }
        updateLiveDataRegistration(4, viewModelSending);
        boolean viewModelSendingGetValue = ViewDataBinding.safeUnbox(viewModelSending != null ? viewModelSending.getValue() : null);
        if (viewModelSendingGetValue) {
          dirtyFlags |= 0x400L | 0x1000L;
        } else {
          dirtyFlags |= 0x200L | 0x800L;
        }
        // sending shows the editable fields and hides the read-only ones
        viewModelSendingViewGONEViewVISIBLE = viewModelSendingGetValue ? View.GONE : View.VISIBLE;
        viewModelSendingViewVISIBLEViewGONE = viewModelSendingGetValue ? View.VISIBLE : View.GONE;
      } else {
        viewModelSendingViewVISIBLEViewGONE = 0;
        viewModelSendingViewGONEViewVISIBLE = 0;
      }
      // faqText, registered in slot 5, supplies usernameLabel's text. A null value is passed on to
      // setText as it is.
      if ((dirtyFlags & 0x1a0L) != 0) {
        // read viewModel.subtitle
        LiveData<SpannableString> viewModelSubtitle;
        if (viewModel != null) {
          viewModelSubtitle = viewModel.faqText;
        } else {
          viewModelSubtitle = null;
        }
        updateLiveDataRegistration(5, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleGetValue = viewModelSubtitle.getValue();
        } else {
          viewModelSubtitleGetValue = null;
        }
      } else {
        viewModelSubtitleGetValue = null;
      }
      // sendEnabled, registered in slot 6, drives the send button. A missing view model or value
      // becomes false through safeUnbox and disables the button.
      if ((dirtyFlags & 0x1c0L) != 0) {
        // read viewModel.enabled
        LiveData<java.lang.Boolean> viewModelEnabled;
        if (viewModel != null) {
          viewModelEnabled = viewModel.sendEnabled;
        } else {
          viewModelEnabled = null;
        }
        updateLiveDataRegistration(6, viewModelEnabled);
        viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
      } else {
        viewModelEnabledGetValue = false;
      }
    } else {
      viewModelEnabledGetValue = false;
      viewModelLoadingGetValue = false;
      viewModelEmailGet = null;
      viewModelSubtitleGetValue = null;
      viewModelMessageGet = null;
      viewModelUsernameGet = null;
      viewModelSendingViewVISIBLEViewGONE = 0;
      viewModelSendingViewGONEViewVISIBLE = 0;
      viewModelEmailTextWatcher = null;
    }
    if ((dirtyFlags & 0x181L) != 0) {
      ViewSelectionBinder.setSelectedState(this.subscribeCheckbox, viewModelLoadingGetValue);
    }
    // Runs on full setup only, so click listeners, inverse text listeners, fonts and sizes are
    // attached once. A view-model swap, with 0x80 alone, leaves them in place; the inverse
    // listeners read mViewModel on each edit and need no rebinding.
    if ((dirtyFlags & 0x100L) != 0) {
      this.subscribeCheckbox.setOnClickListener(saveClickListener);
      TextViewBinder.applyFontAndSize(this.usernameTitle, "book", this.usernameTitle.getResources().getDimension(R.dimen.fontSize18));
      this.usernameLabel.setOnClickListener(usernameClickListener);
      TextViewBinder.applyFontAndSize(this.usernameLabel, "light", this.usernameLabel.getResources().getDimension(R.dimen.fontSize16));
      CustomEditTextBinding.bindAfterTextChanged(this.usernameEdit, usernameEditandroidTextAttrChanged);
      CustomEditTextBinding.bindState(this.usernameEdit, false, false);
      this.emailTitle.setOnClickListener(emailClickListener);
      TextViewBinder.applyFontAndSize(this.emailTitle, "light", this.emailTitle.getResources().getDimension(R.dimen.fontSize16));
      CustomEditTextBinding.bindAfterTextChanged(this.emailEdit, emailEditandroidTextAttrChanged);
      CustomEditTextBinding.bindState(this.emailEdit, false, false);
      TextViewBinder.applyFontAndSize(this.nameTitle, "book", this.nameTitle.getResources().getDimension(R.dimen.fontSize18));
      this.messageLabel.setOnClickListener(titleClickListener);
      TextViewBinder.applyFontAndSize(this.messageLabel, "bold", this.messageLabel.getResources().getDimension(R.dimen.fontSize16));
      this.sendButton.setOnClickListener(sendClickListener);
      TextViewBinder.applyFontAndSize(this.captionView, "light", this.captionView.getResources().getDimension(R.dimen.fontSize16));
      TextViewBinder.applyFontAndSize(this.subtitleView, "book", this.subtitleView.getResources().getDimension(R.dimen.fontSize18));
      CustomEditTextBinding.bindAfterTextChanged(this.nameEdit, nameEditandroidTextAttrChanged);
      CustomEditTextBinding.bindState(this.nameEdit, false, false);
      TextViewBinder.applyFontAndSize(this.footerText, "book", this.footerText.getResources().getDimension(R.dimen.fontSize18));
    }
    if ((dirtyFlags & 0x190L) != 0) {
      this.usernameTitle.setVisibility(viewModelSendingViewVISIBLEViewGONE);
      this.usernameEdit.setVisibility(viewModelSendingViewVISIBLEViewGONE);
      this.emailReadOnly.setVisibility(viewModelSendingViewGONEViewVISIBLE);
      this.nameReadOnly.setVisibility(viewModelSendingViewGONEViewVISIBLE);
      this.nameEdit.setVisibility(viewModelSendingViewVISIBLEViewGONE);
      this.footerText.setVisibility(viewModelSendingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      TextViewBindingAdapter.setText(this.usernameLabel, viewModelSubtitleGetValue);
    }
    // usernameEdit shows viewModel.email. emailReadOnly shows the same value beside a placeholder
    // string from resources.
    if ((dirtyFlags & 0x182L) != 0) {
      CustomEditTextBinding.bindText(this.usernameEdit, viewModelEmailGet);
      CustomEditTextReadOnlyBinding.bindValues(this.emailReadOnly, this.emailReadOnly.getResources().getString(R.string.TXT_CONTACT_EMAIL_PLC), viewModelEmailGet);
    }
    // Runs on bit 0x80 or 0x100. With no view model, the watcher passed for usernameEdit is null.
    if ((dirtyFlags & 0x180L) != 0) {
      CustomEditTextBinding.bindChangeListener(this.usernameEdit, viewModelEmailTextWatcher);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      CustomEditTextBinding.bindText(this.emailEdit, viewModelMessageGet);
    }
    // username feeds both nameReadOnly and nameEdit, so whichever of the pair the 0x10 visibility
    // block shows holds the current value.
    if ((dirtyFlags & 0x184L) != 0) {
      CustomEditTextReadOnlyBinding.bindValues(this.nameReadOnly, this.nameReadOnly.getResources().getString(R.string.TXT_CONTACT_NAME_PLC), viewModelUsernameGet);
      CustomEditTextBinding.bindText(this.nameEdit, viewModelUsernameGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      this.sendButton.setEnabled(viewModelEnabledGetValue);
    }
  }
}
