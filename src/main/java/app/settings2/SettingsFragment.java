/*
 * Shows the settings and help menu as a list and routes the chosen entry to a screen, a dialog or
 * the browser. onCreateView binds the layout to the fragment, builds the store, view model and
 * FileAdapter, then observes the view model's LiveData: query and filter text update the search
 * state, item lists go to the adapter with the current edit mode, and each selected string is
 * dispatched by onMenuSelected. Most routes call forwardToActivity with a ScreenNavigator
 * constant, some after logging a Help analytics event; an unmatched string starting with http
 * opens in a browser.
 */
package app.settings2;

import static app.main.ScreenNavigator.*;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.modules.container.MainActivity;

import app.analytics.Analytics;
import app.base.BaseFragment;
import app.databinding.CustomListFragmentBinding;
import app.dialog.CustomPopupFragment;
import app.main.ScreenNavigator;

import app.filelist.FileAdapter;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

import java.util.List;

public class SettingsFragment extends BaseFragment {

    private CustomListFragmentBinding binding;
    public SettingsViewModelApi viewModel;

    private FileAdapter adapter;

    /**
     * Public so the bound layout, which receives this fragment as its variable, can attach the
     * adapter; set once in onCreateView.
     */
    public final MutableLiveData<FileAdapter> adapterLive = new MutableLiveData<>();
    /**
     * Mirrors of the current query and filter; searchEnabled and filterEnabled are true exactly
     * when the matching text is non-empty.
     */
    public final MutableLiveData<String> queryState = new MutableLiveData<>();
    public final MutableLiveData<String> filterState = new MutableLiveData<>();

    /**
     * Replaced in onCreateView by the store's LiveData, so these first instances are only held
     * until then.
     */
    public MutableLiveData<String> queryInput = new MutableLiveData<>();
    public MutableLiveData<String> filterInput = new MutableLiveData<>();
    public MutableLiveData<List<FileGroup>> itemsInput = new MutableLiveData<>();
    public MutableLiveData<Boolean> editModeInput = new MutableLiveData<>();

    public final MutableLiveData<Boolean> searchEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> filterEnabled = new MutableLiveData<>();

    public MutableLiveData<String> selectedInput = new MutableLiveData<>();

    /**
     * Passes the new groups along with the current edit mode; an unset or null edit mode counts as
     * false because Boolean.TRUE.equals is used.
     */
    private void showItems(List<FileGroup> models) {
        adapter.update(models, Boolean.TRUE.equals(editModeInput.getValue()));
    }

    /**
     * Dispatches on the exact, case-sensitive item string. "Bot" is matched and does nothing,
     * which keeps it away from openUrl; any other unmatched string goes to openUrl, which ignores
     * it unless it starts with http.
     */
    private void onMenuSelected(String item) {
        switch (item) {
            case "Glossary":
                openGlossary();
                break;
            case "Keys":
                openKeys();
                break;
            case "Tutorial - faq":
                openFaq();
                break;
            case "Tutorial - email":
                openTutorialEmail();
                break;
            case "Tutorial - computer":
                openTutorialComputer();
                break;
            case "Tutorial - device":
                openTutorialDevice();
                break;
            case "Tutorial - cloud":
                openTutorialCloud();
                break;
            case "Tutorial - multifile":
                openTutorialMultifile();
                break;
            case "Tutorial - providers":
                openSupportedFiles();
                break;
            case "Help Process file":
                openHowToProcessFile();
                break;
            case "Help Science":
                openScience();
                break;
            case "Contact":
                // An empty preloaded message and false mark a plain contact request rather than an
                // account deletion.
                openContact("", false);
                break;
            case "Scope":
                openScope();
                break;
            case "Who is the app for?":
                openWhoIsAppFor();
                break;
            case "Founders":
                openFounders();
                break;
            case "Updates frequency":
                openUpdatesFrequency();
                break;
            case "Pricing":
                openPricing();
                break;
            case "Acknowledgments":
                openAcknowledgments();
                break;
            case "Business model":
                openBusinessModel();
                break;
            case "Privacy policy":
                openPrivacyPolicy();
                break;
            case "Terms and conditions":
                openTerms();
                break;
            case "Available languages":
                openAvailableLanguages();
                break;
            case "Delete account":
                confirmDeleteAccount();
                break;
            case "Bot":
                break;
            default:
                openUrl(item);
                break;
        }
    }

    // Entries that are not known menu items are opened in a browser when they are links
    private void openUrl(String url) {
        // Any text starting with http, https included, is parsed as a URI; if no app can handle
        // the view intent, a long toast with the web error string is shown instead.
        if (url.startsWith("http")) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        activity.getResources().getString(R.string.TXT_WEB_ERROR),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a confirmation popup with a random decorator; the first action closes it and opens the
     * contact screen preloaded with the deletion message and flagged as deletion, the second only
     * closes it. A BadTokenException or IllegalStateException from showing, as when the window is
     * gone or state has been saved, is caught, so no popup appears.
     */
    private void confirmDeleteAccount() {
        try {
            final CustomPopupFragment popup = new CustomPopupFragment();
            popup.setContent(false, DecoratorDrawables.pickRandomDecorator(), false,
                    getResources().getString(R.string.TXT_ABOUT_DELETEACCOUNT),
                    getResources().getString(R.string.TXT_DELETEACCOUNT_MESSAGE),
                    getResources().getString(R.string.TXT_DELETEACCOUNT_OK),
                    getResources().getString(R.string.TXT_DELETEACCOUNT_CANCEL), false, new CustomPopupFragment.PopupListener() {
                        @Override
                        public void onFirstAction() {
                            popup.dismiss();
                            openContact(getResources().getString(R.string.TXT_DELETEACCOUNT_DEFAULTMESSAGE), true);
                        }

                        @Override
                        public void onSecondAction() {
                            popup.dismiss();
                        }
                    });
            popup.show(activity.getSupportFragmentManager(), "");
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
        }
    }

    /**
     * Mirrors the query and enables search only for non-empty text: "" gives false, "abc" gives
     * true.
     */
    private void onQueryChanged(String q) {
        queryState.setValue(q);
        searchEnabled.setValue(!q.equals(""));
    }

    /**
     * Clears both texts and disables both flags; run after the observers are attached so the
     * search starts empty rather than unset.
     */
    private void resetSearch() {
        queryState.setValue("");
        filterState.setValue("");
        searchEnabled.setValue(false);
        filterEnabled.setValue(false);
    }

    private void onFilterChanged(String filter) {
        filterState.setValue(filter);
        filterEnabled.setValue(!filter.equals(""));
    }

    private void openAcknowledgments() {
        forwardToActivity(ABOUT_ACKNOWLEDGMENTS, null);
    }

    private void openBusinessModel() {
        forwardToActivity(ABOUT_BUSINESS_MODEL, null);
    }

    private void openTutorialCloud() {
        forwardToActivity(HELP_TUTORIAL_CLOUD, null);
    }

    private void openTutorialComputer() {
        forwardToActivity(HELP_TUTORIAL_COMPUTER, null);
    }

    /**
     * Logs a Help event for technical support, then opens the contact screen. Exactly one of
     * is_type_delete_account and is_type_contact is true, and is_type_support is false for both
     * callers.
     */
    private void openContact(String message, boolean isDeleteAccount) {
        String[] eventKeys = {"Action", "Help_page"};
        String[] eventParams = {"Pages", "Technical support"};

        Analytics.getInstance(activity).logBatch("Help", eventKeys, eventParams);

        Bundle args = new Bundle();
        args.putString("title", activity.getResources().getString(R.string.TXT_ABOUT_CONTACT));
        args.putString("preloaded_message", message);
        args.putBoolean("is_type_support", false);
        args.putBoolean("is_type_delete_account", isDeleteAccount);
        args.putBoolean("is_type_contact", !isDeleteAccount);
        forwardToActivity(ScreenNavigator.CONTACT, args);
    }

    private void openTutorialDevice() {
        forwardToActivity(HELP_TUTORIAL_DEVICE, null);
    }

    private void openTutorialEmail() {
        forwardToActivity(HELP_TUTORIAL_EMAIL, null);
    }

    /**
     * Logs a Help event with keys Action and Help_page and values Pages and FAQ before navigating;
     * the other help routes follow the same pattern with their own page name.
     */
    private void openFaq() {
        String[] faqKeys = {"Action", "Help_page"};
        String[] faqParams = {"Pages", "FAQ"};

        Analytics.getInstance(activity).logBatch("Help", faqKeys, faqParams);

        forwardToActivity(HELP_TUTORIAL_FAQ, null);
    }

    private void openHowToProcessFile() {
        String[] fileKeys = {"Action", "Help_page"};
        String[] fileParams = {"Pages", "How to process a file"};

        Analytics.getInstance(activity).logBatch("Help", fileKeys, fileParams);

        forwardToActivity(HELP_TUTORIAL_PROCESSFILE, null);
    }

    private void openFounders() {
        forwardToActivity(ABOUT_FOUNDERS, null);
    }

    private void openGlossary() {
        String[] glossKeys = {"Action", "Help_page"};
        String[] glossParams = {"Pages", "Glossary"};

        Analytics.getInstance(activity).logBatch("Help", glossKeys, glossParams);

        forwardToActivity(HELP_GLOSSARY, null);
    }

    private void openScience() {
        forwardToActivity(ABOUT_HELPSCIENCE, null);
    }

    private void openKeys() {
        String[] keys = {"Action", "Help_page"};
        String[] params = {"Pages", "Legend"};
        Analytics.getInstance(activity).logBatch("Help", keys, params);

        forwardToActivity(HELP_KEYS, null);
    }

    private void openAvailableLanguages() {
        forwardToActivity(ABOUT_LANGUAGES, null);
    }

    private void openTutorialMultifile() {
        String[] keys = {"Action", "Help_page"};
        String[] params = {"Pages", "Multifile"};

        Analytics.getInstance(activity).logBatch("Help", keys, params);

        forwardToActivity(HELP_TUTORIAL_MULTIFILE, null);
    }

    private void openPricing() {
        forwardToActivity(ABOUT_PRICING, null);
    }

    /**
     * The privacy policy and terms routes both open HTML_VIEWER and differ only in the mode_view
     * string passed in the arguments.
     */
    private void openPrivacyPolicy() {
        Bundle args = new Bundle();
        args.putString("mode_view", "Privacy policy");
        forwardToActivity(HTML_VIEWER, args);
    }

    private void openSupportedFiles() {
        String[] viewKeys = {"Action", "Help_page"};
        String[] viewParams = {"Pages", "Supported files"};

        Analytics.getInstance(activity).logBatch("Help", viewKeys, viewParams);

        forwardToActivity(HELP_TUTORIAL_PROVIDERS, null);
    }

    private void openScope() {
        forwardToActivity(ABOUT_SCOPE, null);
    }

    private void openWhoIsAppFor() {
        forwardToActivity(ABOUT_TARGET_AUDIENCE, null);
    }

    private void openTerms() {
        Bundle args = new Bundle();
        args.putString("mode_view", "Terms and conditions");
        forwardToActivity(HTML_VIEWER, args);
    }

    private void openUpdatesFrequency() {
        forwardToActivity(ABOUT_UPDATE_FREQUENCY, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hook called from onCreateView after the adapter is published and before resetSearch
     * and load; subclasses can override it.
     */
    protected void setup() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState) {
        binding = CustomListFragmentBinding.inflate(inflater, container, false);

        View v = binding.getRoot();
        binding.setViewModel(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Create and connect store
        SettingsStore store = createStore();

        // The store comes from createStore, so a subclass can supply another one; the factory
        // hands it to the view model unchanged.
        SettingsViewModelFactory factory = new SettingsViewModelFactory(store);
        viewModel = factory.create(SettingsViewModel.class);

        // Texts
        queryInput = viewModel.getQuery();
        // Each observer is bound to the view lifecycle owner, so its callbacks stop once the view
        // is destroyed.
        queryInput.observe(getViewLifecycleOwner(), q -> onQueryChanged(q));

        filterInput = viewModel.getFilterText();
        filterInput.observe(getViewLifecycleOwner(), filter -> onFilterChanged(filter));

        // Items
        itemsInput = viewModel.getItems();
        itemsInput.observe(getViewLifecycleOwner(), this::showItems);

        // Edit mode
        editModeInput = viewModel.getEditMode();

        // Created after the items observer is attached; that works because LiveData delivers to
        // view-lifecycle observers only once that lifecycle is started, after onCreateView
        // returns.
        adapter = new FileAdapter(activity);
        adapter.setActivityClass(MainActivity.class);

        adapterLive.setValue(adapter);

        selectedInput = viewModel.getSelectedItem();

        // Each value set on the store's selectedItem is dispatched as a menu choice.
        selectedInput.observe(getViewLifecycleOwner(), this::onMenuSelected);

        setup();
        resetSearch();

        // Loading starts last, after every observer and the adapter are in place.
        viewModel.load();
        return v;
    }

    /**
     * Default store; a subclass can override this to supply a different SettingsStore.
     */
    protected SettingsStore createStore() {
        AppDependencies dependencies = new AppDependencies();

        return new SettingsStoreImpl(dependencies);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
