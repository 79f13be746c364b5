/*
 * Drives the help screen. It builds a view model over a repository, copies the title, subtitle and
 * sections the view model exposes into fields and a HelpAdapter, and routes each action string it
 * emits. handleAction sends known strings to in-app screens through navigateTo, often with a
 * Bundle of options and an analytics event; any other string goes to openUrl, which opens http
 * addresses in an external viewer. H0 wires all of this and calls load last.
 */
package com.garlelia.genomapp.help.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.n;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.databinding.FragmentHelpBinding;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.help.adapter.HelpAdapter;
import com.garlelia.genomapp.help.adapter.HelpSection;
import com.garlelia.genomapp.prefs.SharedPrefsStore;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.List;

public class HelpFragment extends BaseFragment {

    private FragmentHelpBinding binding;
    private HelpAdapter adapter;

    /**
     * Assigned in H0. The source fields below are also overwritten there with the view model's
     * holders, so their initial instances are discarded.
     */
    public HelpViewModelContract viewModel;
    /**
     * Receives the adapter once H0 creates it.
     */
    public n<HelpAdapter> adapterData = new n();

    /**
     * The two texts and the two visibility flags are written here by resetState, setTitle and
     * setSubtitle.
     */
    public n<String> titleText = new n<>();
    public n<String> subtitleText = new n<>();
    public n<String> titleSource = new n<>();
    public n<String> subtitleSource = new n<>();
    public n<List<HelpSection>> itemsSource = new n<>();
    public n<Boolean> expandedState = new n<>();
    public n<Boolean> clearVisible = new n<>();
    public n<Boolean> subtitleVisible = new n<>();
    public n<String> actionSource = new n<>();

    @Override
    public void A0(Context context) {
        super.A0(context);
    }

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);
    }

    @Override
    public View H0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; its root is what H0 returns.
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.setLifecycleOwner(this);
        binding.setActivity(activity);

        HelpRepository repository = createRepository();
        // The factory is called directly rather than through a provider, so each run of H0 makes a
        // new view model on the repository created just above.
        viewModel = new HelpViewModelFactory(repository)
                .create(HelpViewModel.class);

        // Each source is taken from the view model and given a callback that forwards its values
        // to the matching private handler.
        titleSource = viewModel.getTitle();
        titleSource.f(getViewLifecycleOwner(), value -> HelpFragment.this.setTitle(value));

        subtitleSource = viewModel.getSubtitle();
        subtitleSource.f(getViewLifecycleOwner(), value -> HelpFragment.this.setSubtitle(value));

        itemsSource = viewModel.getItems();
        // updateItems dereferences adapter, which is assigned further down in this method.
        itemsSource.f(getViewLifecycleOwner(), list -> HelpFragment.this.updateItems(list));

        // Only stored here; updateItems reads it on every section update to get the adapter's
        // header flag.
        expandedState = viewModel.getExpanded();

        adapter = new HelpAdapter(activity);
        // HelpAdapter uses this class as the first constructor parameter type when it builds
        // holders reflectively, so holders must accept a MainActivity.
        adapter.setActivityClass(MainActivity.class);
        adapterData.k(adapter);

        actionSource = viewModel.getAction();
        actionSource.f(getViewLifecycleOwner(), value -> HelpFragment.this.handleAction(value));

        // Runs before load, so the texts start empty and both flags start false.
        configureNavbar();
        resetState();
        viewModel.load();

        return root;
    }

    @Override
    public void I0() {
        super.I0();
        // Releases the reference to the inflated views; binding stays null until H0 runs again.
        binding = null;
    }

    @Override
    public void T0() {
        super.T0();
    }

    @Override
    public void x0(Bundle savedInstanceState) {
        super.x0(savedInstanceState);
    }

    /**
     * Requires the host activity to be a MainActivity; any other host makes these casts throw
     * ClassCastException.
     */
    protected void configureNavbar() {
        ((MainActivity) activity).setNavbarTitleImageVisible(false);
        ((MainActivity) activity).setNavbarBackVisible(false);
    }

    @Override
    public void Y0() {
        super.Y0();
    }

    /**
     * Protected so a subclass can supply another HelpRepository; the default wraps a new
     * SharedPrefsStore.
     */
    protected HelpRepository createRepository() {
        SharedPrefsStore prefs = new SharedPrefsStore();
        return new HelpRepositoryImpl(prefs);
    }

    private void updateItems(List<HelpSection> items) {
        // The value from expandedState becomes the adapter's header flag: true adds a row for each
        // section before its items.
        adapter.setSections(items, expandedState.e());
    }

    private void handleAction(String action) {
        // Matching is exact and case-sensitive. "Help Detail Condition", "Help Detail Gene" and
        // "Help Detail RS" all open detailHelp, differing only in mode_view, while "Help Detail"
        // logs an event and opens helpDetailTopic.
        switch (action) {
            case "Acknowledgments":
                showAcknowledgments();
                break;
            case "Founders":
                showFounders();
                break;
            case "Privacy policy":
                showPrivacyPolicy();
                break;
            case "Terms and conditions":
                showTerms();
                break;
            case "Bot":
                showChatbot();
                break;
            case "Tutorial - faq":
                showFaq();
                break;
            case "Tutorial - cloud":
                showCloudTutorial();
                break;
            case "Tutorial - email":
                showEmailTutorial();
                break;
            case "Tutorial - device":
                showDeviceTutorial();
                break;
            case "Tutorial - computer":
                showComputerTutorial();
                break;
            case "Glossary":
                showGlossary();
                break;
            case "Contact":
                showContact();
                break;
            case "Tutorial - providers":
                showSupportedFilesHelp();
                break;
            case "Tutorial - multifile":
                showMultifileHelp();
                break;
            case "Help Process file":
                showProcessFile();
                break;
            case "Keys":
                showKeys();
                break;
            case "Help Detail Condition":
                showIxleRa();
                break;
            case "Help Detail":
                showFileUnderstanding();
                break;
            case "Help Science":
                showScience();
                break;
            case "Scope":
                showScope();
                break;
            case "Help Detail Gene":
                showTelviRel();
                break;
            case "Help Detail RS":
                showHelpDetailRs();
                break;
            default:
                // Example: "Tutorial" alone matches no case and ends up here; openUrl then drops
                // it because it does not start with http.
                openUrl(action);
                break;
        }
      }

    private void showHelpDetailRs() {
        Bundle bundle = new Bundle();
        // mode_view carries the action string. It is the only thing that separates this call from
        // the other two that open detailHelp.
        bundle.putString("mode_view","Help Detail RS");
        navigateTo(ScreenNavigator.detailHelp, bundle);
    }

    private void showScope() {
        navigateTo(ScreenNavigator.scopeInfo,null);
    }

    private void showTelviRel() {
        Bundle bundle = new Bundle();
        bundle.putString("mode_view","Help Detail Gene");
        navigateTo(ScreenNavigator.detailHelp,bundle);
    }

    private void showScience() {
        navigateTo(ScreenNavigator.helpScience, null);
    }

    private void showFileUnderstanding() {

        // Built as parallel arrays: index 0 pairs Action with Pages, and index 1 pairs Help_page
        // with this page's label. The other page handlers follow the same pattern.
        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Understanding the files"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.helpDetailTopic, null);
    }

    private void showIxleRa() {
        Bundle bundle = new Bundle();
        bundle.putString("mode_view", "Help Detail Condition");
        navigateTo(ScreenNavigator.detailHelp,bundle);
    }

    private void showKeys() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Legend"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.keysHelp, null);
    }

    private void showProcessFile() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "How to process a file"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.processFileTutorial, null);
    }

    private void showContact() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Technical support"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        Bundle bundle = new Bundle();
        // The contact screen gets a localized title, an empty preloaded message and is_root false.
        bundle.putString("title", activity.getResources().getString(R.string.TXT_ABOUT_CONTACT));
        bundle.putString("preloaded_message", "");
        bundle.putBoolean("is_root", false);
        navigateTo(ScreenNavigator.contactDetail, bundle);
    }

    private void showGlossary() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Glossary"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.glossary, null);
    }

    private void showFaq() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "FAQ"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.faqTutorial, null);
    }

    private void showSupportedFilesHelp() {

        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Supported files"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.providersTutorial, null);
    }

    private void showMultifileHelp() {
        String[] paramName = new String[]{"Action", "Help_page"};
        String[] paramValue = new String[]{"Pages", "Multifile"};

        AnalyticsTracker.getInstance(activity).logEventWithParams("Help", paramName, paramValue);

        navigateTo(ScreenNavigator.multifileTutorial, null);
    }

    private void showPrivacyPolicy() {
        Bundle bundle = new Bundle();
        // Privacy policy and terms both open htmlViewer with back_bt_enabled true; only mode_view
        // differs.
        bundle.putBoolean("back_bt_enabled",true);
        bundle.putString("mode_view","Privacy policy");
        navigateTo(ScreenNavigator.htmlViewer,bundle);
    }

    private void showTerms() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back_bt_enabled",true);
        bundle.putString("mode_view","Terms and conditions");
        navigateTo(ScreenNavigator.htmlViewer,bundle);
    }

    private void showChatbot() {
        // Logged with logStringEvent rather than the parameter arrays the other pages use; an
        // empty Bundle is passed, not null.
        AnalyticsTracker.getInstance(activity).logStringEvent("Help", "Action", "Chatbot");

        Bundle bundle = new Bundle();
        navigateTo(ScreenNavigator.botDetail, bundle);
    }

    private void openUrl(String url) {
        // Empty strings are ignored, and so is anything not starting with http; the prefix check
        // still lets https addresses through.
        if (url.equals(""))
            return;

        if (!url.startsWith("http"))
            return;

        // If no installed app can handle the view intent, a long toast with the web error text is
        // shown instead of the exception propagating.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_WEB_ERROR), Toast.LENGTH_LONG).show();
        }
    }

    private void setTitle(String title) {
        this.titleText.k(title);
        // The clear flag is true exactly when the title is non-empty: "" gives false, "DNA" gives
        // true.
        this.clearVisible.k(!title.equals(""));
    }

    private void setSubtitle(String subtitle) {
        this.subtitleText.k(subtitle);
        // Follows the same rule as setTitle, applied to the subtitle and its visibility flag.
        this.subtitleVisible.k(!subtitle.equals(""));
    }

    private void resetState() {
        // Gives both texts "" and both flags false, the same result setTitle and setSubtitle
        // produce for empty strings.
        this.titleText.k("");
        this.subtitleText.k("");
        this.clearVisible.k(false);
        this.subtitleVisible.k(false);
    }

    private void showAcknowledgments() {
        navigateTo(ScreenNavigator.acknowledgments, null);
    }

    private void showFounders() {
        navigateTo(ScreenNavigator.foundersInfo, null);
    }

    private void showCloudTutorial() {
        navigateTo(ScreenNavigator.cloudTutorial, null);
    }

    private void showDeviceTutorial() {
        navigateTo(ScreenNavigator.deviceTutorial, null);
    }

    private void showComputerTutorial() {
        navigateTo(ScreenNavigator.computerTutorial,null);
    }

    private void showEmailTutorial() { navigateTo(ScreenNavigator.emailTutorial, null); }

}
