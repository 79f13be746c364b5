package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** The search screen in results mode: short queries give nothing, headers toggle, accents are ignored. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void shortQueriesFindNothingHeadersToggleAndAccentsAreIgnored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, "DemoUsername");
        AppPreferences.setModeLogin(context, 4);
        AppPreferences.setPathogenicSearchLocked(context, "DemoUsername", false);
        AppPreferences.setModeLogin(context, 5);
        DemoResults.process(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        AppPreferences.setPathogenicLocked(context, "DemoUsername", false, context.getString(R.string.TXT_MENDELIAN_NAME));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        Bundle args = new Bundle();
        args.putBoolean("is_result_search", true);
        args.putBoolean("has_file_processed", true);
        activity.navigateTo(ScreenNavigator.SEARCH, args);
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.SEARCH.getFragmentName());
        assertEquals(context.getString(R.string.TXT_SEARCH_PLACEHOLDER), search.queryHint.getValue());

        find(search.getView(), EditText.class).setText("ab");
        waitFor(() -> search.searchViewModel.getSearchResults().getValue() != null);
        Bundle results = search.searchViewModel.getSearchResults().getValue();
        assertEquals(0, results.getParcelableArrayList("conditions").size());
        assertEquals(0, results.getParcelableArrayList("genes").size());
        assertEquals(0, results.getParcelableArrayList("rss").size());
        assertEquals("ab", search.queryText.get());

        // Only the three section headers are listed; tapping one keeps the list consistent.
        ListView list = find(search.getView(), ListView.class);
        assertEquals(3, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(context.getString(R.string.TXT_SEARCH_CONDITON) + " (0)",
                ((TextView) header.findViewById(R.id.header_title)).getText().toString());
        list.performItemClick(header, 0, 0);
        assertEquals(3, list.getAdapter().getCount());

        // Accents are dropped before searching: "Cystíc" finds "Cystic fibrosis". The conditions
        // section was opened above, so its row is listed under its header.
        find(search.getView(), EditText.class).setText("Cystíc");
        waitFor(() -> search.searchViewModel.getSearchResults().getValue().getParcelableArrayList("conditions").size() > 0);
        Bundle condition = (Bundle) search.searchViewModel.getSearchResults().getValue().getParcelableArrayList("conditions").get(0);
        assertEquals("Cystic fibrosis", condition.getString("name"));
        waitFor(() -> list.getAdapter().getCount() > 3);
        assertEquals("Cystic fibrosis", ((Bundle) list.getAdapter().getItem(1)).getString("name"));
    }
}
