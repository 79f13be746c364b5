/*
 * Drives the real SearchFragment inside MainActivity over the processed demo genome, using
 * DemoResults for processing, starting, finding views and waiting. The test opens the search
 * screen in results mode through navigateTo, types into its EditText and then waits on two things:
 * the fragment's view model results and the ListView adapter. The adapter lists one header per
 * section, and also the rows of any section that has been opened.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen in results mode: short queries give nothing, headers toggle, accents are ignored. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest extends DemoResults {

    @Test
    public void shortQueriesFindNothingHeadersToggleAndAccentsAreIgnored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        // processFor below sets the login mode again, to 5, so this 4 is in effect only while the
        // search lock is cleared.
        AppPreferences.setModeLogin(context, 4);
        AppPreferences.setPathogenicSearchLocked(context, "DemoUsername", false);
        processFor("DemoUsername", 5);
        // As in SearchRulesTest, the pathogenic section is unlocked after processing.
        AppPreferences.setPathogenicLocked(context, "DemoUsername", false, context.getString(R.string.TXT_MENDELIAN_NAME));
        MainActivity activity = startMain();

        Bundle args = new Bundle();
        args.putBoolean("is_result_search", true);
        args.putBoolean("has_file_processed", true);
        activity.navigateTo(ScreenNavigator.SEARCH, args);
        // Idling commits the navigation's fragment transaction; without it, findFragmentByTag
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.SEARCH.getFragmentName());
        assertEquals(context.getString(R.string.TXT_SEARCH_PLACEHOLDER), search.queryHint.getValue());

        // A two-letter query still publishes results, but all three sections are empty, and the
        // typed text stays in queryText.
        find(search.getView(), EditText.class).setText("ab");
        waitFor(() -> search.searchViewModel.getSearchResults().getValue() != null);
        Bundle results = search.searchViewModel.getSearchResults().getValue();
        assertEquals(0, results.getParcelableArrayList("conditions").size());
        assertEquals(0, results.getParcelableArrayList("genes").size());
        assertEquals(0, results.getParcelableArrayList("rss").size());
        assertEquals("ab", search.queryText.get());

        // Only the three section headers are listed; tapping one keeps the list consistent.
        ListView list = find(search.getView(), ListView.class);
        // Three items: only the section headers, since no section has rows.
        assertEquals(3, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        // The header title is the section name followed by its count in parentheses.
        assertEquals(context.getString(R.string.TXT_SEARCH_CONDITON) + " (0)",
                ((TextView) header.findViewById(R.id.header_title)).getText().toString());
        // Position 0 is the conditions header. Opening it adds nothing, because the section is
        // empty.
        list.performItemClick(header, 0, 0);
        assertEquals(3, list.getAdapter().getCount());

        // Accents are dropped before searching: "Cystíc" finds "Cystic fibrosis". The conditions
        // section was opened above, so its row is listed under its header.
        find(search.getView(), EditText.class).setText("Cystíc");
        // The view model may publish a Bundle before the new query's rows arrive, so the wait
        // checks the conditions section itself.
        waitFor(() -> search.searchViewModel.getSearchResults().getValue().getParcelableArrayList("conditions").size() > 0);
        Bundle condition = (Bundle) search.searchViewModel.getSearchResults().getValue().getParcelableArrayList("conditions").get(0);
        assertEquals("Cystic fibrosis", condition.getString("name"));
        // The adapter updates after the results do, so it needs its own wait. Position 1 is the
        // first row under the conditions header at position 0.
        waitFor(() -> list.getAdapter().getCount() > 3);
        assertEquals("Cystic fibrosis", ((Bundle) list.getAdapter().getItem(1)).getString("name"));
    }
}
