/*
 * Drives the blood-group calculator screen inside Robolectric. A logged-in MainActivity is built
 * and navigated to CALC_BLOOD, the main looper is drained, and the fragment is then found by its
 * tag. The test picks parent choices through the fragment's select methods and reads the
 * percentage values it publishes right after each call, so each selection must update those values
 * before it returns.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.main.AppPreferences;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.modules.container.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** The blood-group calculator (CALC_BLOOD): two parents give the children's chances. */
@RunWith(RobolectricTestRunner.class)
public class BloodGroupCalculatorTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class, before any activity is built, and stopped only after
        // the last test.
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    @Test
    public void parentsGroupsGiveTheChildrensChances() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        // Login mode 4 is the demo mode that PurchaseRulesTest uses to unlock the categories.
        AppPreferences.setModeLogin(context, 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        activity.navigateTo(ScreenNavigator.CALC_BLOOD, null);
        // Drains the main looper so that work queued by navigateTo has run before the fragment is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        BloodGroupFragment calculator = (BloodGroupFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.CALC_BLOOD.getFragmentName());

        // With no choice made yet, the first percentage reads 0%.
        assertEquals("0%", calculator.percentage0Text.getValue());
        calculator.selectGroup0();
        calculator.selectType1();
        assertEquals("25%", calculator.percentage0Text.getValue());
        assertEquals("75%", calculator.percentage1Text.getValue());
        assertEquals("0%", calculator.percentage2Text.getValue());

        // Another choice starts again from 0%: row 1 with column 1 gives 6.25 / 93.75.
        calculator.selectGroup1();
        assertEquals("6.25%", calculator.percentage0Text.getValue());
        assertEquals("93.75%", calculator.percentage1Text.getValue());
    }
}
