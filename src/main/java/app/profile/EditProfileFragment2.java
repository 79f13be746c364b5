/*
 * Edit-profile screen whose layout binds to the fragment itself: the ObservableFields hold form
 * text and the LiveData flags drive the switches, radio buttons and error texts. onCreateView
 * builds a ProfileViewModel, swaps five LiveData fields for the view model's own and observes
 * them. onResume shows a loading indicator and asks for profile and gender, which onProfileLoaded
 * and updateGenderSelection write into the form. Saving packs the form into a ProfileData for
 * viewModel.saveProfile, and handleSaveResult turns the returned message into a success or error
 * popup. A DatePickerFragment returns the birth date through onTriple.
 */
package app.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.analytics.Tracker;
import app.analytics.TripleIntCallback;
import app.base.BaseFragment;
import app.base.DatePickerFragment;
import app.category.ProfileData;
import app.databinding.EditProfileActionFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.dialog.PasswordDialog;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.SpinnerHelper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.KeyboardUtils;
import com.garlelia.genomapp.modules.container.MainActivity;

import toolbar.ToolbarButton;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements TripleIntCallback so the date picker's three values can reach onTriple.
 */
public class EditProfileFragment2 extends BaseFragment implements TripleIntCallback {
    /**
     * Holds the popup opened by showGenderChangeDialog(true) so that a later false can dismiss it;
     * it stays null until the first true.
     */
    private CustomPopupFragment dialog;
    /**
     * Valid only from onCreateView to onDestroyView; every handler that touches views runs through
     * observers tied to the view lifecycle, which stop before it is nulled.
     */
    private EditProfileActionFragmentBinding binding;
    /**
     * Assigned in onCreateView; all loads, saves and gender changes go through it.
     */
    public ProfileViewModelContract viewModel;
    /**
     * Form text read by the layout and by saveProfile, and overwritten whenever a profile arrives.
     */
    public final ObservableField<String> username = new ObservableField<String>();
    public final ObservableField<String> email = new ObservableField<String>();
    public final ObservableField<String> password = new ObservableField<String>();
    /**
     * Display form of password: the same length, but asterisks only.
     */
    public final ObservableField<String> maskedPassword = new ObservableField<String>();
    public final ObservableField<String> city = new ObservableField<String>();
    public final ObservableField<String> birthDate = new ObservableField<String>();
    public final ObservableField<String> bio = new ObservableField<String>();
    public final ObservableField<String> website = new ObservableField<String>();
    /**
     * These five start as empty instances and are replaced in onCreateView by the view model's
     * LiveData, so before that they hold no values.
     */
    public MutableLiveData<String> loadError;
    public MutableLiveData<String> resultMessage;
    public MutableLiveData<ProfileData> profile;
    public MutableLiveData<Integer> gender;
    public MutableLiveData<Boolean> recalculating;
    public final MutableLiveData<Boolean> isEditingFirstName;
    public final MutableLiveData<Boolean> isEditingLastName;
    public final MutableLiveData<Boolean> isSaving;
    public final MutableLiveData<String> generalError;
    public final MutableLiveData<Boolean> isPhoneEditing;
    public final MutableLiveData<Boolean> isPasswordEditing;
    public final MutableLiveData<Boolean> isDateEditing;
    public final MutableLiveData<String> dateError;
    public final MutableLiveData<Boolean> genderOption1Checked;
    public final MutableLiveData<Boolean> genderOption0Checked;
    public final MutableLiveData<Boolean> genderOtherChecked;
    public final MutableLiveData<Boolean> isSubscribed;
    /**
     * Set true only by confirming the password dialog; initViews resets it to false.
     */
    public final MutableLiveData<Boolean> isSaveRequested;
    /**
     * When true, the next empty save result shows no success popup.
     */
    private boolean skipUpdateDialog;

    /**
     * Only allocates empty LiveData; initViews gives the flags their first values once the binding
     * exists.
     */
    public EditProfileFragment2() {
        this.loadError = new MutableLiveData<String>();
        this.resultMessage = new MutableLiveData<String>();
        this.profile = new MutableLiveData<ProfileData>();
        this.gender = new MutableLiveData<Integer>();
        this.recalculating = new MutableLiveData<Boolean>();
        this.isEditingFirstName = new MutableLiveData<Boolean>();
        this.isEditingLastName = new MutableLiveData<Boolean>();
        this.isSaving = new MutableLiveData<Boolean>();
        this.generalError = new MutableLiveData<String>();
        this.isPhoneEditing = new MutableLiveData<Boolean>();
        this.isPasswordEditing = new MutableLiveData<Boolean>();
        this.isDateEditing = new MutableLiveData<Boolean>();
        this.dateError = new MutableLiveData<String>();
        this.genderOption1Checked = new MutableLiveData<Boolean>();
        this.genderOption0Checked = new MutableLiveData<Boolean>();
        this.genderOtherChecked = new MutableLiveData<Boolean>();
        this.isSubscribed = new MutableLiveData<Boolean>();
        this.isSaveRequested = new MutableLiveData<Boolean>();
        this.skipUpdateDialog = false;
    }

    private void cancelEdit() {
        // The keyboard is hidden and unsaved edits are dropped in the view model before the back
        // navigation leaves the screen.
        KeyboardUtils.hideKeyboard(this.activity);
        this.viewModel.discardChanges();
        ((MainActivity) this.requireActivity()).onBackPressed();
    }

    private void initViews() {
        // Puts every flag to false or an empty string, so the layout never reads null from them
        // before data arrives.
        this.isSaveRequested.setValue(false);
        this.isSaving.setValue(false);
        this.isDateEditing.setValue(false);
        this.generalError.setValue("");
        this.dateError.setValue("");
        this.isEditingFirstName.setValue(false);
        this.isEditingLastName.setValue(false);
        this.isPhoneEditing.setValue(false);
        this.isPasswordEditing.setValue(false);
        this.genderOption1Checked.setValue(false);
        this.genderOption0Checked.setValue(false);
        this.genderOtherChecked.setValue(false);
        this.isSubscribed.setValue(false);
        // getDrawable may return null; requireNonNull then fails at once with a
        // NullPointerException. The same tinted Drawable instance is shown by both image views, so
        // a later tint change would affect both.
        Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ui_edit, null);
        Objects.requireNonNull(drawable);
        drawable.setTint(this.getResources().getColor(R.color.primary3_primary2));
        this.binding.avatarImage.setImageDrawable(drawable);
        this.binding.birthdateIcon.setImageDrawable(drawable);
        SpinnerHelper.initSpinnerValues(this.activity, this.binding.countrySpinner);
    }

    private void setupToolbar() {
        final String string = this.getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT);
        // Buttons and listeners are paired by index: BACK at index 0 calls onBackClicked, which
        // cancels the edit.
        final ArrayList<ToolbarButton> list = new ArrayList<ToolbarButton>();
        list.add(ToolbarButton.BACK);
        final ArrayList<View.OnClickListener> list2 = new ArrayList<View.OnClickListener>();
        list2.add(view -> this.onBackClicked(view));
        ((MainActivity) this.requireActivity()).setupToolbar(string, list, list2);
    }

    /**
     * Driven by the view model's recalculating flag. true opens a popup with empty action labels
     * and a listener that does nothing, and stores it in dialog; false dismisses that stored
     * popup, so a false must follow a true or dialog is still null.
     */
    private void showGenderChangeDialog(final boolean b) {
        if (b) {
            try {
                (this.dialog = new CustomPopupFragment()).setContent(true, -1, true, this.getResources().getString(R.string.TXT_GENDER_CHANGE_TITLE), this.getResources().getString(R.string.TXT_GENDER_MESSAGE), "", "", false, new CustomPopupFragment.PopupListener() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                    }
                });
                // show throws when the activity window is gone or its state is already saved; the
                // catch below then skips the popup.
                this.dialog.show(this.activity.getSupportFragmentManager(), "");
            } catch (final WindowManager.BadTokenException | IllegalStateException ex) {
            }
        } else {
            // Dismisses only the most recent popup; an earlier one whose reference was replaced
            // stays open.
            this.dialog.dismiss();
        }
    }

    // 0 and 1 select the two gender options, any other value selects "other"
    private void updateGenderSelection(final int n) {
        this.genderOption1Checked.setValue(false);
        this.genderOption0Checked.setValue(false);
        this.genderOtherChecked.setValue(false);
        if (n == 0) {
            this.genderOption0Checked.setValue(true);
        } else if (n == 1) {
            this.genderOption1Checked.setValue(true);
        } else {
            this.genderOtherChecked.setValue(true);
        }
    }

    private void onBackClicked(final View view) {
        this.cancelEdit();
    }

    private void onDialogConfirmed(final PasswordDialog passwordDialog) {
        // Only sets isSaveRequested and closes the dialog; saveProfile is not called from here.
        this.isSaveRequested.setValue(true);
        passwordDialog.dismiss();
    }

    /**
     * The error text is unused. Any load-error update just hides the loading indicator shown in
     * onResume.
     */
    private void hideProgress(final String s) {
        LoadingHelper.hideLoading(this.binding.footerContainer, this.binding.divider);
    }

    /**
     * Fills the form from stored data and hides the loading indicator. getPassword must not be null,
     * because the masked text is built from it.
     */
    private void onProfileLoaded(final ProfileData profileData) {
        LoadingHelper.hideLoading(this.binding.footerContainer, this.binding.divider);
        // Field names differ from the getters: username receives the first name, email the last
        // name, city the phone and website the country.
        this.username.set(profileData.getFirstName());
        this.email.set(profileData.getLastName());
        final String password = profileData.getPassword();
        this.password.set(password);
        // Same text with every character masked by an asterisk
        this.maskedPassword.set(password.replaceAll("(?s).", "*"));
        this.city.set(profileData.getPhone());
        this.birthDate.set(profileData.getBirthDate());
        this.bio.set(profileData.getBio());
        this.website.set(profileData.getCountry());
        this.isSubscribed.setValue(profileData.isPushEnabled());
        // Uses the same mapping as the gender LiveData: 0 and 1 select their options, anything
        // else selects other.
        this.updateGenderSelection(profileData.getGender());
    }

    private void confirmSave() {
        this.showConfirmDialog();
    }

    private void saveProfile() {
        // Clears the flags and errors of an earlier attempt. The spinner shown next stays visible
        // until handleSaveResult hides it.
        this.isSaving.setValue(false);
        this.isDateEditing.setValue(false);
        this.generalError.setValue("");
        this.dateError.setValue("");
        final String birthDate = this.birthDate.get();
        SpinnerHelper.showSpinner(this.binding.countrySpinner);
        // The fourth argument is fixed at -1, because gender goes to the view model separately
        // through setGender; a null subscription value counts as false.
        this.viewModel.saveProfile(new ProfileData(this.username.get(), this.email.get(), this.password.get(), -1, this.city.get(), birthDate, this.bio.get(), this.website.get(), Boolean.TRUE.equals(this.isSubscribed.getValue())));
    }

    /**
     * Handles each resultMessage value. ProfileEditedRecalculate shows the success popup whose OK
     * also calls notifyProfileUpdated; any other non-empty text is shown as an error; an empty
     * string shows the plain success popup. s must not be null, because s.equals would throw.
     */
    private void handleSaveResult(final String s) {
        SpinnerHelper.hideSpinner(this.binding.countrySpinner);
        KeyboardUtils.hideKeyboard(this.activity);
        if (s.equals("ProfileEditedRecalculate")) {
            this.showSuccessDialog(true);
        } else if (!s.equals("")) {
            this.showErrorDialog(s);
        } else {
            // skipUpdateDialog is cleared after every empty result, so it suppresses at most one
            // popup.
            if (!this.skipUpdateDialog) {
                this.showSuccessDialog(false);
            }
            this.skipUpdateDialog = false;
        }
    }

    private void showConfirmDialog() {
        try {
            final PasswordDialog passwordDialog = new PasswordDialog();
            // The lambda captures passwordDialog, so the confirm handler dismisses this same
            // instance.
            passwordDialog.setListener(() -> this.onDialogConfirmed(passwordDialog));
            passwordDialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (final WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    private void showErrorDialog(final String text) {
        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true, DecoratorDrawables.pickRandomDecorator(), false, this.getResources().getString(R.string.TXT_TITLE_EDIT_PROFILE), text, this.getResources().getString(R.string.TXT_OK_BT), "", true, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    dialog.dismiss();
                }

                @Override
                public void onSecondAction() {
                }
            });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (final WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * b marks a result that needs recalculation; only then does OK call notifyProfileUpdated,
     * after the popup is closed.
     */
    private void showSuccessDialog(final boolean b) {
        try {
            final CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true, DecoratorDrawables.pickRandomDecorator(), false, this.getResources().getString(R.string.TXT_TITLE_EDIT_PROFILE), this.getResources().getString(R.string.TXT_UPDATE_PROFILE_OK), this.getResources().getString(R.string.TXT_OK_BT), "", true, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    dialog.dismiss();
                    if (b) {
                        EditProfileFragment2.this.viewModel.notifyProfileUpdated();
                    }
                }

                @Override
                public void onSecondAction() {
                }
            });
            dialog.show(this.activity.getSupportFragmentManager(), "");
        } catch (final WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance(this.getContext()).logScreen("Edit profile");
        // The indicator is shown before the loads start. onProfileLoaded or a load-error update hides
        // it, whichever comes first.
        LoadingHelper.showLoading(this.binding.footerContainer, this.binding.divider);
        this.viewModel.loadProfile();
        this.viewModel.loadGender();
        this.viewModel.dismissGenderBlock();
    }

    /**
     * The picker starts from the current birthDate text under the init_date key. This fragment,
     * which implements TripleIntCallback, is set as its target with request code 0.
     */
    public void showDatePicker() {
        final Bundle arguments = new Bundle();
        arguments.putString("init_date", this.birthDate.get());
        final DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setArguments(arguments);
        datePickerFragment.setTargetFragment(this, 0);
        datePickerFragment.show(this.activity.getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void onTriple(final int n, final int n2, final int n3) {
        // The month arrives one lower than it appears in the text: year y, month m and day d
        // become y-(m+1)-d 00:00:00, so m = 0 gives 1. That text is then reformatted from the
        // pattern yyyy-MM-dd HH:mm:ss to dd MMMM yyyy.
        this.birthDate.set(DateFormatUtils.reformatDate(n + "-" + (n2 + 1) + "-" + n3 + " 00:00:00", "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy"));
    }

    public void onConfirmSaveClicked() {
        this.confirmSave();
    }

    /**
     * Each selector sets its own flag, clears the other two and sends its code to the view model:
     * 1, 0, or -1 for other. updateGenderSelection maps these codes back to the same flags.
     */
    public void selectGenderOption1() {
        this.genderOption1Checked.setValue(true);
        this.genderOption0Checked.setValue(false);
        this.genderOtherChecked.setValue(false);
        this.viewModel.setGender(1);
    }

    public void selectGenderOption0() {
        this.genderOption1Checked.setValue(false);
        this.genderOption0Checked.setValue(true);
        this.genderOtherChecked.setValue(false);
        this.viewModel.setGender(0);
    }

    public void onSaveButtonClicked() {
        this.saveProfile();
    }

    public void selectGenderOther() {
        this.genderOption1Checked.setValue(false);
        this.genderOption0Checked.setValue(false);
        this.genderOtherChecked.setValue(true);
        this.viewModel.setGender(-1);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Order matters: the binding must exist before setupToolbar and initViews use it, and the
        // view model before the observers below.
        this.binding = EditProfileActionFragmentBinding.inflate(layoutInflater, viewGroup, false);
        final View root = this.binding.getRoot();
        // The layout's viewModel variable is this fragment, so the layout's expressions read the
        // public fields here.
        this.binding.setViewModel(this);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // The factory is called directly rather than through a ViewModelProvider, so every new
        // view builds a new ProfileViewModel instead of reusing a retained one.
        this.viewModel = new ProfileViewModelFactory(new AppDependencies()).create(ProfileViewModel.class);
        this.setupToolbar();
        // initViews runs before the observers below are attached. Each of those statements stores
        // the view model's LiveData in a field and observes it with the view lifecycle owner.
        this.initViews();
        (this.loadError = this.viewModel.getLoadError()).observe(this.getViewLifecycleOwner(), this::hideProgress);
        (this.resultMessage = this.viewModel.getResultMessage()).observe(this.getViewLifecycleOwner(), this::handleSaveResult);
        (this.profile = this.viewModel.getProfile()).observe(this.getViewLifecycleOwner(), profileData -> this.onProfileLoaded(profileData));
        (this.gender = this.viewModel.getGender()).observe(this.getViewLifecycleOwner(), this::updateGenderSelection);
        (this.recalculating = this.viewModel.isRecalculating()).observe(this.getViewLifecycleOwner(), this::showGenderChangeDialog);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; binding must not be used after this.
        this.binding = null;
    }
}
