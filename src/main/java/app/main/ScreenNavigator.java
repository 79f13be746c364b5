/*
 * Runs navigation within one activity. Each screen is a TabDescriptor constant holding a title
 * resource, a fragment class and a flag, and showScreen swaps fragments in a container while
 * keeping its own back stack of TabItems. Descriptors whose flag is true act as tabs: opening one
 * empties the stack and removes the stacked non-tab fragments, and tab fragments are found again
 * by tag and shown rather than recreated. goBack pops the stack and replays showScreen in back
 * mode, or sends the task to the background when the stack is empty. saveState and the constructor
 * carry the current entry and the stack across activity recreation in a Bundle.
 */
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
import com.garlelia.genomapp.tabs.TabDescriptor;
import com.garlelia.genomapp.tabs.TabItem;
import app.comparison.ComparisonFragment;
import com.garlelia.genomapp.fragments.ConflictsListFragment;
import app.ixlera.IxleRaFragment;
import app.conditions.ConditionListFragment;
import app.conditions2.ConditionsFragment;
import app.calculator.BloodGroupFragment;
import app.contact.ContactFragment;
import app.counseling2.CounselingFragment;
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
 * Holds no fragment references of its own; every lookup goes through tags in the activity's
 * support FragmentManager.
 */
public class ScreenNavigator {

    /**
     * Only PROFILE_SETTINGS, FILES, HOME and RESULTS pass true, so only these four are treated as
     * tabs by showScreen.
     */
    public static final TabDescriptor PROFILE_SETTINGS = new TabDescriptor(R.string.TXT_TITLE_PROFILE_SETTINGS, EditProfileFragment3.class, true);
    public static final TabDescriptor EDIT_PROFILE = new TabDescriptor(R.string.TXT_TITLE_EDIT_PROFILE, EditProfileFragment.class, false);
    public static final TabDescriptor EDIT_PROFILE_FORM = new TabDescriptor(R.string.TXT_EDIT_PROFILE_EDIT, EditProfileFragment2.class, false);
    /**
     * Written fully qualified because the imported NotificationsFragment comes from
     * app.notifications.
     */
    public static final TabDescriptor NOTIFICATIONS_SETTINGS = new TabDescriptor(R.string.TXT_TITLE_NOTIFICATIONS, app.profile.NotificationsFragment.class, false);
    public static final TabDescriptor NAVBAR_SETTINGS = new TabDescriptor(R.string.TXT_NAVBAR_SETTINGS, SettingsFragment.class, false);

    public static final TabDescriptor ABOUT_SCOPE = new TabDescriptor(R.string.TXT_ABOUT_SCOPE, ScopeFragment.class, false);
    public static final TabDescriptor ABOUT_ACKNOWLEDGMENTS = new TabDescriptor(R.string.TXT_ABOUT_ACKNOWLEDGMENTS, AcknowledgmentsFragment.class, false);
    public static final TabDescriptor ABOUT_BUSINESS_MODEL = new TabDescriptor(R.string.TXT_ABOUT_BUSINESS_MODEL, BusinessModelFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_CLOUD = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_CLOUD, CloudTutorialFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_COMPUTER = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_COMPUTER, ComputerTutorialFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_DEVICE = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_DEVICE, DeviceTutorialFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_EMAIL = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_EMAIL, EmailTutorialFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_FAQ = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_FAQ, FaqTutorialFragment.class, false);
    public static final TabDescriptor ABOUT_FOUNDERS = new TabDescriptor(R.string.TXT_ABOUT_FOUNDERS, FoundersFragment.class, false);
    public static final TabDescriptor HELP_GLOSSARY = new TabDescriptor(R.string.TXT_HELP_GLOSSARY, GlossaryFragment.class, false);
    public static final TabDescriptor ABOUT_HELPSCIENCE = new TabDescriptor(R.string.TXT_ABOUT_HELPSCIENCE, HelpScienceFragment.class, false);
    public static final TabDescriptor ABOUT_LANGUAGES = new TabDescriptor(R.string.TXT_ABOUT_LANGUAGES, LanguagesFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_MULTIFILE = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_MULTIFILE, MultifileTutorialFragment.class, false);
    public static final TabDescriptor ABOUT_PRICING = new TabDescriptor(R.string.TXT_ABOUT_PRICING, PricingFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_PROVIDERS = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_PROVIDERS, ProvidersTutorialFragment.class, false);
    public static final TabDescriptor ABOUT_TARGET_AUDIENCE = new TabDescriptor(R.string.TXT_ABOUT_TARGET_AUDIENCE, TargetAudienceFragment.class, false);
    public static final TabDescriptor ABOUT_UPDATE_FREQUENCY = new TabDescriptor(R.string.TXT_ABOUT_UPDATE_FREQUENCY, UpdateFrequencyFragment.class, false);
    public static final TabDescriptor HELP_TUTORIAL_PROCESSFILE = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_PROCESSFILE, ProcessFileTutorialFragment.class, false);
    public static final TabDescriptor HTML_VIEWER = new TabDescriptor(R.string.TXT_TITLE_HTMLVIEWER, TermsFragment.class, false);
    public static final TabDescriptor HELP_KEYS = new TabDescriptor(R.string.TXT_HELP_KEYS, HelpKeysFragment.class, false);
    public static final TabDescriptor CONTACT = new TabDescriptor(R.string.TXT_TITLE_CONTACT, ContactFragment.class, false);
    public static final TabDescriptor FILES = new TabDescriptor(R.string.TXT_TITLE_CONTACT, FilesTabsFragment.class, true);
    public static final TabDescriptor PDF_VIEWER = new TabDescriptor(R.string.TXT_TITLE_PDFVIEWER, PdfViewerFragment.class, false);
    public static final TabDescriptor WELCOME = new TabDescriptor(R.string.TXT_TITLE_WELCOME, WelcomeFragment.class, false);
    public static final TabDescriptor PROCESS_FILE = new TabDescriptor(R.string.TXT_TITLE_PROCESSFILE, WelcomeFragment2.class, false);
    public static final TabDescriptor COMPARISON = new TabDescriptor(R.string.TXT_TITLE_COMPARISON, ComparisonFragment.class, false);
    public static final TabDescriptor HOME = new TabDescriptor(R.string.TXT_TITLE_HOME, HomeFragment.class, true);
    public static final TabDescriptor NOTIFICATIONS = new TabDescriptor(R.string.TXT_TITLE_NOTIFICATIONS, NotificationsFragment.class, false);
    public static final TabDescriptor CALC_BLOOD = new TabDescriptor(R.string.TXT_TITLE_CALC_BLOOD, BloodGroupFragment.class, false);
    public static final TabDescriptor GENETIC_COUNSELING = new TabDescriptor(R.string.TXT_GENETIC_COUNSELING_TITLE, CounselingFragment.class, false);
    /**
     * Written fully qualified because the imported CounselingFragment comes from app.counseling2.
     */
    public static final TabDescriptor GENETIC_COUNSELING_COUNTRY = new TabDescriptor(R.string.TXT_GENETIC_COUNSELING_COUNTRYSELECTOR_TITLE, app.counseling.CounselingFragment.class, false);
    public static final TabDescriptor RESULTS = new TabDescriptor(R.string.TXT_TITLE_RESULTS, HomeFragment2.class, true);
    public static final TabDescriptor HOME_OVERVIEW = new TabDescriptor(R.string.TXT_TITLE_HOME, ResultsFragment.class, false);
    public static final TabDescriptor HOME_DETAILS = new TabDescriptor(R.string.TXT_TITLE_HOME, ConditionsFragment.class, false);
    public static final TabDescriptor HOME_ITEMS = new TabDescriptor(R.string.TXT_TITLE_HOME, IxleRaFragment.class, false);
    public static final TabDescriptor VARIANT_DETAIL = new TabDescriptor(R.string.TXT_TITLE_HOME, VariantDetailFragment.class, false);
    public static final TabDescriptor GENE_DETAIL = new TabDescriptor(R.string.TXT_TITLE_TELVIREL, TelviRelFragment.class, false);
    public static final TabDescriptor LIST_OF_GENES = new TabDescriptor(R.string.TXT_TITLE_LIST_OF_GENES, GenesListFragment.class, false);
    public static final TabDescriptor LIST_OF_MARKERS = new TabDescriptor(R.string.TXT_TITLE_LIST_OF_MARKERS, MarkerFragment.class, false);
    public static final TabDescriptor LIST_BY = new TabDescriptor(R.string.TXT_TITLE_LISTBY, ConditionListFragment.class, false);
    public static final TabDescriptor SEARCH = new TabDescriptor(R.string.TXT_TITLE_SEARCH, SearchFragment.class, false);
    public static final TabDescriptor PDF_REPORT = new TabDescriptor(R.string.TXT_TITLE_PDFREPORT, PdfReportFragment.class, false);
    public static final TabDescriptor SLIDE_VIEWER = new TabDescriptor(R.string.TXT_TITLE_SLIDEVIEWER, OnboardingFragment.class, false);
    public static final TabDescriptor RESULTS_SUMMARY = new TabDescriptor(R.string.TXT_TITLE_RESULTS, ResultsSummaryFragment.class, false);
    public static final TabDescriptor COMPARISON_SUMMARY = new TabDescriptor(R.string.TXT_TITLE_COMPARISON, ConflictsListFragment.class, false);

    // Names the callers use for the entries above.
    public static final TabDescriptor DEVICE_FILES = FILES;
    /**
     * These names point at the same objects, so navigating by one of them opens the same screen
     * under the same tag as its target.
     */
    public static final TabDescriptor CONDITION_DETAIL = HOME_ITEMS;
    public static final TabDescriptor MARKER_DETAIL = VARIANT_DETAIL;
    public static final TabDescriptor FILE_UPLOAD = WELCOME;
    public static final TabDescriptor GLOSSARY = HELP_GLOSSARY;
    public static final TabDescriptor INFO = CALC_BLOOD;
    public static final TabDescriptor TUTORIAL = GENETIC_COUNSELING;
    public static final TabDescriptor HISTORY = NOTIFICATIONS_SETTINGS;

    private final AppCompatActivity activity;
    /**
     * Entries to return to, newest last. A null can be pushed when the first screen opened is not
     * a tab, since currentEntry is still null then.
     */
    private final ArrayList<TabItem> backStack;
    private TabItem currentEntry;

    /**
     * Reads the keys written by saveState; without saved state it starts with an empty stack and
     * no current screen.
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

    public void goBack() {
        if (backStack.size() > 0) {
            // Back never re-pushes, so a popped entry is gone for good; a popped null is dropped
            // without any navigation.
            TabItem entry = backStack.remove(backStack.size() - 1);
            if (entry != null) {
                showScreen(R.id.frame_content, entry.getDescriptor(), entry.getArguments(), true);
            }
        } else {
            // Reached when nothing is stacked, for example on a tab; the activity goes to the
            // background instead of finishing.
            activity.moveTaskToBack(true);
        }
    }

    public void saveState(Bundle state) {
        // The stack list itself is put into the bundle, under the keys the constructor reads.
        Bundle bundle = state != null ? state : new Bundle();

        bundle.putParcelable("tag_last_view", currentEntry);
        bundle.putParcelableArrayList("tag_view_stack", backStack);
    }

    /**
     * Returns the fragment now shown. isBack marks a replay from goBack: the old fragment is
     * removed instead of hidden, nothing is pushed, and a non-tab fragment is looked up by tag
     * instead of newly created.
     */
    public Fragment showScreen(int containerId, TabDescriptor screen, Bundle params, boolean isBack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        TabDescriptor oldScreen = null;
        if (currentEntry != null) {
            oldScreen = currentEntry.getDescriptor();
        }

        // A case-insensitive name match means the requested screen is the one already shown; its
        // fragment then gets doNothing after setData.
        boolean isSameOldTab = oldScreen != null && screen.getFragmentName().equalsIgnoreCase(oldScreen.getFragmentName());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Lets the fragment manager merge the remove, hide, add and show operations below into one
        // state change.
        fragmentTransaction.setReorderingAllowed(true);

        // Opening such a tab clears the back stack and drops the stacked fragments
        if (screen.isEnabled()) {
            Iterator<TabItem> it = backStack.iterator();
            while (it.hasNext()) {
                TabItem entry = it.next();
                // Every entry leaves the stack, but only non-tab fragments are removed; tab
                // fragments stay in the manager, hidden, so they can be shown again.
                if (entry != null && !entry.getDescriptor().isEnabled()) {
                    Fragment fragment = fragmentManager.findFragmentByTag(entry.getDescriptor().getFragmentName());
                    if (fragment != null) {
                        fragmentTransaction.remove(fragment);
                    }
                }
                it.remove();
            }
        }

        if (oldScreen != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(oldScreen.getFragmentName());
            if (fragment != null) {
                // Going forward to a non-tab screen or from tab to tab hides the old fragment;
                // going back, or from a non-tab screen to a tab, removes it. Examples: HOME to
                // SEARCH hides HOME, SEARCH to HOME removes SEARCH, and back from SEARCH removes
                // SEARCH.
                if (!isBack && (!screen.isEnabled() || oldScreen.isEnabled())) {
                    fragmentTransaction.hide(fragment);
                } else {
                    fragmentTransaction.remove(fragment);
                }
            }
        }

        Fragment fragment = null;
        // A non-tab screen opened forward always gets a new instance; tabs and back navigation
        // reuse the fragment stored under the descriptor's tag.
        if (screen.isEnabled() || isBack) {
            fragment = fragmentManager.findFragmentByTag(screen.getFragmentName());
        }
        boolean rebuildView = false;
        if (fragment == null) {
            // Built through the manager's FragmentFactory and added under the descriptor's
            // fragment name, so later tag lookups find it.
            fragment = fragmentFactory.instantiate(activity.getClassLoader(), screen.getFragmentClass().getName());
            fragmentTransaction.add(containerId, fragment, screen.getFragmentName());
        } else {
            fragmentTransaction.show(fragment);
            // An ordinary screen that back shows again builds its view anew below, so that its
            // onCreateView sets its own toolbar and loads as when first created. Tabs redo theirs
            // in onHiddenChanged.
            rebuildView = !screen.isEnabled();
        }

        // The title defaults to the descriptor's string unless the caller gave one. These params
        // are stored in the new current entry, so going back replays the same arguments, title
        // included.
        if (params == null) {
            params = new Bundle(1);
        }
        if (!params.containsKey("title")) {
            params.putString("title", activity.getResources().getString(screen.getTabId()));
        }
        // Pushed before currentEntry is replaced below; tabs never push and back never re-pushes.
        if (!screen.isEnabled() && !isBack) {
            backStack.add(currentEntry);
        }

        // Every descriptor's fragment class must extend BaseFragment, or this cast throws
        // ClassCastException.
        BaseFragment fragment1 = (BaseFragment) fragment;
        fragment1.setData(params);
        if (isSameOldTab) {
            fragment1.doNothing();
        }

        currentEntry = new TabItem(screen, params);
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        // Committing with state loss allowed means navigation still happens after the activity's
        // state was saved; executing right away attaches the fragment before it is returned.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        if (rebuildView) {
            // Two transactions: detached and attached again in one, the view would be kept.
            fragmentManager.beginTransaction().detach(fragment).commitNowAllowingStateLoss();
            fragmentManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
        }

        // For a rebuilt fragment this is still the same instance; the detach and attach only
        // recreate its view.
        return fragment;
    }
}
