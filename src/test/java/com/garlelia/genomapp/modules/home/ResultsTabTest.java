package com.garlelia.genomapp.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.conditions.ConditionListFragment;
import app.dialog.SummaryCell2;
import app.category.CategoryTextsProvider;
import app.category.ProductInfo;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.ScreenNavigator;
import app.results.DemoResults;
import app.results.ResultsFragment;
import app.resultssummary.ResultsSummaryFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomCategoryButton;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomConcentricChart;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The results tab (RESULTS): six category tiles, the locks of an unpaid user, the ageing summary. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTabTest extends DemoResults {

    private static HomeFragment2 openResults(MainActivity activity) {
        activity.navigateTo(ScreenNavigator.RESULTS, null);
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment2) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.RESULTS.getFragmentName());
    }

    private static Fragment shown(MainActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void demoResultsShowSixOpenCategoriesAndTheirTotal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        processFor("DemoUsername", 5);
        MainActivity activity = startMain();
        HomeFragment2 results = openResults(activity);
        waitFor(() -> results.categoryName6.getValue() != null);

        int total = 0;
        for (String count : new String[]{results.categoryCount1.getValue(), results.categoryCount2.getValue(), results.categoryCount3.getValue(),
                results.categoryCount4.getValue(), results.categoryCount5.getValue(), results.categoryCount6.getValue()}) {
            total += Integer.parseInt(count);
        }
        assertEquals(String.valueOf(total), results.totalConditionCount.getValue());
        assertTrue(total > 0);
        assertEquals(6, results.categoryBarEntries.getValue().size());
        assertFalse(results.categoryLocked1.getValue());
        assertFalse(results.isBuyAllVisible.getValue());
        // Each text of a category is looked up by its own name: the first tile (diseases) shows the short one, its
        // overview the subtitle, and the report's footer takes the disclaimer.
        assertEquals(context.getString(R.string.TXT_CATEGORY_SHORTDESCR_DISEASES), results.categoryDesc1.getValue());
        assertEquals(context.getString(R.string.TXT_CATEGORY_DISCLAIMER_DISEASES),
                CategoryTextsProvider.getDisclaimerDescription(context, context.getString(R.string.TXT_DISEASES_NAME)));

        // A tile opens the overview of its category, with the chart of its groups.
        results.openCategory1();
        ResultsFragment overview = (ResultsFragment) shown(activity, ResultsFragment.class);
        assertNotNull(overview);
        assertEquals(context.getString(R.string.TXT_CATEGORY_SUBTITLE_DISEASES), overview.thumbnailPath.getValue());
        waitFor(() -> !overview.chartSlicesLiveData.getValue().isEmpty());
        assertTrue(overview.hasMultipleGroups.getValue());
        // The ring chart has its size, so the group cells under it are on the screen.
        CustomConcentricChart chart = find(overview.getView(), CustomConcentricChart.class);
        assertTrue(topOnScreen(overview.getView(), chart) + chart.getHeight() < 1920);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The ageing section opens its summary, whose rows open the list of their conditions.
        waitFor(() -> results.ageingCount.getValue() != null);
        results.openAgeing();
        ResultsSummaryFragment summary = (ResultsSummaryFragment) shown(activity, ResultsSummaryFragment.class);
        assertNotNull(summary);
        SummaryCell2 row = find(summary.getView(), SummaryCell2.class);
        assertNotNull(row);
        row.performClick();
        ConditionListFragment list = (ConditionListFragment) shown(activity, ConditionListFragment.class);
        assertNotNull(list);
        assertEquals(context.getString(R.string.TXT_AGEING_NAME), list.headerTextData.getValue());
    }

    /** The results tab of a signed-in user with a processed file, who has bought nothing. */
    private static HomeFragment2 unpaidResults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        processFor("ana", 3);
        // The store's catalogue as billing leaves it: every pack has a price, none is owned.
        PurchaseManager.clearProducts();
        PurchaseManager.clearOwnedProductIds();
        for (String pack : new String[]{"all", "diseases", "mendelian_inherited", "finding", "blood", "pharmacological", "traits"}) {
            PurchaseManager.addProduct(new ProductInfo("com.garlelia.genomapp." + pack, "Pack " + pack, "4,99 €", 4_990_000L, "EUR"));
        }
        AppPreferences.setPricesHaveBeenRead(context, true);
        MainActivity activity = startMain();
        HomeFragment2 results = openResults(activity);
        waitFor(() -> results.categoryLocked6.getValue() != null);
        return results;
    }

    @Test
    public void anUnpaidUserSeesTheCategoriesLocked() throws Exception {
        HomeFragment2 results = unpaidResults();
        assertTrue(results.categoryLocked1.getValue());
        assertTrue(results.categoryLocked6.getValue());
        assertFalse(results.isDemoMode.getValue());
        // A locked tile shows its lock in the corner, not the label of a free pack.
        CustomCategoryButton tile = find(results.getView(), CustomCategoryButton.class);
        waitFor(() -> tile.findViewById(R.id.arrow_id) != null);
        ArrayList<View> free = new ArrayList<>();
        results.getView().findViewsWithText(free, results.getString(R.string.TXT_FREE), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(free.isEmpty());
        // The whole pack is offered with its price.
        assertTrue(results.isBuyAllVisible.getValue());
        assertEquals("4,99 €", results.buyAllPrice.getValue());
    }

    @Test
    public void subscribeStartsThePurchaseAndKeepsTheUserSignedIn() throws Exception {
        HomeFragment2 results = unpaidResults();
        ArrayList<View> subscribe = new ArrayList<>();
        // the subscribe button, which shows the price (the plan card's title shows it too)
        results.getView().findViewsWithText(subscribe, results.buyAllPrice.getValue(), View.FIND_VIEWS_WITH_TEXT);
        // frames only as the clock moves, so that the loading spinner of a sign-out would end
        ShadowChoreographer.setPaused(true);
        subscribe.stream().filter(View::isClickable).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The store answers unpaid, and the user is still signed in with the processed file.
        assertFalse(PurchaseManager.isProductUnlocked(results.requireContext(), "com.garlelia.genomapp.all"));
        assertEquals("ana", AppPreferences.getUsername(results.requireContext()));
        assertEquals(3, AppPreferences.getModeLogin(results.requireContext()));
    }
}
