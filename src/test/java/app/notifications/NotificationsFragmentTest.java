/*
 * Robolectric tests that open the notifications screen from the bell in MainActivity's toolbar and
 * check it for a demo user, an offline user and a user whose notifications come from the server.
 * StandinServer is started once for the class and serves the notification list. Each test writes
 * the username and login mode into AppPreferences before building the activity, because those
 * values decide whether the screen asks the server. The choreographer is paused before every test,
 * so frames and animations advance only when the helpers move the main looper's clock.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.results.DemoResults.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import app.analytics.BackendClient;
import app.loading.LoadingDialog;
import app.main.AppPreferences;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomBannerBlock;

import java.time.Duration;
import java.util.Date;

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

/** The notifications list opened from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    /**
     * One server serves every test in the class, and it must already be running when registerUser
     * in the third test reaches it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /** Frames only as the clock moves, so that the home cards' animations end. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Polls a condition that other threads may set: each round moves the main looper one 16 ms
     * frame and sleeps 10 ms so background work can finish, for up to 1000 rounds; the final
     * assert fails the test if the condition never held.
     */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Idles a second so the home screen settles, clicks the bell in the action bar's custom view,
     * and idles another second for the fragment transaction; the lookup by ScreenNavigator's tag
     * returns null if nothing was added.
     */
    private static NotificationsFragment openFromTheBell(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getSupportActionBar().getCustomView().findViewById(R.id.notifications_bt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (NotificationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScreenNavigator.NOTIFICATIONS.getFragmentName());
    }

    @Test
    public void bellOpensTheListAndTheBannerLeadsToTheNotificationSettings() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setModeLogin(context, 4);
        // Notifications are switched off for the app, which is what makes the settings banner
        // show.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        NotificationsFragment screen = openFromTheBell(activity);
        assertTrue(screen.isVisible());
        // In demo mode nothing is asked from the server: the empty view shows instead of the list.
        assertFalse(screen.listVisible.getValue());
        assertEquals(View.GONE, find(screen.getView(), ListView.class).getVisibility());

        // Notifications are off, so the banner to the app's settings shows.
        CustomBannerBlock banner = find(screen.getView(), CustomBannerBlock.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The click starts the system application-details screen for this package rather than a
        // screen inside the app.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());

        // Back returns to the home dashboard.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After back the fragment is removed from the manager, not only hidden.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.NOTIFICATIONS.getFragmentName()));
    }

    @Test
    public void offlineTheListOpensWithoutALoadingSpinnerAndKeepsTheSeenCount() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "nora");
        AppPreferences.setModeLogin(context, 2);
        // Two notifications are counted as seen beforehand; the last assert checks that this count
        // survives leaving the screen.
        AppPreferences.setNumNotifications(context, 2);
        // Clearing both the mobile and the Wi-Fi network info makes the device look offline to
        // code that asks ConnectivityManager.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        NotificationsFragment screen = openFromTheBell(activity);
        assertTrue(screen.isVisible());
        // The spinner may never have been created, so null counts as not showing.
        Dialog spinner = LoadingDialog.getInstance().dialog;
        assertTrue(spinner == null || !spinner.isShowing());

        // Nothing was loaded, so leaving the list keeps the count of notifications already seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isResumed());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, AppPreferences.getNumNotifications(context));
    }

    @Test
    public void serverNotificationsAreListedAndOpenTheirActions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registration goes through the real BackendClient to the running server, and the test
        // waits for its callback, so the later list request is made for a known account.
        BackendClient.initIfcBackend(context);
        boolean[] registered = {false};
        BackendClient.registerUser(context, "nora", "pw-nora", "nora@mail.example", true, (op, content) -> registered[0] = true);
        idleUntil(() -> registered[0]);
        AppPreferences.setUsername(context, "nora");
        AppPreferences.setModeLogin(context, 2);
        StandinStore store = StandinServer.store();
        // Three notifications, one each of the html, survey and contact kinds, matching the three
        // row actions checked below; only the html one carries a URL.
        store.addNotification(new StandinStore.Notification("Read our blog", "html", "https://backend.example/blog/1", "en", true, new Date()));
        store.addNotification(new StandinStore.Notification("Tell us more", "survey", null, "en", true, new Date()));
        store.addNotification(new StandinStore.Notification("Write to us", "contact", null, "en", true, new Date()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        NotificationsFragment screen = openFromTheBell(activity);
        // The list turns visible only after the server reply has been handled, which the test
        // cannot time, so it polls.
        idleUntil(() -> Boolean.TRUE.equals(screen.listVisible.getValue()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the binding shows the list at the next frame
        ListView list = find(screen.getView(), ListView.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row for each stored notification.
        assertEquals(3, list.getAdapter().getCount());

        // An html row opens WebViewerActivity with its own URL in the url extra.
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://backend.example/blog/1", web.getStringExtra("url"));
        list.performItemClick(null, 1, 1);
        // A survey row has no URL of its own and opens the survey URL from the string resources.
        assertEquals(context.getString(R.string.TXT_SURVEY_URL), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // A contact row opens the contact screen inside the activity instead of starting another
        // activity.
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.CONTACT.getFragmentName()).isVisible());
    }
}
