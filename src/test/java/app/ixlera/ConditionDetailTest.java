/*
 * Tests the condition detail screen and the pages it opens on results processed for a demo user,
 * plus static helpers of ConditionViewModel, CustomIxleRaAgeOfOnsetBlock and ConditionSorter. The
 * screen tests call processFor and startMain, navigate MainActivity to a ScreenNavigator
 * destination with a Bundle of arguments, find the fragment by its tag and compare its LiveData
 * fields with stored texts and string resources. Moving onward uses the detail's click handlers
 * and back presses, and the local shown idles the looper before the fragment is looked up. The
 * remaining tests need no activity: the MedGen link and description cleaning, onset labels over
 * the bundled reference database, and marker ordering.
 */
package app.ixlera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import app.analytics.GenomappDatabase;
import app.genes.GenesListFragment;
import app.main.ConditionSorter;
import app.main.ScreenNavigator;
import app.markers.MarkerFragment;
import app.model.ReadStats;
import app.results.DemoResults;
import app.telvirel.TelviRelFragment;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomHomeCard;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaAgeOfOnsetBlock;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomIxleRaMarkerBlock;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The condition detail (HOME_ITEMS), the genes, markers and gene pages it opens, and the texts and marker order it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ConditionDetailTest extends DemoResults {

    @Test
    public void aConditionShowsItsOutlookBlocksAndWarnings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Results are processed for this user and login mode before MainActivity starts, so the
        // detail reads stored results.
        processFor("DemoUsername", 5);
        MainActivity activity = startMain();

        Bundle args = new Bundle();
        // The detail gets a scrollable list of two conditions and shows the one at selected_index,
        // so 0 selects Cystic fibrosis, group 202.
        args.putParcelableArrayList("scrollable_conditions", new ArrayList<>(Arrays.asList(
                new ReadStats("Cystic fibrosis", 202, 0), new ReadStats("Hemophilia A", 208, 0))));
        args.putInt("selected_index", 0);
        args.putString("common_category", context.getString(R.string.TXT_MENDELIAN_NAME));
        activity.navigateTo(ScreenNavigator.HOME_ITEMS, args);
        shadowOf(Looper.getMainLooper()).idle();
        // One idle commits the navigation, and the fragment is then found by the tag its
        // destination names.
        IxleRaFragment detail = (IxleRaFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.HOME_ITEMS.getFragmentName());

        assertEquals("Cystic fibrosis", detail.conditionNameData.getValue());
        // Marker fields load after the name, so the test waits for the single marker of this
        // condition before reading the rest.
        waitFor(() -> detail.markerFieldsData.getValue() != null && detail.markerFieldsData.getValue().size() == 1);
        // The stored result texts: the outlook, and for a Mendelian condition its inherited text too.
        GenomappDatabase database = GenomappDatabase.getInstance(activity);
        assertEquals(database.getUserText("Cystic fibrosis", context.getString(R.string.TXT_MENDELIAN_NAME)),
                detail.highlightedTitleData.getValue().toString());
        assertFalse(detail.highlightedTitleData.getValue().toString().isEmpty());
        assertEquals(database.getUserText("Cystic fibrosis", context.getString(R.string.TXT_INHERITED_NAME)), detail.significanceData.getValue());
        assertTrue(detail.descriptionData.getValue().startsWith(context.getString(R.string.TXT_COMPLETENESS_1) + " 1 "));
        // The marker's own outlook: one risk allele of a recessive condition, Mendelian then inherited.
        Bundle marker = detail.markerFieldsData.getValue().get(0);
        assertEquals(context.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1) + "\n\n" + context.getString(R.string.TXT_RESULT_INHER_RECESSIVE_1),
                marker.getString("markerOutlook"));
        assertEquals("GA,G", marker.<Bundle>getParcelableArrayList("markerInfo").get(0).getString("value"));
        // Group 202 is a recessive Mendelian group.
        assertEquals(context.getString(R.string.TXT_GROUP_RECESSIVE_TITLE), detail.significanceTitleData.getValue());
        assertEquals("CFTR", detail.scrollableGenesData.getValue().get(0).getString("name"));
        assertTrue(detail.hasPrevalenceData.getValue());
        assertEquals(Arrays.asList("Infancy"), detail.populationsData.getValue());
        assertTrue(detail.hasLinksData.getValue());
        assertEquals(Long.valueOf(1), detail.sectionCountData.getValue());
        assertEquals(75527207L, detail.markerValuesData.getValue().get(0).getLong("rs"));
        assertEquals(4, detail.warningsData.getValue().size());
        // The markers start on the screen under the title, and the detail scrolls down to its counseling card.
        View screen = detail.getView();
        // The first marker block must start above 1920 on screen, and walking up from the first
        // CustomHomeCard must reach a ScrollView before the fragment's root, so that card sits
        // inside scrolling content.
        assertTrue(topOnScreen(screen, find(screen, CustomIxleRaMarkerBlock.class)) < 1920);
        View card = find(screen, CustomHomeCard.class);
        while (card != screen && !(card instanceof ScrollView)) card = (View) card.getParent();
        assertTrue(card instanceof ScrollView);

        // From the detail: the genes of the condition, its markers, and one gene's page.
        detail.onConditionClick();
        GenesListFragment genes = (GenesListFragment) shown(activity, ScreenNavigator.LIST_OF_GENES);
        waitFor(() -> genes.adapterLiveData.getValue() != null && genes.adapterLiveData.getValue().getCount() == 1);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // onCategoryClick opens the list of markers, which must hold the condition's one marker.
        detail.onCategoryClick();
        MarkerFragment markers = (MarkerFragment) shown(activity, ScreenNavigator.LIST_OF_MARKERS);
        waitFor(() -> markers.gridData.getValue() != null && markers.gridData.getValue().getCount() == 1);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // A row of the detail's markers opens its variant page; back on the detail, the tapped row is rebound with the list.
        AdapterView<?> markerRows = adapterView(detail.getView());
        // performItemClick calls the list's item listener as a tap on row 0 would, and the variant
        // page must then be found by its tag.
        markerRows.performItemClick(markerRows.getChildAt(0), 0, 0);
        assertNotNull(shown(activity, ScreenNavigator.VARIANT_DETAIL));
        activity.onBackPressed();
        ((BaseAdapter) markerRows.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, markerRows.getChildCount());

        // A plain View tagged 0 is passed as the tapped gene tag; the gene page that opens must
        // come to show CFTR, the condition's first gene.
        View tag = new View(activity);
        tag.setTag(0);
        detail.onGeneTagClick(tag);
        TelviRelFragment gene = (TelviRelFragment) shown(activity, ScreenNavigator.GENE_DETAIL);
        waitFor(() -> "CFTR".equals(gene.geneName.getValue()));
    }

    @Test
    public void theListOfMarkersDescribesEachMarkerByItsGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        processFor("DemoUsername", 5);
        MainActivity activity = startMain();

        String mendelian = context.getString(R.string.TXT_MENDELIAN_NAME);
        Bundle args = new Bundle();
        args.putString("name", "Cystic fibrosis");
        args.putString("group", "202");
        args.putString("group_name", ReportGroups.getGroupName(context, mendelian, "202"));
        args.putString("category_name", mendelian);
        activity.navigateTo(ScreenNavigator.LIST_OF_MARKERS, args);
        MarkerFragment markers = (MarkerFragment) shown(activity, ScreenNavigator.LIST_OF_MARKERS);
        waitFor(() -> markers.gridData.getValue() != null && markers.gridData.getValue().getCount() == 1);
        // One risk allele of a recessive condition, Mendelian then inherited, as on the detail.
        assertEquals(context.getString(R.string.TXT_RESULT_MENDEL_RECESSIVE_1) + "\n\n" + context.getString(R.string.TXT_RESULT_INHER_RECESSIVE_1),
                markers.gridData.getValue().getItem(0).getString("markerOutlook"));
    }

    private static AdapterView<?> adapterView(View v) {
        // Depth first search for the first AdapterView in the tree, the root included; it returns
        // null when there is none, and the loop condition stops at once for a view that is not a
        // ViewGroup.
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Unlike GenomeFiles.shown, this idles the looper once and returns whatever fragment holds the
     * tab's tag, or null, without checking that it is visible or has a view.
     */
    private static Object shown(MainActivity activity, com.garlelia.genomapp.tabs.TabDescriptor tab) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tab.getFragmentName());
    }

    @Test
    public void medgenLinksAndDescriptionsAreCleaned() {
        // With an empty concept_id, the term is the source id paired with MedGen in the
        // colon-separated lists (C0001, second in both); once concept_id is set to C42, it is used
        // instead.
        Bundle info = new Bundle();
        info.putString("concept_id", "");
        info.putString("source_dbs", "OMIM:MedGen");
        info.putString("source_ids", "123:C0001");
        assertEquals("https://www.ncbi.nlm.nih.gov/medgen/?term=C0001", ConditionViewModel.medgenUrl(Arrays.asList(info)));
        info.putString("concept_id", "C42");
        assertEquals("https://www.ncbi.nlm.nih.gov/medgen/?term=C42", ConditionViewModel.medgenUrl(Arrays.asList(info)));

        // A description marked as from OMIM, and the not-available text, become empty; another
        // bracketed source is cut at the bracket, keeping the space before it.
        assertEquals("", ConditionViewModel.cleanDescription("A text [from OMIM]"));
        assertEquals("A text ", ConditionViewModel.cleanDescription("A text [from HPO]"));
        assertEquals("", ConditionViewModel.cleanDescription("Description not available"));
    }

    @Test
    public void everyAgeOfOnsetOfTheReferenceDataHasALabel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The bundled asset is copied into the cache because SQLiteDatabase opens a file path, not
        // an asset stream; REPLACE_EXISTING lets reruns overwrite the copy.
        File reference = new File(context.getCacheDir(), "reference.sqlite");
        try (InputStream in = context.getAssets().open("genomapp.sqlite")) {
            Files.copy(in, reference.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // As the detail reads them: ';'-separated values, the section hidden for "" and "na".
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(reference.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT age_of_onset FROM trait WHERE age_of_onset NOT IN (?, ?)", new String[]{"", "na"})) {
            while (c.moveToNext()) {
                // Every ';'-separated value must get a non-empty label; the value itself is passed
                // as the failure message.
                for (String age : c.getString(0).split(";")) assertNotEquals(age, "", CustomIxleRaAgeOfOnsetBlock.getLabel(age, context));
            }
        }
    }

    /**
     * Builds a marker Bundle holding only the four keys this test gives the sorter.
     */
    private static Bundle marker(String name, String genotype, String risk, int significance) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("genotype", genotype);
        b.putString("risk", risk);
        b.putInt("significance", significance);
        return b;
    }

    @Test
    public void markersCarryingTheRiskAlleleComeFirstInSignificanceOrder() {
        // Here a marker carries the risk allele when its genotype contains A. Of the three kept,
        // the two carriers come first, significance 5 before 2, then the GG marker; code 99 is
        // dropped.
        List<Bundle> sorted = ConditionSorter.sortByRisk(Arrays.asList(
                marker("no-risk", "GG", "A", 5),
                marker("risk-benign", "AG", "A", 2),
                marker("risk-pathogenic", "AA", "A", 5),
                marker("unknown-code", "AA", "A", 99)));
        // Unlisted significance codes are left out.
        assertEquals(3, sorted.size());
        assertEquals("risk-pathogenic", sorted.get(0).getString("name"));
        assertEquals("risk-benign", sorted.get(1).getString("name"));
        assertEquals("no-risk", sorted.get(2).getString("name"));
    }
}
