/*
 * Checks the summary view model's list-by queries and lock notices against the demo genome that
 * DemoResults processes for DemoUsername. A plain AppCompatActivity is enough, because the model
 * is built straight from its factory and queries and needs no screen. Each load clears the items
 * value, issues loadSection and polls until a new list arrives, so each assertion sees the answer
 * to its own request.
 */
package app.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.main.AppPreferences;

import com.garlelia.genomapp.R;
import app.results.DemoResults;

import dependencies.AppDependencies;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list-by view types over the processed demo genome, and the notices it shows once. */
@RunWith(RobolectricTestRunner.class)
public class ListByResultsTest {
    private AppCompatActivity activity;
    private SummaryViewModel model;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.setUsername(activity, "DemoUsername");
        AppPreferences.setModeLogin(activity, 5);
        DemoResults.process(activity);
        model = new SummaryViewModelFactory(new SummaryQueries(new AppDependencies())).create(SummaryViewModel.class);
    }

    /**
     * viewType picks the listing: these tests use 1 and 9 with an rs identifier, 2 with a gene and
     * 13 with a section name. Arguments that are not used are passed as 0 or empty strings.
     */
    private List<Bundle> load(int viewType, long rs, String gene, String section) throws InterruptedException {
        // Clearing first turns the null check below into a wait for this request's answer instead
        // of returning the previous list.
        model.getItemsLiveData().setValue(null);
        Bundle args = new Bundle();
        args.putInt("viewType", viewType);
        args.putLong("rsId", rs);
        args.putString("significance", "");
        args.putString("gene", gene);
        args.putString("ageOfOnsetTier", "");
        args.putString("section", section);
        model.loadSection(args);
        // Polls up to 1500 times with 10 ms pauses, about 15 s, idling the main looper so posted
        // values are delivered. If the load never finishes, null is returned.
        for (int i = 0; i < 1500 && model.getItemsLiveData().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return model.getItemsLiveData().getValue();
    }

    @Test
    public void conditionsOfAnRsidOrAGeneAndTheVariantToOpen() throws Exception {
        // Pathogenic Mendelian results are listed only once the user has consented to see them.
        assertEquals(0, load(1, 75527207L, "", "").size());
        AppPreferences.setPathogenicLocked(activity, "DemoUsername", false, activity.getString(R.string.TXT_MENDELIAN_NAME));

        List<Bundle> byRs = load(1, 75527207L, "", "");
        assertTrue(byRs.size() > 0);
        assertEquals("Cystic fibrosis", byRs.get(0).getString("name"));
        // View type 9 on the same rs returns as many entries as type 1.
        assertEquals(load(9, 75527207L, "", "").size(), byRs.size());

        assertEquals("Cystic fibrosis", load(2, 0, "CFTR", "").get(0).getString("name"));
        assertEquals(0, load(2, 0, "NOSUCHGENE", "").size());

        // Takes the rs identifier and the chosen condition's bundle and publishes the variant's
        // details: genotype GA, risk allele A and reference G.
        model.loadIxleRa(75527207L, byRs.get(0));
        Bundle variant = model.getDetailData().getValue();
        assertEquals("GA", variant.getString("genotype"));
        assertEquals("A", variant.getString("risk"));
        assertEquals("G", variant.getString("ref"));
    }

    @Test
    public void theSummaryAndSectionNoticesShowUntilAcknowledged() throws Exception {
        // The summary notice starts locked. After unlockPathogenicSummary it reads unlocked, which
        // is checked by loading the state again.
        model.loadLockState(1);
        assertTrue(model.getLockedLiveData().getValue());
        model.unlockPathogenicSummary();
        model.loadLockState(1);
        assertFalse(model.getLockedLiveData().getValue());

        load(13, 0, "", "Pathogenic ageing");
        // The section notice is read from the is_locked flag of the section value, and
        // unlockSection clears it for the named section.
        assertTrue(model.getSectionLiveData().getValue().getBoolean("is_locked"));
        model.unlockSection("Pathogenic ageing");
        load(13, 0, "", "Pathogenic ageing");
        assertFalse(model.getSectionLiveData().getValue().getBoolean("is_locked"));
        // A list that is not a results section has no notice.
        load(1, 75527207L, "", "");
        assertFalse(model.getSectionLiveData().getValue().getBoolean("is_locked"));
    }
}
