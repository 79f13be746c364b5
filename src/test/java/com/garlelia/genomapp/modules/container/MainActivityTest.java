/*
 * Tests the main container activity for a signed-in user. It covers switching bottom tabs, going
 * back from a screen opened on a tab, and what each first_view code in the start intent opens.
 * Activities are built through start, which runs the main looper for a second so that fragment
 * transactions and posted work complete. Results are read through shown, which also requires
 * exactly one visible screen placed in frame_content. Codes that open a web page are checked
 * through the next started activity's intent, with the home screen left beneath it.
 */
package com.garlelia.genomapp.modules.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.main.AppPreferences;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.server.StandinServer;

/** The container: the bottom tabs, the back stack across screens and the first_view codes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app's server calls go to the stand-in on this machine. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /** A signed-in user, as the container is only reached after sign-in, who let the app write to storage. */
    @Before
    public void signedIn() {
        // frames only as the clock moves, so that the screens' animations end
        ShadowChoreographer.setPaused(true);
        AppPreferences.setUsername(RuntimeEnvironment.getApplication(), "ana");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * setup drives the activity through create, start, resume and visible with the given intent.
     * One second of main-looper time then lets the first screen's transaction and animations
     * finish.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * A start intent carrying only the integer first_view code.
     */
    private static Intent firstView(int code) {
        return new Intent().putExtra("first_view", code);
    }

    /** The one screen shown in the container. */
    private static Fragment shown(MainActivity activity) {
        // Runs pending transactions before reading the fragments, so a screen that was just
        // requested is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only if it is added, not hidden and has a view. A second
            // match fails the test.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                assertEquals("one screen at a time", null, visible);
                visible = f;
            }
        }
        // If nothing is shown, visible is null and this line throws instead of asserting.
        // Otherwise the screen's view must be a direct child of frame_content.
        assertEquals(R.id.frame_content, ((android.view.View) visible.getView().getParent()).getId());
        return visible;
    }

    private static BottomNavigationView tabs(MainActivity activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    @Test
    public void tabsShowTheirScreensAndBackReturnsToTheScreenBefore() {
        MainActivity activity = start(new Intent());
        // With no first_view extra, the home tab is selected and its screen is shown.
        assertEquals(R.id.tab_home, tabs(activity).getSelectedItemId());
        assertEquals(ScreenNavigator.HOME.getFragmentClass(), shown(activity).getClass());

        // Setting the selected item runs the same listener as a tap, so each tab's screen replaces
        // the one before it.
        tabs(activity).setSelectedItemId(R.id.tab_results);
        assertEquals(ScreenNavigator.RESULTS.getFragmentClass(), shown(activity).getClass());
        tabs(activity).setSelectedItemId(R.id.tab_files);
        assertEquals(ScreenNavigator.DEVICE_FILES.getFragmentClass(), shown(activity).getClass());
        tabs(activity).setSelectedItemId(R.id.tab_profile);
        assertEquals(ScreenNavigator.PROFILE_SETTINGS.getFragmentClass(), shown(activity).getClass());

        // A screen opened from a tab goes back to that tab's screen, shown again in the same container.
        activity.navigateTo(ScreenNavigator.NOTIFICATIONS, null);
        assertEquals(ScreenNavigator.NOTIFICATIONS.getFragmentClass(), shown(activity).getClass());
        // Back pops only the screen opened from the tab.
        activity.onBackPressed();
        assertEquals(ScreenNavigator.PROFILE_SETTINGS.getFragmentClass(), shown(activity).getClass());

        // A tab starts a new stack: back from a tab's own screen sends the app to the background.
        activity.onBackPressed();
        // The tab's screen stays, and the activity is not finishing, which tells moving to the
        // background apart from finish().
        assertEquals(ScreenNavigator.PROFILE_SETTINGS.getFragmentClass(), shown(activity).getClass());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstViewCodesOpenTheirScreens() {
        // Code 109 selects the results tab and 110 the files tab. Codes 111, 107 and 102 are
        // checked by their screen alone.
        MainActivity results = start(firstView(109));
        assertEquals(R.id.tab_results, tabs(results).getSelectedItemId());
        assertEquals(ScreenNavigator.RESULTS.getFragmentClass(), shown(results).getClass());

        MainActivity files = start(firstView(110));
        assertEquals(R.id.tab_files, tabs(files).getSelectedItemId());
        assertEquals(ScreenNavigator.DEVICE_FILES.getFragmentClass(), shown(files).getClass());

        assertEquals(ScreenNavigator.WELCOME.getFragmentClass(), shown(start(firstView(111))).getClass());
        // Code 107 also carries a support_message extra.
        assertEquals(ScreenNavigator.CONTACT.getFragmentClass(),
                shown(start(firstView(107).putExtra("support_message", "Hello"))).getClass());
        // Code 102 leaves the home screen shown.
        assertEquals(ScreenNavigator.HOME.getFragmentClass(), shown(start(firstView(102))).getClass());
    }

    @Test
    public void webFirstViewCodesOpenTheWebViewer() {
        // Codes 105 and 106 open the web viewer at the blog and survey URL strings. Code 108 opens
        // it at the url extra passed in the intent.
        MainActivity blog = start(firstView(105));
        assertWebViewer(blog, blog.getString(R.string.TXT_BLOG_URL));
        MainActivity survey = start(firstView(106));
        assertWebViewer(survey, survey.getString(R.string.TXT_SURVEY_URL));
        assertWebViewer(start(firstView(108).putExtra("url", "https://localhost/news")), "https://localhost/news");
    }

    private static void assertWebViewer(MainActivity activity, String url) {
        // Takes the activity this start launched. If none was launched, started is null and the
        // next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        // The home tab stays underneath the web page.
        assertTrue(shown(activity).getClass() == ScreenNavigator.HOME.getFragmentClass());
    }
}
