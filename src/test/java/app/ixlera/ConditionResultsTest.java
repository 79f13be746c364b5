package app.ixlera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.GenomappDatabase;
import app.main.AppPreferences;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import dependencies.AppDependencies;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the condition detail shows of a condition of the processed demo genome. */
@RunWith(RobolectricTestRunner.class)
public class ConditionResultsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.setUsername(activity, "DemoUsername");
        AppPreferences.setModeLogin(activity, 5);
        DemoResults.process(activity);
    }

    @Test
    public void aMendelianConditionShowsItsOutlookMarkersGenesAndOnset() throws Exception {
        String mendelian = activity.getString(R.string.TXT_MENDELIAN_NAME);
        ConditionViewModel model = new ConditionViewModel(activity.getApplication(), new AppDependencies());
        model.onRetry();
        assertFalse(model.getStartEnabled().getValue());

        model.submitFields(mendelian, "Cystic fibrosis", "202", ReportGroups.getGroupName(activity, mendelian, "202"));
        for (int i = 0; i < 1500 && model.getResultCounts().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The condition's stored result text is its outlook; a Mendelian one adds its inherited text.
        GenomappDatabase database = GenomappDatabase.getInstance(activity);
        assertEquals(database.getUserText("Cystic fibrosis", mendelian), model.getFileName().getValue());
        assertFalse(model.getFileName().getValue().isEmpty());
        assertEquals(database.getUserText("Cystic fibrosis", activity.getString(R.string.TXT_INHERITED_NAME)), model.getStatusText().getValue());
        assertEquals(1, (int) model.getResultCounts().getValue().getFirst());
        Bundle marker = model.getResultCounts().getValue().getSecond().get(0);
        assertEquals(75527207L, marker.getLong("rs"));
        assertEquals("GA", marker.getString("genotype"));
        List<String> fields = model.getResultCounts().getValue().getThird().get(0).getStringArrayList("fields");
        // The marker's own outlook: one risk allele of a recessive condition, Mendelian then inherited.
        assertEquals(activity.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1) + "\n\n" + activity.getString(R.string.TXT_RESULT_INHER_RECESSIVE_1), fields.get(0));
        List<String> values = model.getResultCounts().getValue().getThird().get(0).getStringArrayList("values");
        assertEquals("GA,G", values.get(1));
        assertEquals("CFTR", values.get(4));
        assertEquals("CFTR", model.getProviders().getValue().get(0).getString("name"));
        assertEquals("Infancy", model.getHistory().getValue().get(0).getString("aoo"));
        assertTrue(model.getSavedBundle().getValue().getString("medgen").startsWith("https://www.ncbi.nlm.nih.gov/medgen/"));
        assertTrue(model.getChooseText().getValue().startsWith(activity.getString(R.string.TXT_COMPLETENESS_1) + " 1 "));
        assertFalse(model.getOnboarding().getValue());
    }
}
