/*
 * Runs the main activity over the demo results and opens the variant detail with a list of markers
 * and a selected index. It checks the fields the detail fragment publishes for the selected
 * marker, then opens that variant's condition list and waits for it to report no items. The second
 * test sends a marker list large enough that LargeBundleHelper must mark the bundle, and checks
 * that the detail still shows the same marker.
 */
package variant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.conditions.ConditionListFragment;
import app.main.LargeBundleHelper;
import app.main.ScreenNavigator;
import app.model.Announcement;
import app.results.DemoResults;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The variant detail (VARIANT_DETAIL, the callers' MARKER_DETAIL) and the list of its conditions. */
@RunWith(RobolectricTestRunner.class)
public class VariantDetailTest extends DemoResults {

    @Test
    public void aMarkerShowsItsGenotypeAndOpensItsConditions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        processFor("DemoUsername", 5);
        MainActivity activity = startMain();

        Bundle args = new Bundle();
        // Index 1 selects the second marker, 75527207, which must become the detail's main marker.
        args.putParcelableArrayList("scrollable_markers", new ArrayList<>(Arrays.asList(
                new Announcement(1801133L, "A", "G", "GA"), new Announcement(75527207L, "A", "G", "GA"))));
        args.putInt("selected_index", 1);
        args.putString("category_name", context.getString(R.string.TXT_MENDELIAN_NAME));
        args.putString("condition_name", "Cystic fibrosis");
        args.putString("group", "202");
        args.putString("group_name", "");
        // The screen is asked for under MARKER_DETAIL but is found under the VARIANT_DETAIL tag,
        // so both names lead to the same fragment.
        activity.navigateTo(ScreenNavigator.MARKER_DETAIL, args);
        // Runs the pending fragment transaction so the fragment exists before its tag is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        VariantDetailFragment detail = (VariantDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.VARIANT_DETAIL.getFragmentName());

        assertEquals(Long.valueOf(75527207L), detail.mainTimestamp.getValue());
        assertEquals("GA", detail.mainTitle.getValue());
        assertEquals("G", detail.mainDescription.getValue());
        // The variant's record: review status, genes, and the position rows with the significance.
        assertEquals("Reviewed by expert panel", detail.reliabilityText.getValue());
        assertEquals("CFTR", detail.genes.getValue().get(0).getString("name"));
        // The info rows are read by fixed position, so a change to their order breaks these
        // checks.
        assertEquals("7", detail.infoItems.getValue().get(0).getString("value"));
        assertEquals("rs75527207", detail.infoItems.getValue().get(2).getString("value"));
        assertTrue(detail.infoItems.getValue().get(4).getString("value").startsWith("G "));
        assertEquals("Pathogenic", detail.infoItems.getValue().get(6).getString("value"));
        assertEquals(context.getString(R.string.TXT_GROUP_RECESSIVE_TITLE), detail.inheritedTitle.getValue());
        // The ClinVar evidence, led by its accession.
        assertEquals("RCV000001009", detail.secondInfoItems.getValue().get(0).getString("value"));

        // Opening the variant adds the condition list under the LIST_BY tag.
        detail.onOpenVariant();
        shadowOf(Looper.getMainLooper()).idle();
        ConditionListFragment list = (ConditionListFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.LIST_BY.getFragmentName());
        assertNotNull(list);
        assertEquals(Boolean.FALSE, list.hasHeader.getValue());
        // Its conditions: only unlocked results are listed, and the pathogenic Mendelian ones are not yet.
        for (int i = 0; i < 1500 && !Boolean.FALSE.equals(list.hasItems.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Boolean.FALSE, list.hasItems.getValue());
    }

    @Test
    public void aMarkerListPastTheSizeLimitArrivesThroughTheHelper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        processFor("DemoUsername", 5);
        MainActivity activity = startMain();

        // Some 100 bytes a marker in a Parcel: 6000 more pass the helper's 500,000-byte limit.
        ArrayList<Announcement> markers = new ArrayList<>(Arrays.asList(
                new Announcement(1801133L, "A", "G", "GA"), new Announcement(75527207L, "A", "G", "GA")));
        // Repeats of the first marker only add size; the selected index still points at 75527207.
        for (int i = 0; i < 6000; i++) {
            markers.add(new Announcement(1801133L, "A", "G", "GA"));
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("scrollable_markers", markers);
        args.putInt("selected_index", 1);
        args.putString("category_name", context.getString(R.string.TXT_MENDELIAN_NAME));
        args.putString("condition_name", "Cystic fibrosis");
        args.putString("group", "202");
        args.putString("group_name", "");
        // The helper must flag a bundle this large; the flagged bundle is then passed to
        // navigation in place of the original.
        Bundle sent = LargeBundleHelper.prepareBundle(activity, args);
        assertTrue(LargeBundleHelper.hasSafeDataFlag(sent));
        activity.navigateTo(ScreenNavigator.MARKER_DETAIL, sent);
        shadowOf(Looper.getMainLooper()).idle();
        VariantDetailFragment detail = (VariantDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ScreenNavigator.VARIANT_DETAIL.getFragmentName());

        // The same main marker and the same evidence accession prove the markers arrived intact
        // through the helper.
        assertEquals(Long.valueOf(75527207L), detail.mainTimestamp.getValue());
        assertEquals("GA", detail.mainTitle.getValue());
        assertEquals("RCV000001009", detail.secondInfoItems.getValue().get(0).getString("value"));
    }
}
