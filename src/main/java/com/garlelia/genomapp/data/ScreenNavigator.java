/*
 * Swaps full-screen fragments in R.id.frame_content and keeps a back stack of TabItem entries,
 * each a descriptor plus its arguments. showScreen is the single entry point. It clears the stack
 * when a root descriptor is opened, passes the leaving fragment to one of two transaction calls,
 * reuses a tagged fragment or instantiates a new one, attaches arguments carrying a title, and
 * records the new current screen. goBack pops the last entry and replays it through showScreen
 * with backPressed true. currentView and viewStack survive recreation through saveState and the
 * constructor, which share the same bundle keys.
 */
package com.garlelia.genomapp.data;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.bot.BotFragment;
import com.garlelia.genomapp.pdfreport.PdfViewerFragment;
import com.garlelia.genomapp.features.onboarding.OnboardingFragment;
import com.garlelia.genomapp.features.trio.TrioFragment;
import com.garlelia.genomapp.welcome.ArchiveFileProcessor;
import com.garlelia.genomapp.welcome.PlaceholderFragment;
import com.garlelia.genomapp.fragments.BaseFragment;
import com.garlelia.genomapp.fragments.BloodGroupCalculatorFragment;
import com.garlelia.genomapp.fragments.BloodGroupHelperFragment;
import com.garlelia.genomapp.fragments.ComparisonFragment;
import com.garlelia.genomapp.fragments.IxleRaFragment;
import com.garlelia.genomapp.fragments.ConditionsFragment;
import com.garlelia.genomapp.fragments.ConflictsListFragment;
import com.garlelia.genomapp.fragments.ContactFragment;
import com.garlelia.genomapp.fragments.ContactFragmentAlias;
import com.garlelia.genomapp.fragments.DefaultComparisonFragment;
import com.garlelia.genomapp.fragments.DefaultHomeFragment;
import com.garlelia.genomapp.fragments.DefaultPopupFragment;
import com.garlelia.genomapp.fragments.EditProfileFragment;
import com.garlelia.genomapp.fragments.EmptyDetailFragment;
import com.garlelia.genomapp.fragments.EmptyListFragment;
import com.garlelia.genomapp.fragments.EmptyPageFragment;
import com.garlelia.genomapp.fragments.TelviRelFragment;
import com.garlelia.genomapp.fragments.GenesListFragment;
import com.garlelia.genomapp.ui.fragments.HelpDetailFragment;
import com.garlelia.genomapp.fragments.HtmlViewerFragment;
import com.garlelia.genomapp.fragments.ListOfMarkersFragment;
import com.garlelia.genomapp.fragments.NotificationsFragment;
import com.garlelia.genomapp.fragments.PdfDetailFragment;
import com.garlelia.genomapp.fragments.PdfListFragment;
import com.garlelia.genomapp.fragments.PharmaPlaceholderFragment;
import com.garlelia.genomapp.fragments.RootCategoryFragment;
import com.garlelia.genomapp.fragments.RsDetailFragment;
import com.garlelia.genomapp.fragments.SearchFragment;
import com.garlelia.genomapp.fragments.SearchPlaceholderFragment;
import com.garlelia.genomapp.fragments.SubCategoryFragment;
import com.garlelia.genomapp.fragments.SummaryFragment;
import com.garlelia.genomapp.modules.customlistcontainer.helplist.AboutFragment;
import com.garlelia.genomapp.modules.customlistcontainer.helplist.HelpFragmentWithBack;
import com.garlelia.genomapp.modules.customlistcontainer.helplist.HelpFragmentWithoutBack;
import com.garlelia.genomapp.modules.customlistcontainer.helplist.ProcessFileFragment;
import com.garlelia.genomapp.modules.customlistcontainer.imageandtext.ImageAndTextFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.AcknowledgmentsFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.FoundersFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.GlossaryFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.HelpScienceFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.MultifileTutorial;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.ProvidersTutorial;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.ScopeTutorial;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.TutorialCloudFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.TutorialComputerFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.TutorialDeviceFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.TutorialEmailFragment;
import com.garlelia.genomapp.modules.customlistcontainer.sectioninfo.TutorialFaqFragment;
import com.garlelia.genomapp.tabs.TabDescriptor;
import com.garlelia.genomapp.tabs.TabItem;

import java.util.ArrayList;
import java.util.Iterator;

public class ScreenNavigator {

    /**
     * Screens that can be shown; opening a root screen (flag true) clears the back stack
     */
    public static final TabDescriptor
            editProfileRoot = new TabDescriptor(R.string.TXT_TITLE_EDIT_PROFILE, EditProfileFragment.class, true),
            multifileRoot = new TabDescriptor(R.string.TXT_MULTIFILE_TITLE, SubCategoryFragment.class, true),
            multifileDetail = new TabDescriptor(R.string.TXT_MULTIFILE_TITLE, BloodGroupHelperFragment.class, false),
            welcomeRoot = new TabDescriptor(R.string.TXT_TITLE_WELCOME, ArchiveFileProcessor.class, true),
            welcomeDetail = new TabDescriptor(R.string.TXT_TITLE_WELCOME, PlaceholderFragment.class, false),
            homeRoot = new TabDescriptor(R.string.TXT_TITLE_HOME, DefaultPopupFragment.class, true),
            homeDetail = new TabDescriptor(R.string.TXT_TITLE_HOME, DefaultHomeFragment.class, false),
            summaryRoot = new TabDescriptor(R.string.TXT_TITLE_SUMMARY, SummaryFragment.class, true),
            homeMenu = new TabDescriptor(R.string.TXT_TITLE_HOME, DefaultComparisonFragment.class, true),
            homeSettings = new TabDescriptor(R.string.TXT_TITLE_HOME, RootCategoryFragment.class, false),
            homeAlt = new TabDescriptor(R.string.TXT_TITLE_HOME, ConditionsFragment.class, false),
            notificationsRoot = new TabDescriptor(R.string.TXT_TITLE_NOTIFICATIONS, NotificationsFragment.class, true),
            contactDetail = new TabDescriptor(R.string.TXT_TITLE_CONTACT, ContactFragment.class, false),
            contactRoot = new TabDescriptor(R.string.TXT_TITLE_CONTACT, ContactFragmentAlias.class, true),
            searchDetail = new TabDescriptor(R.string.TXT_TITLE_SEARCH, SearchFragment.class, false),
            pdfReportRoot = new TabDescriptor(R.string.TXT_TITLE_PDFREPORT, SearchPlaceholderFragment.class, true),
            pdfReportDetail = new TabDescriptor(R.string.TXT_TITLE_PDFREPORT, PharmaPlaceholderFragment.class, false),
            pdfDetailView = new TabDescriptor(R.string.TXT_TITLE_PDFDETAIL, PdfDetailFragment.class, false),
            pdfListView = new TabDescriptor(R.string.TXT_TITLE_PDFLIST, PdfListFragment.class, false),
            listByFirst = new TabDescriptor(R.string.TXT_TITLE_LISTBY, EmptyPageFragment.class, false),
            listBySecond = new TabDescriptor(R.string.TXT_TITLE_LISTBY, EmptyListFragment.class, false),
            listByThird = new TabDescriptor(R.string.TXT_TITLE_LISTBY, EmptyDetailFragment.class, false),
            htmlViewer = new TabDescriptor(R.string.TXT_TITLE_HTMLVIEWER, HtmlViewerFragment.class, false),
            botDetail = new TabDescriptor(R.string.TXT_TITLE_BOT, BotFragment.class, false),
            homeEditor = new TabDescriptor(R.string.TXT_TITLE_HOME, IxleRaFragment.class, false),
            homeDetailView = new TabDescriptor(R.string.TXT_TITLE_HOME, RsDetailFragment.class, false),
            telviRel = new TabDescriptor(R.string.TXT_TITLE_TELVIREL, TelviRelFragment.class, false),
            detailHelp = new TabDescriptor(R.string.TXT_TITLE_DETAILHELP, HelpDetailFragment.class, false),
            markersList = new TabDescriptor(R.string.TXT_TITLE_LIST_OF_MARKERS, ListOfMarkersFragment.class, false),
            genesList = new TabDescriptor(R.string.TXT_TITLE_LIST_OF_GENES, GenesListFragment.class, false),
            conflictsList = new TabDescriptor(R.string.TXT_TITLE_LIST_OF_CONFLICTS, ConflictsListFragment.class, false),
            bloodCalculator = new TabDescriptor(R.string.TXT_TITLE_CALC_BLOOD, BloodGroupCalculatorFragment.class, false),
            pdfViewer = new TabDescriptor(R.string.TXT_TITLE_PDFVIEWER, PdfViewerFragment.class, false),
            slideViewer = new TabDescriptor(R.string.TXT_TITLE_SLIDEVIEWER, OnboardingFragment.class, false),
            comparisonView = new TabDescriptor(R.string.TXT_TITLE_COMPARISON, ComparisonFragment.class, false),
            trioRoot = new TabDescriptor(R.string.TXT_TITLE_TRIO, TrioFragment.class, true),
            helpRoot = new TabDescriptor(R.string.TXT_TITLE_HELP, HelpFragmentWithoutBack.class, true),
            helpDetail = new TabDescriptor(R.string.TXT_TITLE_HELP, HelpFragmentWithBack.class, false),
            aboutRoot = new TabDescriptor(R.string.TXT_TITLE_ABOUT, AboutFragment.class, true),
            helpDetailTopic = new TabDescriptor(R.string.TXT_TITLE_DETAILHELP, com.garlelia.genomapp.modules.customlistcontainer.helplist.HelpDetailFragment.class, false),
            glossary = new TabDescriptor(R.string.TXT_HELP_GLOSSARY, GlossaryFragment.class, false),
            acknowledgments = new TabDescriptor(R.string.TXT_ABOUT_ACKNOWLEDGMENTS, AcknowledgmentsFragment.class, false),
            helpScience = new TabDescriptor(R.string.TXT_ABOUT_HELPSCIENCE, HelpScienceFragment.class, false),
            scopeInfo = new TabDescriptor(R.string.TXT_ABOUT_SCOPE, ScopeTutorial.class, false),
            foundersInfo = new TabDescriptor(R.string.TXT_ABOUT_FOUNDERS, FoundersFragment.class, false),
            providersTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_PROVIDERS, ProvidersTutorial.class, false),
            multifileTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_MULTIFILE, MultifileTutorial.class, false),
            faqTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_FAQ, TutorialFaqFragment.class, false),
            processFileTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_PROCESSFILE, ProcessFileFragment.class, false),
            cloudTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_CLOUD, TutorialCloudFragment.class, false),
            emailTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_EMAIL, TutorialEmailFragment.class, false),
            computerTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_COMPUTER, TutorialComputerFragment.class, false),
            deviceTutorial = new TabDescriptor(R.string.TXT_HELP_TUTORIAL_DEVICE, TutorialDeviceFragment.class, false),
            keysHelp = new TabDescriptor(R.string.TXT_HELP_KEYS, ImageAndTextFragment.class, false);

    /**
     * Supplies the fragment manager, class loader and resources that showScreen uses, and is sent
     * to the background when going back from an empty stack.
     */
    private final AppCompatActivity activity;
    /**
     * Screen currently shown, null until the first showScreen; this is what gets pushed when a
     * non-root screen opens.
     */
    private TabItem currentView;

    /**
     * Screens to return to, oldest first; it may hold a null entry if a non-root screen was the
     * very first one shown.
     */
    private final ArrayList<TabItem> viewStack;

    public ScreenNavigator(AppCompatActivity activity, Bundle savedInstanceState) {
        this.activity = activity;

        // Keys must match saveState, so a recreated activity resumes with the same current screen
        // and back stack.
        if (savedInstanceState != null) {
            currentView = savedInstanceState.getParcelable("tag_last_view");
            viewStack = savedInstanceState.getParcelableArrayList("tag_view_stack");
        } else {
            currentView = null;
            viewStack = new ArrayList<>();
        }
    }

    public void goBack() {
        // With an empty stack, the task is moved to the background instead of finishing the
        // activity.
        if (viewStack.size() > 0) {
            // backPressed true keeps showScreen from pushing the screen being left.
            TabItem previousView = viewStack.remove(viewStack.size() - 1);
            // A popped null entry is discarded without navigating, so the next back press goes one
            // step further.
            if (previousView != null)
                showScreen(previousView.getDescriptor(), previousView.getArguments(), true);

        } else activity.moveTaskToBack(true);

    }

    /**
     * Writes the two keys that the constructor reads back.
     */
    public void saveState(Bundle outState) {
        if (outState == null) outState = new Bundle();
        outState.putParcelable("tag_last_view", currentView);
        outState.putParcelableArrayList("tag_view_stack", viewStack);
    }

    /**
     * cls is the screen to show, args its arguments (may be null), and backPressed marks a replay
     * from goBack. Example: from homeRoot, showScreen(homeDetail, null, false) pushes homeRoot and
     * creates a new homeDetail. goBack then replays homeRoot with backPressed true, finds it by
     * tag and pushes nothing.
     */
    public Fragment showScreen(TabDescriptor cls, Bundle args, boolean backPressed) {
        FragmentManager transactionManager = activity.getSupportFragmentManager();

        // Used only when no existing fragment is reused.
        FragmentFactory fragmentFactory = transactionManager.getFragmentFactory();
        Fragment fragment = null;

        TabDescriptor currentTab = null;
        if (currentView != null)
            currentTab = currentView.getDescriptor();

        // True when the target has the same fragment name as the current screen, ignoring case;
        // such a reload gets onReady after its new arguments are set.
        boolean reloaded = currentTab != null && cls.getFragmentName().equalsIgnoreCase(currentTab.getFragmentName());

        FragmentTransaction transaction = transactionManager.l();
        transaction.s(true);

        // Opening a root screen empties the whole stack. Every entry is removed, but only non-root
        // entries have their fragments looked up and passed to transaction.o; root entries and
        // nulls are simply dropped.
        if (cls.isEnabled()) {
            //non-root fragments
            for (Iterator<TabItem> iterator = viewStack.iterator(); iterator.hasNext(); ) {
                TabItem view = iterator.next();

                // Fragments are found by their descriptor's fragment name, the same tag used when
                // they were added.
                if (view != null && !view.getDescriptor().isEnabled()) {
                    //remove screen
                    Fragment previous = transactionManager.findFragmentByTag(view.getDescriptor().getFragmentName());
                    if (previous != null)
                        transaction.o(previous);
                }

                //remove from stack
                iterator.remove();
            }
        }

        // The leaving fragment goes to transaction.k on a forward move to a non-root screen, or on
        // a forward move from a root screen. It goes to transaction.o on back presses and on a
        // forward move from a non-root to a root screen. Example: homeRoot to homeDetail takes the
        // first branch, and homeDetail to summaryRoot the second.
        if (currentTab != null) {
            Fragment current = transactionManager.findFragmentByTag(currentTab.getFragmentName());
            if (current != null) {
                if (!backPressed && (!cls.isEnabled() || currentTab.isEnabled())) {
                    transaction.k(current);
                } else {
                    transaction.o(current);
                }
            }
        }

        // Existing fragments are reused only for root targets or back presses. A forward move to a
        // non-root screen always creates a fresh instance, so the same detail class opened twice
        // gets separate fragments under one tag.
        if (cls.isEnabled() || backPressed)
            fragment = transactionManager.findFragmentByTag(cls.getFragmentName());
        if (fragment == null) {
            // Instantiated by class name through the manager's FragmentFactory and added into
            // R.id.frame_content with the fragment name as tag, so later lookups by tag find it.
            fragment = fragmentFactory.instantiate(activity.getClassLoader(), cls.getFragmentClass().getName());
            transaction.b(R.id.frame_content, fragment, cls.getFragmentName());
        } else {
            transaction.f(fragment);
        }

        // A missing title argument defaults to the descriptor's string resource, so a title given
        // by the caller wins and a replayed TabItem keeps the title it was first shown with.
        if (args == null) args = new Bundle(1);
        if (!args.containsKey("title")) {
            args.putString("title", activity.getResources().getString(cls.getTabId()));
        }

        // Only forward moves to non-root screens push the leaving screen; root moves start from an
        // emptied stack, and back presses have just popped their entry.
        if (!cls.isEnabled() && !backPressed) {
            viewStack.add(currentView);
        }

        // Every descriptor's fragment class has to extend BaseFragment, or this cast throws
        // ClassCastException.
        BaseFragment frag = ((BaseFragment) fragment);
        frag.setSavedData(args);

        if (reloaded)
            frag.onReady();

        // The stored args include the title added above, so goBack restores exactly these
        // arguments.
        currentView = new TabItem(cls, args);

        // Uses the platform fade-in and fade-out animators.
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.h();

        transactionManager.e0();

        // Returns the reused or newly created fragment, already handed its arguments.
        return fragment;
    }
}
