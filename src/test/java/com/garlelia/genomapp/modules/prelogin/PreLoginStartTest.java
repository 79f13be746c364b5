/*
 * Drives UiPreLoginActivity, the launcher activity, and its routing. Each launch builds the
 * activity from an intent, and the screen it picks shows up as the next started intent.
 * nextStarted pops one intent from the application's queue, so a waitFor loop that calls it
 * discards every non-matching start while it polls. AppPreferences values set before a launch
 * (login mode, onboarding shown, database version) decide the target. checkStartupRoutingCodes
 * checks the same decision directly on PreLoginRepository as a table of numeric codes.
 */
package com.garlelia.genomapp.modules.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics.GenomappDatabase;
import app.main.AppPreferences;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.Sandbox;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.modules.login.UiLoginActivity;
import com.garlelia.genomapp.modules.registration.mandatory.UiRegistrationActivity;
import com.garlelia.genomapp.modules.registration.optional.UiWelcomeActivity;
import com.garlelia.genomapp.ui.activities.OnBoardingSlideViewerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher the manifest names, its routing codes, the demo button, push and deep-link payloads. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Sandbox.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 1500 times, with a settle and a 10 ms sleep between checks, then fails the test
     * if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 1500 && !(met = condition.getAsBoolean()); i++) {
            Sandbox.settle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private UiPreLoginActivity launch(Intent intent) {
        return Robolectric.buildActivity(UiPreLoginActivity.class, intent).setup().get();
    }

    /**
     * Each call removes the intent it returns, so a second call gives the next start, or null when
     * none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Walks the tree depth-first, skips whole subtrees that are not shown, and collects every view
     * with a click listener, groups included, in layout order.
     */
    private static void clickables(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickables(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void launcherStartsAndShowsLoginSignupAndDemo() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(UiPreLoginActivity.class.getName(), launch.getComponent().getClassName());
        // Marking onboarding as shown keeps the launch off the slides, which
        // firstRunOpensTheOnboardingSlides reaches without this setting.
        AppPreferences.setOnboardingShown(app, true);

        UiPreLoginActivity activity = launch(launch);
        View content = activity.findViewById(android.R.id.content);
        List<View> buttons = new ArrayList<>();
        // the buttons show once routing has hidden the loader
        waitFor(() -> {
            buttons.clear();
            clickables(content, buttons);
            // Comparing with FALSE also rejects a null loading value, so the loop waits until
            // routing has set it. The list is rebuilt each round because buttons appear as the
            // layout fills.
            return Boolean.FALSE.equals(activity.loadingVisible.getValue()) && buttons.size() >= 3;
        });

        // each labelled button opens its screen
        Map<String, Intent> opened = new HashMap<>();
        // Every clickable is pressed, but only TextViews that started an activity are kept, keyed
        // by their label. A later button with the same label overwrites an earlier one.
        for (View button : buttons) {
            button.performClick();
            Intent started = nextStarted();
            if (started != null && button instanceof TextView) opened.put(((TextView) button).getText().toString(), started);
        }
        assertEquals(UiLoginActivity.class.getName(), opened.get(app.getString(R.string.signin_prelogin_login)).getComponent().getClassName());
        assertEquals(UiRegistrationActivity.class.getName(), opened.get(app.getString(R.string.signin_prelogin_signup)).getComponent().getClassName());
        Intent demo = opened.get(app.getString(R.string.signin_prelogin_demo));
        assertEquals(MainActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals(102, demo.getIntExtra("first_view", -1));
        // the demo button resets the demo data and logs in demo mode
        assertTrue(AppPreferences.isDemo(app));
        assertEquals("DemoUsername", AppPreferences.getUsername(app));
    }

    @Test
    public void firstRunOpensTheOnboardingSlides() throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor(() -> {
            Intent started = nextStarted();
            return started != null && started.getComponent().getClassName().equals(OnBoardingSlideViewerActivity.class.getName());
        });
    }

    @Test
    public void loggedInUserAndPushPayloadsOpenTheirScreens() throws Exception {
        AppPreferences.setOnboardingShown(app, true);
        // Version 31 is set here, unlike the 30 that the update test uses to make the next start
        // update.
        AppPreferences.setDatabaseVersion(app, 31);
        AppPreferences.setModeLogin(app, 2);
        launch(new Intent(app, UiPreLoginActivity.class));
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getIntExtra("first_view", -1) == 102; });

        Intent push = new Intent(app, UiPreLoginActivity.class);
        // The google.message_id extra marks this launch as a push, and its action_type "survey"
        // routes to 106.
        push.putExtra("google.message_id", "1");
        push.putExtra("action_type", "survey");
        launch(push);
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getIntExtra("first_view", -1) == 106; });

        Intent html = new Intent(app, UiPreLoginActivity.class);
        // A local-notification payload is JSON with its fields under "data". Its action_type
        // "html" routes to 108, and its url is passed on as the "url" extra.
        html.putExtra("localnotif.Data", "{\"data\":{\"action_type\":\"html\",\"url\":\"https://example.org/news\"}}");
        launch(html);
        waitFor(() -> {
            Intent i = nextStarted();
            return i != null && i.getIntExtra("first_view", -1) == 108 && "https://example.org/news".equals(i.getStringExtra("url"));
        });

        // A VIEW intent for a blog path routes to 105.
        Intent blog = new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/blog/latest"));
        blog.setClass(app, UiPreLoginActivity.class);
        launch(blog);
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getIntExtra("first_view", -1) == 105; });
    }

    @Test
    public void checkStartupRoutingCodes() {
        PreLoginRepository repository = new PreLoginRepository();
        // Each case is applied in turn to one shared repository, with both preferences set before
        // checkStartup, so each call overwrites the target of the previous one. For example, {1,
        // 1, 4, 101} shows that mode 1 with onboarding shown gives 101 and ignores view code 4,
        // while {2, 1, 4, 107} gives 107 in mode 2. Mode 1 without onboarding gives 103.
        int[][] cases = {
                // login mode, onboarding shown (1/0), view code, expected target
                {1, 0, -1, 103}, {1, 1, -1, 101}, {1, 1, 4, 101},
                {2, 1, -1, 102}, {3, 1, -1, 102}, {4, 1, -1, 102}, {5, 1, -1, 102}, {6, 1, -1, 104},
                {2, 1, 1, 105}, {2, 1, 3, 106}, {2, 1, 4, 107}, {4, 1, 2, 108}, {0, 1, -1, 100},
        };
        for (int[] c : cases) {
            AppPreferences.setModeLogin(app, c[0]);
            AppPreferences.setOnboardingShown(app, c[1] == 1);
            repository.checkStartup(app, c[2]);
            // The message names the mode and view code of the failing row.
            assertEquals("mode " + c[0] + " view " + c[2], c[3], (int) repository.getNavigationTarget().getValue());
        }
    }

    @Test
    public void anUpdateWhoseCopyOfTheNewDatabaseFailsKeepsTheReferenceData() throws Exception {
        AppPreferences.setOnboardingShown(app, true);
        AppPreferences.setModeLogin(app, 2);
        launch(new Intent(app, UiPreLoginActivity.class));
        // The first start has to finish and reach 102 before the update is staged.
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getIntExtra("first_view", -1) == 102; });
        // The next start updates from version 30, and the second copy of the bundled database cannot be written.
        Sandbox.fresh();
        AppPreferences.setDatabaseVersion(app, 30);
        // mkdir returns true only when it created a directory, so a directory now sits at the path
        // where the new database copy would be written.
        assertTrue(new File(GenomappDatabase.databasePath + "genomapp_new.sqlite").mkdir());
        launch(new Intent(app, UiPreLoginActivity.class));
        // The failed copy does not stop routing: the start still reaches 102.
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getIntExtra("first_view", -1) == 102; });
        // The database is opened read-only and closed together with the cursor by
        // try-with-resources. The trait table of genomapp.sqlite must still hold 17 rows after the
        // failed update.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(GenomappDatabase.databasePath + "genomapp.sqlite", null, SQLiteDatabase.OPEN_READONLY);
             Cursor traits = db.rawQuery("SELECT COUNT(*) FROM trait", null)) {
            traits.moveToFirst();
            assertEquals(17, traits.getInt(0));
        }
    }

    @Test
    public void justRegisteredUserGoesToWelcome() throws Exception {
        AppPreferences.setOnboardingShown(app, true);
        AppPreferences.setDatabaseVersion(app, 31);
        AppPreferences.setModeLogin(app, 6);
        launch(new Intent(app, UiPreLoginActivity.class));
        // Mode 6, which the table above routes to 104, starts UiWelcomeActivity.
        waitFor(() -> { Intent i = nextStarted(); return i != null && i.getComponent().getClassName().equals(UiWelcomeActivity.class.getName()); });
    }
}
