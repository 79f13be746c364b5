package variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.conditions.ConditionListFragment;
import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.model.Announcement;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** The variant detail (VARIANT_DETAIL, the callers' MARKER_DETAIL) and the list of its conditions. */
@RunWith(RobolectricTestRunner.class)
public class VariantDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    @Test
    public void aMarkerShowsItsGenotypeAndOpensItsConditions() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setModeLogin(context, 5);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_markers", new ArrayList<>(Arrays.asList(
                new Announcement(1801133L, "A", "G", "AG"), new Announcement(1801131L, "C", "A", "AA"))));
        args.putInt("selected_index", 1);
        args.putString("category_name", context.getString(R.string.TXT_DISEASES_NAME));
        args.putString("condition_name", "Condition A");
        args.putString("group", "1");
        args.putString("group_name", "");
        activity.navigateTo(ScreenNavigator.MARKER_DETAIL, args);
        shadowOf(Looper.getMainLooper()).idle();
        VariantDetailFragment detail = (VariantDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.VARIANT_DETAIL.getFragmentName());

        assertEquals(Long.valueOf(1801131L), detail.rsidLive.getValue());
        assertEquals("AA", detail.genotypeLive.getValue());
        assertEquals("C", detail.clinicalSignificanceLive.getValue());

        detail.onOpenVariant();
        shadowOf(Looper.getMainLooper()).idle();
        ConditionListFragment list = (ConditionListFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.LIST_BY.getFragmentName());
        assertNotNull(list);
        assertEquals(Boolean.FALSE, list.hasHeader.getValue());
    }
}
