package app.ixlera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.model.ReadStats;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** The condition detail (HOME_ITEMS) and the texts its outlook rests on. */
@RunWith(RobolectricTestRunner.class)
public class ConditionDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aConditionShowsItsOutlookBlocksAndWarnings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setModeLogin(context, 5);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_conditions", new ArrayList<>(Arrays.asList(
                new ReadStats("Condition A", 201, 0), new ReadStats("Condition B", 201, 0))));
        args.putInt("selected_index", 0);
        args.putString("common_category", context.getString(R.string.TXT_MENDELIAN_NAME));
        activity.navigateTo(ScreenNavigator.HOME_ITEMS, args);
        shadowOf(Looper.getMainLooper()).idle();
        IxleRaFragment detail = (IxleRaFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.HOME_ITEMS.getFragmentName());

        assertEquals("Condition A", detail.conditionNameData.getValue());
        waitFor(() -> detail.sectionCountData.getValue() != null && detail.highlightedTitleData.getValue() != null
                && detail.loadingTextData.getValue() != null && detail.loadingTextData.getValue().isEmpty());
        // Group 201 is a dominant Mendelian group.
        assertEquals(context.getString(R.string.TXT_GROUP_DOMINANT_TITLE), detail.significanceTitleData.getValue());
        assertEquals(4, detail.warningsData.getValue().size());
        assertTrue(detail.descriptionData.getValue().startsWith(context.getString(R.string.TXT_COMPLETENESS_1)));
        assertFalse(detail.hasPrevalenceData.getValue() == null);
    }

    @Test
    public void medgenLinksAndDescriptionsAreCleaned() {
        Bundle info = new Bundle();
        info.putString("concept_id", "");
        info.putString("source_dbs", "OMIM:MedGen");
        info.putString("source_ids", "123:C0001");
        assertEquals("https://www.ncbi.nlm.nih.gov/medgen/?term=C0001", ConditionViewModel.medgenUrl(Arrays.asList(info)));
        info.putString("concept_id", "C42");
        assertEquals("https://www.ncbi.nlm.nih.gov/medgen/?term=C42", ConditionViewModel.medgenUrl(Arrays.asList(info)));

        assertEquals("", ConditionViewModel.cleanDescription("A text [from OMIM]"));
        assertEquals("A text ", ConditionViewModel.cleanDescription("A text [from HPO]"));
        assertEquals("", ConditionViewModel.cleanDescription("Description not available"));
    }
}
