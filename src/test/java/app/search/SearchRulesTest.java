/*
 * Checks the search over the processed demo genome by calling SearchRepository directly, with no
 * search screen. Before each test, setUp imports the demo genome into a fresh database, unlocks
 * the pathogenic section for the user and builds a new repository. find starts one search and runs
 * the main looper until the repository publishes a result Bundle, and names reads one section of
 * it ("conditions", "genes" or "rss"). The boolean passed to find picks the user's results (true)
 * or the whole catalogue (false).
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.main.AppPreferences;
import app.results.DemoResults;

import com.garlelia.genomapp.R;

import dependencies.AppDependencies;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search over the processed demo genome: in the results and in the whole catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    private AppCompatActivity activity;
    private SearchRepository search;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppPreferences.setUsername(activity, "DemoUsername");
        AppPreferences.setModeLogin(activity, 5);
        // The username and login mode are set first, in the same order that DemoResults.processFor
        // uses.
        DemoResults.process(activity);
        AppPreferences.setPathogenicLocked(activity, "DemoUsername", false, activity.getString(R.string.TXT_MENDELIAN_NAME));
        // A new repository for each test, so no results carry over between tests.
        search = new SearchRepository(new AppDependencies());
    }

    private Bundle find(String query, boolean inResults) throws InterruptedException {
        // Clearing the results first lets the loop below tell a new result from the last one;
        // without it, the second find in a test would return the previous query's Bundle at once.
        search.getSearchResults().setValue(null);
        search.startSearch(activity, query, inResults);
        // Up to 1500 rounds of 10 ms, about 15 s; if nothing arrives, null is returned and the
        // caller fails on it.
        for (int i = 0; i < 1500 && search.getSearchResults().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return search.getSearchResults().getValue();
    }

    private static List<String> names(Bundle results, String section) {
        List<String> out = new ArrayList<>();
        // String.valueOf turns a missing name into "null" instead of throwing, so the contains
        // check simply fails.
        for (Bundle b : results.<Bundle>getParcelableArrayList(section)) out.add(String.valueOf(b.get("name")));
        return out;
    }

    @Test
    public void theResultsAreSearchedByConditionGeneAndRsid() throws Exception {
        assertTrue(names(find("cystic", true), "conditions").contains("Cystic fibrosis"));
        assertTrue(names(find("cftr", true), "genes").contains("CFTR"));
        // rsids are listed by their number alone: the query and the listed name are both
        // "75527207".
        assertTrue(names(find("75527207", true), "rss").contains("75527207"));
    }

    @Test
    public void theCatalogueSearchListsNoRsids() throws Exception {
        Bundle results = find("fibrosis", false);
        assertTrue(names(results, "conditions").contains("Cystic fibrosis"));
        // The catalogue search still returns an "rss" section, but it is always empty.
        assertEquals(0, results.getParcelableArrayList("rss").size());
    }
}
