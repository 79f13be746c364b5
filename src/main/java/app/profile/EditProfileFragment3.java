/*
 * Serves as the data-binding view model for the profile settings layout and drives the screen from
 * LiveData results. onCreateView builds a ProfileViewModel through its factory, replaces its own
 * LiveData fields with the view model's streams and observes each one on the view lifecycle, then
 * requests the menu items. onResume, and onHiddenChanged when the tab is shown again, show a
 * loading state and request the profile and gender. Click handlers call into the view model, and
 * the results come back through observers that navigate, show popups or restart at the pre-login
 * screen. Logout flows through onLogoutPrompt, an optional confirmation popup and onLogoutEvent,
 * with DialogManager's dialog raised and dismissed along the way.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;

import app.databinding.ProfileSettingsBinding;

import app.dialog.CustomPopupFragment;

import app.category.ProfileData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import toolbar.ToolbarButton;

import app.analytics.Analytics;
import app.analytics.Tracker;

import app.main.DialogManager;
import com.garlelia.genomapp.auxiliary.LoadingHelper;
import app.main.ScreenNavigator;

import java.util.ArrayList;
import java.util.List;

import app.filelist.FileAdapter;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

/**
 * The layout binds to this fragment itself (setViewModel(this)), so the public fields below are
 * what the layout reads and writes.
 */
public
class EditProfileFragment3 extends BaseFragment {


    ///////////////////////////
    //  VIEW MODEL ELEMENTS  //
    ///////////////////////////


    public ProfileViewModelContract viewModel;

    /**
     * Filled only by onProfileLoaded, so they stay null until the first profile arrives.
     */
    public final ObservableField <String> username     = new ObservableField<>();
    public final ObservableField<String> email      = new ObservableField<>();
    public final ObservableField<String> maskedPassword   = new ObservableField<>();
    public final ObservableField<String> birthDate         = new ObservableField<>();
    public final ObservableField<String> website         = new ObservableField<>();
    public final ObservableField<String> bio        = new ObservableField<>();
    public final ObservableField<String> city  = new ObservableField<>();

    /**
     * genderText is set only through setGender; commercialNotifications and showNotice are put
     * back to false by resetFlags each time the view is created.
     */
    public final MutableLiveData<String> genderText       = new MutableLiveData<>();
    public final MutableLiveData<Boolean> commercialNotifications   = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showNotice  = new MutableLiveData<>();

    /**
     * Each of these is reassigned in onCreateView to the view model's own LiveData before it is
     * observed, so the instances created here are dropped there.
     */
    public MutableLiveData<String> editCheckResult           = new MutableLiveData<>();
    public MutableLiveData<Bundle> logoutPrompt           = new MutableLiveData<>();
    public MutableLiveData<String> loadError             = new MutableLiveData<>();
    public MutableLiveData<String> logoutEvent            = new MutableLiveData<>();
    public MutableLiveData<ProfileData> profileData = new MutableLiveData<>();
    public MutableLiveData<Integer> genderCode       = new MutableLiveData<>();
    public MutableLiveData<List<FileGroup>> supportItems = new MutableLiveData<>();

    /**
     * menuHolder publishes the adapter to the layout; it is set once per view creation in
     * onCreateView.
     */
    public final MutableLiveData<FileAdapter> menuHolder   = new MutableLiveData<>();
    public MutableLiveData<String> menuEvent = new MutableLiveData<>();


    /**
     * LiveData observers registered in onCreateView fire only once the view lifecycle is started,
     * so menuAdapter, created a few lines after this observer is registered, already exists when
     * it runs.
     */
    private void                    setSupportItems(List <FileGroup> items)        { menuAdapter.setItems(items, false); }
    private void                    showEditProfileErrorDialog() {


        // BadTokenException and IllegalStateException are swallowed, so if the window or fragment
        // state cannot take a dialog, the error popup is simply not shown. The popup has one OK
        // button; its second action is empty.
        try {
            CustomPopupFragment dialog = new CustomPopupFragment();
            dialog.setContent(true, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_TITLE_EDIT_PROFILE), getResources().getString(R.string.TXT_NETWORK_ERROR), getResources().getString(R.string.TXT_OK_BT), "", true, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {
                    dialog.dismiss();
                }

                @Override
                public void onSecondAction() {

                }
            });
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch ( WindowManager.BadTokenException | IllegalStateException ignored){

        }

    }

    /**
     * Becomes true only when a loaded profile's first name is "DemoUsername"; it decides the
     * toolbar's demo logout entry and what the Notifications menu item does.
     */
    private boolean                 demoMode = false;

    /**
     * Set to null in onDestroyView; the handlers that use it run only from view-lifecycle
     * observers or onResume, while the view exists.
     */
    private ProfileSettingsBinding binding;
    private FileAdapter menuAdapter;

    @Override
    public
    void onActivityCreated(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState); }

    @Override
    public
    void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override public
    void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle original) {

        // attachToRoot is false because the fragment system attaches the returned root itself.
        binding = ProfileSettingsBinding.inflate(inflater, container, false);

        binding.setViewModel(this);
        // With a lifecycle owner set, LiveData expressions in the layout update automatically and
        // stop when the fragment is destroyed.
        binding.setLifecycleOwner(this);

        AppDependencies viewModelStoreHolder = new AppDependencies();
        // The view model comes from calling the factory's create directly rather than through a
        // ViewModelProvider, so this field is its only holder here.
        viewModel = new ProfileViewModelFactory(viewModelStoreHolder).create(ProfileViewModel.class);

        // Runs before any observer is registered, so both flags start at false on every view
        // creation.
        resetFlags();
        setupToolbar();

        editCheckResult = viewModel.getEditCheckResult();
        // Every stream is observed with getViewLifecycleOwner, so callbacks stop at onDestroyView,
        // before binding becomes null.
        editCheckResult.observe(getViewLifecycleOwner(), res -> onEditCheckResult(res));

        logoutPrompt = viewModel.getLogoutPrompt();
        logoutPrompt.observe(getViewLifecycleOwner(), res -> onLogoutPrompt(res));

        loadError = viewModel.getLoadError();
        loadError.observe(getViewLifecycleOwner(), res -> onLoadError(res));

        logoutEvent = viewModel.getLogoutResult();
        logoutEvent.observe(getViewLifecycleOwner(), res -> onLogoutEvent(res));

        profileData = viewModel.getProfile();
        profileData.observe(getViewLifecycleOwner(), res -> onProfileLoaded(res));

        genderCode = viewModel.getGender();
        genderCode.observe(getViewLifecycleOwner(), res -> setGender(res));

        supportItems = viewModel.getItems();
        supportItems.observe(getViewLifecycleOwner(), res -> setSupportItems(res));

        menuAdapter = new FileAdapter(activity);
        menuAdapter.setTargetActivity(MainActivity.class);

        menuHolder.setValue(menuAdapter);

        menuEvent = viewModel.getMenuSelection();
        menuEvent.observe(getViewLifecycleOwner(), res -> onMenuEvent(res));

        // Requested last, once the adapter and all observers exist; the list comes back through
        // supportItems to setSupportItems.
        viewModel.loadMenuItems();

        return binding.getRoot();
    }


    /**
     * The view model answers through logoutPrompt with a Bundle that onLogoutPrompt handles.
     */
    public
    void onLogoutClicked() { viewModel.requestLogout(); }

    @Override
    public
    void onResume() {
        super.onResume();

        Tracker.getInstance(getContext()).logScreen("Edit profile");

        // Loading stays visible until onProfileLoaded or onLoadError hides it.
        LoadingHelper.show(binding.contentLayout, binding.dividerView);

        // Both loads run on every resume; results reach onProfileLoaded or onLoadError, and
        // setGender.
        viewModel.loadProfile();
        viewModel.loadGender();
    }

    /**
     * A tab shown again by the navigator redoes its toolbar and the loads of onCreateView and
     * onResume.
     */
    @Override
    public
    void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible reloads; hiding does nothing beyond the super call.
        if (!hidden) {
            setupToolbar();
            viewModel.loadMenuItems();
            viewModel.loadProfile();
            viewModel.loadGender();
        }
    }




    ////////////////
    //  GENERAL   //
    ////////////////




    private
    void                  resetFlags() {

        commercialNotifications.setValue(false);
        showNotice.setValue(false);
    }


    ///////////////////
    //  SAVE RESULT  //
    ///////////////////


    private
    void                    onEditCheckResult(String res) {

        // An empty result means editing is allowed and opens the edit screen; any other string
        // only raises showNotice, and its text is not shown. A null result throws here.
        if (res.equals("")) {

            openEditProfile();

        } else {

            showNotice.setValue(true);
        }
    }


    ////////////////////
    //  POPUP ACTION  //
    ////////////////////


    private
    void                    onLogoutPrompt(Bundle bundle) {

        // This dialog is shown before branching. It stays up until the error branch, onLogoutEvent
        // or the logout popup's second action dismisses it.
        DialogManager.showDialog(activity);

        // A missing "isError" reads as false and a missing "popup_message" as "". So a bare bundle
        // logs out at once.
        boolean isError = bundle.getBoolean("isError", false);
        String message = bundle.getString("popup_message", "");

        if (isError) {

            DialogManager.dismissDialog();
            showEditProfileErrorDialog();

        } else {

            // A non-empty message is shown as the text of the confirmation popup before logging
            // out.
            if (message.equals("")) {

                viewModel.logout();

            } else {

                showLogoutDialog(message);
            }
        }
    }

    public
    void                     onEditClicked() {

        // The outcome comes back as a string through editCheckResult to onEditCheckResult.
        viewModel.requestEdit();
    }

    private
    void                    setupToolbar() {

        String title = getResources().getString(R.string.TXT_TABBAR_PROFILE);
        // Entries and listeners are two lists paired by index: in demo mode [DEMO_LOGOUT,
        // NOTIFICATIONS] goes with [onDemoLogoutClick, onSettingsClick], otherwise [NOTIFICATIONS]
        // with [onSettingsClick]. The two demoMode checks must stay in step to keep that pairing.
        // The host activity must be a MainActivity, or the cast throws.
        List <ToolbarButton> menuEntries = new ArrayList<>();

        if (demoMode) { menuEntries.add(ToolbarButton.DEMO_LOGOUT); }

        menuEntries.add(ToolbarButton.NOTIFICATIONS);

        List <View.OnClickListener> toolbarActions = new ArrayList<>();

        if (demoMode) toolbarActions.add(this::onDemoLogoutClick);
        toolbarActions.add(this::onSettingsClick);

        ((MainActivity) requireActivity()).setupToolbar(title, menuEntries, toolbarActions);
    }


    /////////////
    //  GENDER //
    /////////////


    private
    void                    setGender(int code) {

        // 0 gives the male text, 1 the female text, and any other code, such as 2 or -1, the
        // "later" text. This runs both from the genderCode observer and from onProfileLoaded, so
        // whichever runs last sets genderText; a null Integer from the observer throws on
        // unboxing.
        if (code == 0) {

            genderText.setValue(getResources().getString(R.string.TXT_GENDER_MALE));

        } else if (code == 1) {

            genderText.setValue(getResources().getString(R.string.TXT_GENDER_FEMALE));

        } else {

            genderText.setValue(getResources().getString(R.string.TXT_GENDER_LATER));
        }
    }


    ////////////////////
    //  NAVIGATION  //
    ////////////////////




    private
    void                    openAbout() {

        // About and Help both go to NAVBAR_SETTINGS and differ by settings_type; Help sends no
        // title.
        Bundle bundle = new Bundle();
        bundle.putString("title", requireActivity().getResources().getString(R.string.TXT_NAVBAR_SETTINGS));
        bundle.putString("settings_type", "About");

        forwardToActivity(ScreenNavigator.NAVBAR_SETTINGS, bundle);
    }

    private
    void                    openContact(String prefilledMessage) {


        String[] actions = { "Action", "Help_page" };
        String[] actionNames = { "Pages", "Technical support" };

        // A Help analytics batch is logged before navigating to the contact screen.
        Analytics.getInstance(activity).logBatch("Help", actions, actionNames);

        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("title", activity.getResources().getString(R.string.TXT_ABOUT_CONTACT));
        // From the menu this is always "", so the contact screen opens with no preloaded text; the
        // three flags select contact mode only.
        bundle.putString("preloaded_message", prefilledMessage);
        bundle.putBoolean("is_type_support", false);
        bundle.putBoolean("is_type_delete_account", false);
        bundle.putBoolean("is_type_contact", true);

        forwardToActivity(ScreenNavigator.CONTACT, bundle);
    }

    private
    void                    openEditProfile() {

        Bundle bundle = new Bundle();
        bundle.putString("title", requireActivity().getResources().getString(R.string.TXT_EDIT_PROFILE_EDIT));

        forwardToActivity(ScreenNavigator.EDIT_PROFILE, bundle);
    }
    private
    void                    openHelp() {

        Bundle bundle = new Bundle();
        bundle.putString("settings_type", "Help");
        forwardToActivity(ScreenNavigator.NAVBAR_SETTINGS, bundle);
    }

    private
    void                    openAccountSettings() {

        // This passes a null bundle to NOTIFICATIONS, while openNotifications passes an empty
        // bundle to NOTIFICATIONS_SETTINGS.
        forwardToActivity(ScreenNavigator.NOTIFICATIONS, null);

    }

    private
    void                    openNotifications() {

        Bundle bundle = new Bundle();
        forwardToActivity(ScreenNavigator.NOTIFICATIONS_SETTINGS, bundle);

    }

    private
    void                    onDemoLogoutClick(View view) {

        // Demo logout skips the prompt and the loading dialog; onLogoutEvent still handles the
        // result.
        viewModel.logout();
    }


    private
    void                    onSettingsClick(View view) {

        openAccountSettings();
    }

    private
    void                    onProfileLoaded(ProfileData event) {

        // Loading is hidden first, so it ends even if a later line throws.
        LoadingHelper.hide(binding.contentLayout, binding.dividerView);

        username.set(event.getFirstName());
        email.set(event.getLastName());
        // The password is masked by length only, so "abc" shows as "***"; a null password throws
        // in maskText.
        maskedPassword.set(maskText(event.getPassword()));
        birthDate.set(event.getBirthDate());
        website.set(event.getAddress());
        bio.set(event.getBio());
        city.set(event.getPhone());
        commercialNotifications.setValue(event.isLoading());

        setGender(event.getGender());

        // Demo mode depends only on the username being exactly "DemoUsername", case included. A
        // null username throws here. The toolbar is rebuilt afterwards so the demo logout entry
        // follows the new flag.
        demoMode = event.getFirstName().equals("DemoUsername");

        setupToolbar();
    }

    private
    void                    onLoadError(String event) {

        LoadingHelper.hide(binding.contentLayout, binding.dividerView);
    }

    private
    void                    onLogoutEvent(String event) {

        // The dialog is dismissed whatever the result. An empty result means success and starts
        // the pre-login screen with CLEAR_TASK and NEW_TASK, which clears the back stack so the
        // user cannot return here. Any other result only dismisses the dialog.
        DialogManager.dismissDialog();

        if (event.equals("")) {

            Intent intent = new Intent(activity, UiPreLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
        }
    }

    private
    void                      showLogoutDialog(String message) {

        try {

            CustomPopupFragment dialog = new CustomPopupFragment();
            // The first action keeps the loading dialog up while logging out. The second
            // closes the popup and dismisses the dialog raised in onLogoutPrompt.
            dialog.setContent(false, DecoratorDrawables.pickRandomDecorator(), false, getResources().getString(R.string.TXT_LOGOUT_TITLE), message, getResources().getString(R.string.TXT_LOGOUT_TITLE), getResources().getString(R.string.TXT_CANCEL), false, new CustomPopupFragment.PopupListener() {
                @Override
                public void onFirstAction() {

                    DialogManager.showDialog(activity);
                    viewModel.logout();
                }

                @Override
                public void onSecondAction() {

                    dialog.dismiss();
                    DialogManager.dismissDialog();
                }
            });
            // Failures to show the popup are swallowed as in showEditProfileErrorDialog; the
            // loading dialog from onLogoutPrompt then stays up.
            dialog.show(activity.getSupportFragmentManager(), "");

        } catch ( WindowManager.BadTokenException | IllegalStateException ignored) {

        }
    }


    // Replaces every character, line breaks included, with '*'
    private String maskText(String source) {

        // For "pass1" this returns "*****".
        return source.replaceAll("(?s).", "*");
    }

    private
    void                    onMenuEvent(String res) {

        // Unmatched strings are ignored, and a null string throws. In demo mode, Notifications
        // raises showNotice instead of opening the settings screen.
        switch (res) {

            case "Contact":

                openContact("");

                break;

            case "Help":

                openHelp();

                break;

            case "About":

                openAbout();

                break;

            case "Notifications":

                if (! demoMode) openNotifications();
                else showNotice.setValue(true);

                break;
        }
    }


    @Override
    public
    void onPause() { super.onPause();}


    /**
     * Releases the view references; the view-lifecycle observers have already stopped, so nothing
     * reads binding afterwards.
     */
    @Override public
    void onDestroyView() { super.onDestroyView(); binding = null; }

}
