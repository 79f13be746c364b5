package app.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.home.HomeFragment;
import com.garlelia.genomapp.modules.home.HomeFragment2;

import app.base.BaseFragment;
import app.model.Tab;
import app.model.TabState;
import app.comparison.ComparisonFragment;
import app.comparisonsummary.ComparisonSummaryFragment;
import app.ixlera.IxleRaFragment;
import app.conditions.ConditionListFragment;
import app.conditions2.ConditionsFragment;
import app.calculator.BloodGroupFragment;
import app.contact.ContactFragment;
import app.counseling.CounselingFragment;
import app.countryselector.CountrySelectorFragment;
import app.files.FilesTabsFragment;
import app.fileprocess.WelcomeFragment;
import app.fileprocess.WelcomeFragment2;
import app.telvirel.TelviRelFragment;
import app.genes.GenesListFragment;
import app.help.HelpKeysFragment;
import app.info.AcknowledgmentsFragment;
import app.info.BusinessModelFragment;
import app.info.CloudTutorialFragment;
import app.info.ComputerTutorialFragment;
import app.info.DeviceTutorialFragment;
import app.info.EmailTutorialFragment;
import app.info.FaqTutorialFragment;
import app.info.FoundersFragment;
import app.info.GlossaryFragment;
import app.info.HelpScienceFragment;
import app.info.LanguagesFragment;
import app.info.MultifileTutorialFragment;
import app.info.PricingFragment;
import app.info.ProvidersTutorialFragment;
import app.info.ScopeFragment;
import app.info.TargetAudienceFragment;
import app.info.UpdateFrequencyFragment;
import app.markers.MarkerFragment;
import app.notifications.NotificationsFragment;
import app.onboarding2.OnboardingFragment;
import app.pdfreport.PdfReportFragment;
import app.profile.EditProfileFragment;
import app.profile.EditProfileFragment2;
import app.profile.EditProfileFragment3;
import app.profile.NotificationSettingsFragment;
import app.results.ResultsFragment;
import app.resultssummary.ResultsSummaryFragment;
import app.search.SearchFragment;
import app.settings.SettingsFragment;
import app.terms.TermsFragment;
import app.tutorial.ProcessFileTutorialFragment;
import pdf.export.PdfViewerFragment;
import variant.VariantDetailFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows one screen at a time and keeps its own back stack of TabState entries, saved and restored
 * through the activity's Bundle. Every Tab's fragment class must extend BaseFragment, because
 * showScreen casts each fragment to it and would throw a ClassCastException otherwise.
 */
public class ScreenNavigator {

    public static final Tab PROFILE_SETTINGS = new Tab(R.string.TXT_TITLE_PROFILE_SETTINGS, EditProfileFragment3.class, true);
    public static final Tab EDIT_PROFILE = new Tab(R.string.TXT_TITLE_EDIT_PROFILE, EditProfileFragment.class, false);
    public static final Tab EDIT_PROFILE_FORM = new Tab(R.string.TXT_EDIT_PROFILE_EDIT, EditProfileFragment2.class, false);
    public static final Tab NOTIFICATIONS_SETTINGS = new Tab(R.string.TXT_TITLE_NOTIFICATIONS, NotificationSettingsFragment.class, false);
    public static final Tab NAVBAR_SETTINGS = new Tab(R.string.TXT_NAVBAR_SETTINGS, SettingsFragment.class, false);

    public static final Tab ABOUT_SCOPE = new Tab(R.string.TXT_ABOUT_SCOPE, ScopeFragment.class, false);
    public static final Tab ABOUT_ACKNOWLEDGMENTS = new Tab(R.string.TXT_ABOUT_ACKNOWLEDGMENTS, AcknowledgmentsFragment.class, false);
    public static final Tab ABOUT_BUSINESS_MODEL = new Tab(R.string.TXT_ABOUT_BUSINESS_MODEL, BusinessModelFragment.class, false);
    public static final Tab HELP_TUTORIAL_CLOUD = new Tab(R.string.TXT_HELP_TUTORIAL_CLOUD, CloudTutorialFragment.class, false);
    public static final Tab HELP_TUTORIAL_COMPUTER = new Tab(R.string.TXT_HELP_TUTORIAL_COMPUTER, ComputerTutorialFragment.class, false);
    public static final Tab HELP_TUTORIAL_DEVICE = new Tab(R.string.TXT_HELP_TUTORIAL_DEVICE, DeviceTutorialFragment.class, false);
    public static final Tab HELP_TUTORIAL_EMAIL = new Tab(R.string.TXT_HELP_TUTORIAL_EMAIL, EmailTutorialFragment.class, false);
    public static final Tab HELP_TUTORIAL_FAQ = new Tab(R.string.TXT_HELP_TUTORIAL_FAQ, FaqTutorialFragment.class, false);
    public static final Tab ABOUT_FOUNDERS = new Tab(R.string.TXT_ABOUT_FOUNDERS, FoundersFragment.class, false);
    public static final Tab HELP_GLOSSARY = new Tab(R.string.TXT_HELP_GLOSSARY, GlossaryFragment.class, false);
    public static final Tab ABOUT_HELPSCIENCE = new Tab(R.string.TXT_ABOUT_HELPSCIENCE, HelpScienceFragment.class, false);
    public static final Tab ABOUT_LANGUAGES = new Tab(R.string.TXT_ABOUT_LANGUAGES, LanguagesFragment.class, false);
    public static final Tab HELP_TUTORIAL_MULTIFILE = new Tab(R.string.TXT_HELP_TUTORIAL_MULTIFILE, MultifileTutorialFragment.class, false);
    public static final Tab ABOUT_PRICING = new Tab(R.string.TXT_ABOUT_PRICING, PricingFragment.class, false);
    public static final Tab HELP_TUTORIAL_PROVIDERS = new Tab(R.string.TXT_HELP_TUTORIAL_PROVIDERS, ProvidersTutorialFragment.class, false);
    public static final Tab ABOUT_TARGET_AUDIENCE = new Tab(R.string.TXT_ABOUT_TARGET_AUDIENCE, TargetAudienceFragment.class, false);
    public static final Tab ABOUT_UPDATE_FREQUENCY = new Tab(R.string.TXT_ABOUT_UPDATE_FREQUENCY, UpdateFrequencyFragment.class, false);
    public static final Tab HELP_TUTORIAL_PROCESSFILE = new Tab(R.string.TXT_HELP_TUTORIAL_PROCESSFILE, ProcessFileTutorialFragment.class, false);
    public static final Tab HTML_VIEWER = new Tab(R.string.TXT_TITLE_HTMLVIEWER, TermsFragment.class, false);
    public static final Tab HELP_KEYS = new Tab(R.string.TXT_HELP_KEYS, HelpKeysFragment.class, false);
    public static final Tab CONTACT = new Tab(R.string.TXT_TITLE_CONTACT, ContactFragment.class, false);
    public static final Tab CONTACT_FORM = new Tab(R.string.TXT_TITLE_CONTACT, FilesTabsFragment.class, true);
    public static final Tab PDF_VIEWER = new Tab(R.string.TXT_TITLE_PDFVIEWER, PdfViewerFragment.class, false);
    public static final Tab WELCOME = new Tab(R.string.TXT_TITLE_WELCOME, WelcomeFragment.class, false);
    public static final Tab PROCESS_FILE = new Tab(R.string.TXT_TITLE_PROCESSFILE, WelcomeFragment2.class, false);
    public static final Tab COMPARISON = new Tab(R.string.TXT_TITLE_COMPARISON, ComparisonFragment.class, false);
    public static final Tab HOME = new Tab(R.string.TXT_TITLE_HOME, HomeFragment.class, true);
    public static final Tab NOTIFICATIONS = new Tab(R.string.TXT_TITLE_NOTIFICATIONS, NotificationsFragment.class, false);
    public static final Tab CALC_BLOOD = new Tab(R.string.TXT_TITLE_CALC_BLOOD, BloodGroupFragment.class, false);
    public static final Tab GENETIC_COUNSELING = new Tab(R.string.TXT_GENETIC_COUNSELING_TITLE, CounselingFragment.class, false);
    public static final Tab GENETIC_COUNSELING_COUNTRY = new Tab(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_TITLE, CountrySelectorFragment.class, false);
    public static final Tab RESULTS = new Tab(R.string.TXT_TITLE_RESULTS, HomeFragment2.class, true);
    public static final Tab HOME_OVERVIEW = new Tab(R.string.TXT_TITLE_HOME, ResultsFragment.class, false);
    public static final Tab HOME_DETAILS = new Tab(R.string.TXT_TITLE_HOME, ConditionsFragment.class, false);
    public static final Tab HOME_ITEMS = new Tab(R.string.TXT_TITLE_HOME, IxleRaFragment.class, false);
    public static final Tab VARIANT_DETAIL = new Tab(R.string.TXT_TITLE_HOME, VariantDetailFragment.class, false);
    public static final Tab GENE_DETAIL = new Tab(R.string.TXT_TITLE_TELVIREL, TelviRelFragment.class, false);
    public static final Tab LIST_OF_GENES = new Tab(R.string.TXT_TITLE_LIST_OF_GENES, GenesListFragment.class, false);
    public static final Tab LIST_OF_MARKERS = new Tab(R.string.TXT_TITLE_LIST_OF_MARKERS, MarkerFragment.class, false);
    public static final Tab LIST_BY = new Tab(R.string.TXT_TITLE_LISTBY, ConditionListFragment.class, false);
    public static final Tab SEARCH = new Tab(R.string.TXT_TITLE_SEARCH, SearchFragment.class, false);
    public static final Tab PDF_REPORT = new Tab(R.string.TXT_TITLE_PDFREPORT, PdfReportFragment.class, false);
    public static final Tab SLIDE_VIEWER = new Tab(R.string.TXT_TITLE_SLIDEVIEWER, OnboardingFragment.class, false);
    public static final Tab RESULTS_SUMMARY = new Tab(R.string.TXT_TITLE_RESULTS, ResultsSummaryFragment.class, false);
    public static final Tab COMPARISON_SUMMARY = new Tab(R.string.TXT_TITLE_COMPARISON, ComparisonSummaryFragment.class, false);

    private final AppCompatActivity activity;
    private final ArrayList<TabState> backStack;
    private TabState currentEntry;

    /**
     * Restores under the same keys that saveState writes. With no saved state the navigator starts
     * with no current screen and an empty stack.
     */
    public ScreenNavigator(AppCompatActivity activity, Bundle state) {
        this.activity = activity;
        if (state != null) {
            this.currentEntry   = state.getParcelable("tag_last_view");
            this.backStack      = state.getParcelableArrayList("tag_view_stack");
        } else {
            this.currentEntry   = null;
            this.backStack      = new ArrayList<>();
        }
    }

    /**
     * Pops the latest entry and shows it again with its saved extras, passing isBack so nothing is
     * pushed in return. A null entry is dropped without showing anything; it comes from the first
     * forward move, when there was no current screen yet. With an empty stack the whole task moves
     * to the background instead of the activity finishing.
     */
    public void goBack() {
        if (backStack.size() > 0) {
            TabState entry = backStack.remove(backStack.size() - 1);
            if (entry != null) {
                showScreen(R.id.frame_content, entry.getTab(), entry.getExtras(), true);
            }
        } else {
            activity.moveTaskToBack(true);
        }
    }

    public void saveState(Bundle state) {
        Bundle bundle = state != null ? state : new Bundle();

        bundle.putParcelable("tag_last_view", currentEntry);
        bundle.putParcelableArrayList("tag_view_stack", backStack);
    }

    public Fragment showScreen(int containerId, Tab screen, Bundle params, boolean isBack) {
        FragmentManager fragmentManager = activity.X();
        FragmentFactory fragmentFactory = fragmentManager.x0();
        Tab oldScreen = null;
        if (currentEntry != null) {
            oldScreen = currentEntry.getTab();
        }

        // Fragment names are compared ignoring case. A match means the screen being opened is the
        // one already shown.
        boolean isSameOldTab = oldScreen != null && screen.getFragmentName().equalsIgnoreCase(oldScreen.getFragmentName());

        FragmentTransaction fragmentTransaction = fragmentManager.p();
        fragmentTransaction.u(true);

        // Opening such a tab clears the back stack and drops the stacked fragments
        if (screen.isHidden()) {
            Iterator<TabState> it = backStack.iterator();
            while (it.hasNext()) {
                TabState entry = it.next();
                // Entries for hidden tabs leave the stack without a fragment lookup; every entry
                // is removed either way.
                if (!entry.getTab().isHidden()) {
                    Fragment fragment = fragmentManager.l0(entry.getTab().getFragmentName());
                    if (fragment != null) {
                        fragmentTransaction.o(fragment);
                    }
                }
                it.remove();
            }
        }

        if (oldScreen != null) {
            Fragment fragment = fragmentManager.l0(oldScreen.getFragmentName());
            if (fragment != null) {
                if (!isBack) {
                    fragmentTransaction.k(fragment);
                } else {
                    fragmentTransaction.o(fragment);
                }
            }
        }

        Fragment fragment = null;
        // Existing fragments are reused by tag only for hidden tabs and back moves. A forward move
        // to an ordinary tab always builds a new instance.
        if (screen.isHidden() || isBack) {
            fragment = fragmentManager.l0(screen.getFragmentName());
        }
        if (fragment == null) {
            // The tag is the fragment name, the same key every lookup in this method uses, so a
            // later back move can find this instance.
            fragment = fragmentFactory.a(activity.getClassLoader(), screen.getFragmentClass().getName());
            fragmentTransaction.b(containerId, fragment, screen.getFragmentName());
        } else {
            fragmentTransaction.f(fragment);
        }

        // A title is always passed on. The caller's own "title" wins; otherwise the tab's string
        // resource is used, so tabs sharing TXT_TITLE_HOME get the same default title.
        if (params == null) {
            params = new Bundle(1);
        }
        if (!params.containsKey("title")) {
            params.putString("title", activity.getResources().getString(screen.getIndex()));
        }
        // Only forward moves to ordinary tabs push the outgoing entry. Hidden tabs start from the
        // stack cleared above, and back moves have already popped their entry.
        if (!screen.isHidden() && !isBack) {
            backStack.add(currentEntry);
        }

        // Data is handed over before the transaction is committed, for reused and new fragments
        // alike.
        BaseFragment fragment1 = (BaseFragment) fragment;
        fragment1.setData(params);
        if (isSameOldTab) {
            fragment1.doNothing();
        }

        // The entry keeps the final params, title included, so saveState and a later goBack replay
        // exactly what was shown.
        currentEntry = new TabState(screen, params);
        fragmentTransaction.r(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.h();
        fragmentManager.h0();

        return fragment;
    }
}
