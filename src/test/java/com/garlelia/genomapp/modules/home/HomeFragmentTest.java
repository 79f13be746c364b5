/*
 * Tests the home dashboard in MainActivity's home tab: the header and toolbar in demo mode, demo
 * logout, the recent-conditions carousel, the buy-all offer, the card for the last server
 * notification, and the share card. The fragment is found through the fragment manager by the HOME
 * screen's fragment name, and its LiveData fields are read directly. waitFor polls where values
 * arrive after start. Preferences written before start decide what the dashboard shows: demoUser
 * sets a username with login mode 4, while other tests use modes 2 or 3 together with server data
 * or processed demo results.
 */
package com.garlelia.genomapp.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.BackendClient;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.RecentConditions;
import app.main.ScreenNavigator;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomShareCard;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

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
import standin.server.StandinStore;

/** The home dashboard as MainActivity shows it on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The app's server calls go to the stand-in on this machine. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }
    private Context context;

    @Before
    public void setUp() {
        // frames only as the clock moves, so that the cards' animations end
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        // Emptied so a test's carousel holds only the entries that test adds.
        RecentConditions.clearRecent(context);
    }

    /**
     * Up to 500 rounds, about 5 s of real sleep. Each round runs 16 ms of main-looper time,
     * roughly one frame, then sleeps 10 ms so work on other threads can move on. Fails with a
     * plain assertion if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A plain intent, so the home tab is the one shown. A second of looper time lets its first
     * load settle.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static HomeFragment home(MainActivity activity) {
        // The fragment is looked up by the HOME screen's fragment name. The result is null if the
        // home fragment was never added.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.HOME.getFragmentName());
    }

    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment that is not hidden and has a view. Unlike the container
            // test, it does not insist that only one is shown.
            if (!f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    private void demoUser() {
        AppPreferences.setUsername(context, "DemoUsername");
        // Login mode 4 with this username is what the dashboard shows as demo mode, as the next
        // test asserts.
        AppPreferences.setModeLogin(context, 4);
    }

    @Test
    public void demoDashboardShowsHeaderToolbarAndGlossaryCard() throws Exception {
        demoUser();
        MainActivity activity = start();
        HomeFragment home = home(activity);
        // The glossary term is set some time after start, so it is awaited before any field is
        // checked.
        waitFor(() -> home.glossaryTerm.getValue() != null && !home.glossaryTerm.getValue().isEmpty());

        assertEquals("DemoUsername", home.username.getValue());
        assertTrue(home.demoMode.getValue());
        // The glossary card shows one entry of the glossary from the assets.
        assertTrue(home.glossaryTerm.getValue().startsWith(context.getString(R.string.TXT_HOMECARD_GLOSSARY) + " "));
        // The definition that goes with the term must not be empty.
        assertFalse(home.glossaryDefinition.getValue().isEmpty());

        // The toolbar is the action bar's custom view. In demo mode both the demo logout and the
        // notifications buttons are visible.
        View navbar = activity.getSupportActionBar().getCustomView();
        assertEquals(context.getString(R.string.TXT_TABBAR_HOME), ((TextView) navbar.findViewById(R.id.navbar_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, navbar.findViewById(R.id.demo_logout_bt).getVisibility());
        assertEquals(View.VISIBLE, navbar.findViewById(R.id.notifications_bt).getVisibility());

        // The search button replaces the home screen with the search screen in the container.
        navbar.findViewById(R.id.search_bt).performClick();
        assertEquals(ScreenNavigator.SEARCH.getFragmentClass(), shown(activity).getClass());
    }

    @Test
    public void demoLogoutClearsTheUserAndReturnsToPreLogin() {
        demoUser();
        MainActivity activity = start();
        // Logout from the toolbar. A second of looper time lets the next activity start and the
        // preference changes land.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.demo_logout_bt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UiPreLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so false here means the extra was present and set to false:
        // pre-login opens without going to registration.
        assertFalse(next.getBooleanExtra("go_to_register", true));
        // Logout empties the username and sets the login mode back to 1.
        assertEquals("", AppPreferences.getUsername(context));
        assertEquals(1, AppPreferences.getModeLogin(context));
    }

    @Test
    public void recentConditionsFillTheCarousel() throws Exception {
        Bundle condition = new Bundle();
        condition.putString("name", "Lactose intolerance");
        condition.putString("group", "2");
        condition.putString("category_name", context.getString(R.string.TXT_TRAITS_NAME));
        condition.putString("category_visual_name", "Traits");
        // Added before start, so the carousel finds it when the home screen loads.
        RecentConditions.addRecent(context, condition);
        demoUser();

        HomeFragment home = home(start());
        waitFor(() -> Boolean.TRUE.equals(home.hasConditions.getValue()));
        // One condition added gives exactly one carousel item.
        assertEquals(1, home.conditionsAdapterState.getValue().getItemCount());
    }

    @Test
    public void openingAConditionKeepsTheRecentOnesOfAnEarlierRun() {
        // Saved by an earlier run of the app: this run has not read the list yet.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("recent_conditions", "[{\"name\":\"Lactose intolerance\"}]").commit();
        Bundle condition = new Bundle();
        condition.putString("name", "Type 2 diabetes");
        RecentConditions.addRecent(context, condition);
        // Both entries are kept: the one saved earlier was read in before the new one was added.
        assertEquals(2, RecentConditions.getRecent(context).size());
    }

    @Test
    public void buyAllIsOfferedAndTheStoreLeavesThePackUnpaid() throws Exception {
        AppPreferences.setUsername(context, "ana");
        AppPreferences.setModeLogin(context, 3);
        // mode 3: the user's genome has been processed
        DemoResults.process(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        MainActivity activity = start();
        HomeFragment home = home(activity);
        // The buy button appears only after the demo results have been processed and the screen
        // has loaded. It must carry the buy-all text.
        waitFor(() -> Boolean.TRUE.equals(home.showBuyButton.getValue()));
        assertEquals(context.getString(R.string.TXT_HOME_BUYALL), home.buyButtonText.getValue());

        // onBuyClick is called directly. No purchase completes, so the all pack stays locked and
        // the home screen remains shown.
        home.onBuyClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PurchaseManager.isProductUnlocked(activity, "com.garlelia.genomapp.all"));
        assertEquals(ScreenNavigator.HOME.getFragmentClass(), shown(activity).getClass());
    }

    @Test
    public void lastServerNotificationShowsOnItsCard() throws Exception {
        // A user is registered on the server before start. The callback sets the flag whatever the
        // outcome, so only completion is awaited, not success.
        BackendClient.initIfcBackend(context);
        boolean[] registered = {false};
        BackendClient.registerUser(context, "lia", "pw-lia", "lia@mail.example", true, (op, content) -> registered[0] = true);
        waitFor(() -> registered[0]);
        AppPreferences.setUsername(context, "lia");
        // Login mode 2 with the registered username.
        AppPreferences.setModeLogin(context, 2);
        // One notification is added on the server before start. Its title and the link label are
        // what the card must show.
        StandinServer.store().addNotification(new StandinStore.Notification("New report ready", "html", "https://backend.example/blog/2", "en", true, new Date()));

        HomeFragment home = home(start());
        waitFor(() -> Boolean.TRUE.equals(home.showNotificationCard.getValue()));
        assertEquals("New report ready", home.notificationTitle.getValue());
        assertEquals(context.getString(R.string.TXT_HOMECARD_LASTNOTIFICATION_LINK), home.notificationLinkLabel.getValue());
    }

    /**
     * Depth-first search of the view tree for the first CustomShareCard, returning null if there
     * is none. For a view that is not a group, the loop stops at once because the instanceof check
     * fails.
     */
    private static View shareCard(View v) {
        if (v instanceof CustomShareCard) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shareCard(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theShareCardShowsOnlyWhileItsFlagIsSet() {
        demoUser();
        HomeFragment home = home(start());
        // Each change to the flag shows on the view only after the looper runs, hence the idle
        // after each setValue.
        home.isShareCardVisible.setValue(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hidden as GONE, not INVISIBLE, so the card takes no space in the layout.
        assertEquals(View.GONE, shareCard(home.getView()).getVisibility());
        home.isShareCardVisible.setValue(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, shareCard(home.getView()).getVisibility());
    }
}
