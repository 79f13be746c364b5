/*
 * Runs the category conditions screen inside MainActivity over demo results processed for
 * DemoUsername, using processFor, startMain and waitFor inherited from DemoResults. Each test
 * navigates to HOME_DETAILS with a fixed set of category arguments and expects a consent popup and
 * a locked state first. It then accepts through the view model and waits for the list the view
 * model loads. One test also opens a condition and goes back to check which toolbar the list shows
 * again.
 */
package app.conditions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.WarningPopupFragment;
import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conditions of one category (HOME_DETAILS): the consent popups, then the sorted list. */
@RunWith(RobolectricTestRunner.class)
public class ConditionsScreenTest extends DemoResults {
    private Context context;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The demo results are processed for DemoUsername before the activity starts, so the
        // screen finds results to list.
        processFor("DemoUsername", 5);
        activity = startMain();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * group_name and group_ids are ' & '-joined lists matched by position, so group 1 is Dominant
     * and group 2 Recessive. visual_name and number_of_conditions make up the title, here
     * 'Category (3)'.
     */
    private ConditionsFragment open(String category, boolean pathogenic) {
        Bundle args = new Bundle();
        args.putString("category_name", category);
        args.putString("visual_name", "Category");
        args.putString("group_name", "Dominant & Recessive");
        args.putString("group_ids", "1 & 2");
        args.putBoolean("is_pathogenic", pathogenic);
        args.putInt("number_of_conditions", 3);
        activity.navigateTo(ScreenNavigator.HOME_DETAILS, args);
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the fragment up by the tag the navigator uses for HOME_DETAILS, after the looper
        // has run the transaction.
        return (ConditionsFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.HOME_DETAILS.getFragmentName());
    }

    /**
     * Returns the first attached WarningPopupFragment, or null when no consent popup is showing.
     */
    private WarningPopupFragment popup() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WarningPopupFragment) return (WarningPopupFragment) f;
        }
        return null;
    }

    @Test
    public void pathogenicConditionsWaitForConsentThenLoad() throws Exception {
        String diseases = context.getString(R.string.TXT_DISEASES_NAME);
        // Two pathogenic conditions are recorded for the category, so opening it is held back
        // until consent is given.
        AppPreferences.setNumPathogenic(context, 2, diseases);
        ConditionsFragment screen = open(diseases, true);

        assertEquals("Category (3)", screen.titleLiveData.getValue());
        assertNotNull(popup());
        assertTrue(screen.viewModel.getConditionGroups().getValue().isPathogenicLocked());

        // Accepting stores the consent for this user and category, and the view model then loads
        // the list.
        screen.viewModel.acceptPathogenicWarning(diseases, 2);
        waitFor(() -> !screen.viewModel.getConditionGroups().getValue().isPathogenicLocked());
        assertFalse(AppPreferences.isPathogenicLocked(context, "DemoUsername", diseases));
        // By sections: one header per group that has conditions, here groups 1 and 2 of the demo.
        assertTrue(screen.viewModel.getConditionGroups().getValue().hasHeaders());
        // Four rows: two group headers with one condition under each, so positions 1 and 3 hold
        // the conditions.
        waitFor(() -> screen.adapterLiveData.getValue().getCount() == 4);
        assertEquals("Type 2 diabetes", screen.adapterLiveData.getValue().getItem(1).getString("name"));
        assertEquals("Age-related macular degeneration", screen.adapterLiveData.getValue().getItem(3).getString("name"));
    }

    @Test
    public void backFromAConditionShowsTheListsOwnToolbarAgain() throws Exception {
        String diseases = context.getString(R.string.TXT_DISEASES_NAME);
        ConditionsFragment screen = open(diseases, true);
        screen.viewModel.acceptPathogenicWarning(diseases, 2);
        waitFor(() -> screen.adapterLiveData.getValue().getCount() == 4);
        // Clicking position 1 opens the first condition's detail, and its next arrow shows that
        // the detail toolbar is on screen.
        screen.itemClickListener.onItemClick(null, null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.next_bt));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail's arrows are gone with it (its next arrow crashed once tapped here).
        assertNull(activity.findViewById(R.id.next_bt));
        // After back, the title reads the results tab name again and the search button is visible.
        assertEquals(context.getString(R.string.TXT_TABBAR_RESULTS), ((TextView) activity.findViewById(R.id.navbar_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_bt).getVisibility());
    }

    @Test
    public void drugsAskForThePharmacologicalConsentAndSortAlphabetically() throws Exception {
        String drugs = context.getString(R.string.TXT_DRUGS_NAME);
        ConditionsFragment screen = open(drugs, false);
        assertNotNull(popup());
        assertTrue(screen.viewModel.getConditionGroups().getValue().isPharmaLocked());
        // Drugs open with filter type 1, the A-Z order, which is also the value the consent is
        // accepted with below.
        assertEquals(1, screen.viewModel.getFilterArgs().getValue().getInt("filter_type"));

        screen.viewModel.acceptPharmaWarning(1);
        waitFor(() -> !screen.viewModel.getConditionGroups().getValue().isPharmaLocked());
        assertFalse(AppPreferences.isPharmaLocked(context, "DemoUsername"));
        // A-Z is one list without headers.
        assertFalse(screen.viewModel.getConditionGroups().getValue().hasHeaders());
        // One group holds the whole alphabetical list.
        assertEquals(1, screen.viewModel.getConditionGroups().getValue().getBundleGroups().size());
    }
}
