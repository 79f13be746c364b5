/*
 * Checks the work the application does at process start against a local server run by
 * StandinServer. It covers installation registration, the Download and daily Access events, the
 * notification channel, the maintenance popup on return to the foreground, and the limits on the
 * rate prompt and notification reminder. Results arrive later than the calls that cause them, so
 * each check polls with await, which runs the main looper between short sleeps. Tests that turn
 * maintenance on turn it off in finally, because the server store is read by the other tests of
 * the class.
 */
package com.garlelia.genomapp.auxiliary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.garlelia.genomapp.R;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.CustomPopupFragment;
import app.main.AppPreferences;
import app.main.DeviceNotificationsManager;
import app.main.RateAppManager;
import standin.server.StandinServer;

/** The jobs GenomappApp starts when the process starts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GenomappAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test creates its application, so the requests made at start-up
        // have a server to reach.
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /**
     * Polls up to 1000 rounds, about 10 s of sleep in all. Each round runs every due main-looper
     * task so that posted callbacks fire, then sleeps so work on other threads can move on. The
     * final assert fails with "timed out" if the condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * True only if the server holds an event with both this type and this installation id; events
     * of other installations are ignored.
     */
    private static boolean hasEvent(String type, String installation) {
        for (Map<String, Object> e : StandinServer.store().events()) {
            if (type.equals(e.get("type")) && installation.equals(e.get("installationUuid"))) return true;
        }
        return false;
    }

    @Test
    public void firstStartCreatesTheInstallationThenUpdatesItAndSendsDownload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The installation id stays empty until start-up has saved one, so it is awaited before
        // being read.
        await(() -> !AppPreferences.getInstallationId(app).isEmpty());
        String id = AppPreferences.getInstallationId(app);
        // A first start is expected to send a Download event for this id. The installation record
        // on the server is then checked for the device type and locale.
        await(() -> hasEvent("Download", id));
        Map<String, Object> installation = StandinServer.store().installations().get(id);
        assertEquals("android", installation.get("deviceType"));
        assertEquals("en", installation.get("localeIdentifier"));
        // The uuid field is added by a later update of the record, so it is awaited separately
        // rather than asserted at once.
        await(() -> StandinServer.store().installations().get(id).containsKey("uuid"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Start-up also creates the notification channel whose id is the TXT_CHANNEL_ID string.
        assertNotNull(nm.getNotificationChannel(app.getString(R.string.TXT_CHANNEL_ID)));
    }

    @Test
    public void laterStartSendsAccessOncePerDayAndUpdatesTheInstallation() throws Exception {
        GenomappApp app = (GenomappApp) RuntimeEnvironment.getApplication();
        await(() -> !AppPreferences.getInstallationId(app).isEmpty());
        String id = AppPreferences.getInstallationId(app);

        // Calling onCreate again on the same Application stands for a later start, with the
        // installation id already saved.
        app.onCreate();
        await(() -> hasEvent("Access", id));
        // Counted after the first Access, so the second start can be shown to add no event at all.
        int events = StandinServer.store().events().size();
        app.onCreate();
        // Nothing can be awaited when the point is that no request comes. A fixed pause and one
        // looper pass give a second request time to arrive before the counts are compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        long accesses = StandinServer.store().events().stream().filter(e -> "Access".equals(e.get("type")) && id.equals(e.get("installationUuid"))).count();
        // Exactly one Access for this installation on this day, and the total is unchanged, so no
        // event of another type was sent either.
        assertEquals(1, accesses);
        assertEquals(events, StandinServer.store().events().size());
    }

    @Test
    public void maintenanceFlagFromTheServerShowsTheDialogOnReturnToForeground() throws Exception {
        // Set before the activity starts, so the check made on return to the foreground sees
        // maintenance on. It is reset in finally so a failed wait does not leave it on for later
        // tests.
        StandinServer.store().setMaintenance(true);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The cast shows that the process lifecycle is a LifecycleRegistry, so the test can
            // drive it directly. ON_STOP then ON_START stands for the app leaving the foreground
            // and coming back.
            LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            await(() -> {
                List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
                // The popup must be the first fragment in the activity's fragment manager.
                return !shown.isEmpty() && shown.get(0) instanceof CustomPopupFragment;
            });
        } finally {
            StandinServer.store().setMaintenance(false);
        }
    }

    /**
     * Every popup currently attached, in the manager's order. It is used to count popups and
     * compare their instances.
     */
    private static List<CustomPopupFragment> popups(AppCompatActivity activity) {
        List<CustomPopupFragment> popups = new java.util.ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomPopupFragment) popups.add((CustomPopupFragment) f);
        }
        return popups;
    }

    @Test
    public void maintenanceDialogGoesAwayWhenMaintenanceEndsAfterSeveralReturns() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        StandinServer.store().setMaintenance(true);
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            // Exactly one popup after the first return.
            await(() -> popups(activity).size() == 1);
            CustomPopupFragment first = popups(activity).get(0);
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            // A second return while maintenance lasts must show a new popup instance. The
            // condition only needs some popup other than the first, so it passes whether or not
            // the first was removed.
            await(() -> popups(activity).stream().anyMatch(p -> p != first));
        } finally {
            StandinServer.store().setMaintenance(false);
        }
        // Maintenance is off now, so the next return must leave no popup at all, replaced ones
        // included.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        await(() -> popups(activity).isEmpty());
    }

    @Test
    public void ratePromptAndNotificationReminderWaitForTheLimitsSetAtStart() {
        Context app = RuntimeEnvironment.getApplication();
        // With the all pack marked bought, the prompt waits for ten counted pages: nine are not
        // enough, and the tenth makes it allowed.
        AppPreferences.setPurchased(app, "com.garlelia.genomapp.all", true);
        for (int i = 0; i < 9; i++) RateAppManager.countPage(app);
        assertFalse(RateAppManager.canShowRatePrompt(app));
        RateAppManager.countPage(app);
        assertTrue(RateAppManager.canShowRatePrompt(app));
        // A last-rate date of now blocks the prompt again, even with the page count met.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("rate_last_date", System.currentTimeMillis()).commit();
        assertFalse(RateAppManager.canShowRatePrompt(app));

        // Notifications are turned off on the device, yet no reminder is due yet.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(DeviceNotificationsManager.shouldNotify(app));
        // 2 * 24 * 3600 * 1000 ms is 172,800,000 ms, which is two days, computed as a long.
        // Storing that as the reminder date gets past the waiting limit, and the reminder becomes
        // due.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("notification_days", twoDaysAgo).commit();
        assertTrue(DeviceNotificationsManager.shouldNotify(app));
    }
}
