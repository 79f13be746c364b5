package app.counseling2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.analytics.BackendClient;
import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

import uikit.DropdownItem;

/** Genetic counseling: the type chooser with its prices, then the country and state selector and its links. */
@RunWith(RobolectricTestRunner.class)
public class CounselingJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The prices below are stored in this application's preferences before any activity is
        // built, so the chooser reads them at creation.
        app = RuntimeEnvironment.getApplication();
        StandinServer.start();
        BackendClient.initIfcBackend(app);
        AppPreferences.setDtcPrice(app, "150 EUR");
        AppPreferences.setChatPrice(app, "40 EUR");
    }

    @After
    public void tearDown() {
        StandinServer.stop();
    }

    /**
     * Unlike the contact test, this one only idles the looper without moving its clock, for up to
     * 1500 rounds of 10 ms, then asserts.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The return type is spelled with its full package because the unqualified CounselingFragment
     * here resolves to the chooser class of this package.
     */
    private app.counseling.CounselingFragment openDtcSelector() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The null argument opens the chooser with no bundle; the idle that follows commits the
        // transaction before the lookup by tag.
        activity.navigateTo(ScreenNavigator.GENETIC_COUNSELING, null);
        shadowOf(Looper.getMainLooper()).idle();
        CounselingFragment chooser = (CounselingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScreenNavigator.GENETIC_COUNSELING.getFragmentName());
        assertEquals("150 EUR", chooser.dtcPrice.getValue());
        assertEquals("40 EUR", chooser.chatPrice.getValue());
        // The type blocks take the height they need, so the chat block is on the screen under the DTC one.
        ArrayList<View> chat = new ArrayList<>();
        chooser.getView().findViewsWithText(chat, app.getString(R.string.TXT_GENETIC_COUNSELING_TYPE_CHAT), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(DemoResults.topOnScreen(chooser.getView(), chat.get(0)) < 1920);

        // Opening the DTC path replaces the chooser with the country selector, found under its own
        // tag, whose title is the DTC type text.
        chooser.openDtcCounseling();
        shadowOf(Looper.getMainLooper()).idle();
        app.counseling.CounselingFragment selector = (app.counseling.CounselingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ScreenNavigator.GENETIC_COUNSELING_COUNTRY.getFragmentName());
        assertEquals(app.getString(R.string.TXT_GENETIC_COUNSELING_TYPE_DTC), selector.title.getValue());
        // Each getNextStartedActivity call removes one recorded intent, so this empty loop runs
        // until the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return selector;
    }

    /**
     * Scans every event the server stored and matches on both type and argument, so the order of
     * events does not matter. Calling equals on the literal and the argument means an event with a
     * missing field simply fails to match.
     */
    private static boolean reported(String argument) {
        for (Map<String, Object> event : StandinServer.store().events()) {
            if ("Genetic counseling".equals(event.get("type")) && argument.equals(event.get("argument"))) return true;
        }
        return false;
    }

    @Test
    public void theBackArrowLeadsFromTheSelectorToTheChooserAndThenToTheScreenBefore() throws Exception {
        MainActivity activity = (MainActivity) openDtcSelector().requireActivity();
        // The first click closes the selector, and the chooser under it becomes visible again.
        activity.findViewById(R.id.back_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.GENETIC_COUNSELING.getFragmentName()).isVisible());
        // The chooser's own arrow, not the closed selector's.
        activity.findViewById(R.id.back_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.HOME.getFragmentName()).isVisible());
    }

    @Test
    public void outsideTheUsaOpensTheCounselingPageAndReportsIt() throws Exception {
        app.counseling.CounselingFragment selector = openDtcSelector();
        // The tests treat index 0 as the USA and index 1 as a country outside it; outside the USA,
        // continuing needs no state.
        selector.onCountrySelected(selector.countries.getValue().get(1));
        assertTrue(selector.continueEnabled.getValue());
        selector.onContinueClicked();

        // Because openDtcSelector drained earlier intents, the next started one is the ACTION_VIEW
        // for this country's page.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://counseling.example/dtc-outside-usa", browser.getDataString());
        // The event argument pairs the counseling type with the region choice, for example "DTC No
        // USA" here.
        waitFor(() -> reported("DTC No USA"));
    }

    @Test
    public void inTheUsaAStateIsNeededAndALicensedStateOpensItsBooking() throws Exception {
        app.counseling.CounselingFragment selector = openDtcSelector();
        // Choosing the USA turns usaSelected on and keeps continueEnabled off until a state is
        // picked.
        selector.onCountrySelected(selector.countries.getValue().get(0));
        assertTrue(selector.usaSelected.getValue());
        assertFalse(selector.continueEnabled.getValue());
        assertEquals(50, selector.states.getValue().size());

        // Stays null when no label equals "California", and onStateSelected then receives null.
        DropdownItem california = null;
        for (DropdownItem state : selector.states.getValue()) {
            if (state.getLabel().equals("California")) california = state;
        }
        selector.onStateSelected(california);
        assertTrue(selector.continueEnabled.getValue());
        selector.onContinueClicked();
        // The booking link carries the type and the state's two-letter code, here DTC and CA.
        assertEquals("https://scheduling.example/booking-DTC-CA", shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> reported("DTC USA California"));
    }
}
