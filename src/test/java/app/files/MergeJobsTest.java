/*
 * Drives the merge tab of MainActivity from start to finish under Robolectric. Each test resets
 * the static database and registry, opens the database and stores genome files through
 * GenomeFiles. It then reaches MergeFragment by selecting the files item in the bottom navigation
 * and then the second tab. Cards are found by walking the fragment's view tree and clicked to fill
 * selectedIndices. onMergeClick asks the system to start MixingService, which runStartedService
 * then runs by hand. The tests check the purchase prompt for an unpaid multi product, where a
 * finished merge is stored and which tab it opens, and that a failed merge leaves the window
 * touchable.
 */
package app.files;

import static app.files.GenomeFiles.shown;
import static app.files.GenomeFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.services.MixingService;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 (merge): the second files tab merges the selected files through MixingService; it needs the multi product. */
@RunWith(RobolectricTestRunner.class)
public class MergeJobsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the activity gets a fresh database instance and
        // registry rather than the static ones an earlier test left; it also pauses frames so a
        // progress spinner cannot keep the looper busy.
        GenomeFiles.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the database after setup also gives the memory shadow a gigabyte free and signs
        // in GenomeFiles.USER, the user every stored file is registered under.
        GenomeFiles.openDatabase(activity);
    }

    /** The demo samples, as the demo keeps them. */
    static void storeDemoFiles(MainActivity activity) throws Exception {
        // Both demo files are stored with gender 1; they share rs7903146 with different genotypes
        // (TT against CT), and each has one variant the other lacks.
        GenomeFiles.store(activity, "demo_genome_1.gen", "Demo #1", 1, "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAG");
        GenomeFiles.store(activity, "demo_genome_2.gen", "Demo #2", 1, "rs7903146\t10\t112998590\tCT", "rs12913832\t15\t28120472\tAG");
    }

    /**
     * shown idles the looper a frame at a time until FilesTabsFragment has a view, so the second
     * tab is only requested once the tabs exist; a missing fragment fails the test instead of
     * returning null.
     */
    public static MergeFragment openMergeTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_files);
        FilesTabsFragment tabs = shown(activity, FilesTabsFragment.class);
        assertNotNull(tabs);
        tabs.showSecondTab();
        MergeFragment merge = shown(activity, MergeFragment.class);
        assertNotNull(merge);
        return merge;
    }

    /**
     * Returns an empty list while the fragment has no view, since collect adds nothing for null.
     */
    public static List<CustomFile> cards(MergeFragment merge) {
        List<CustomFile> found = new ArrayList<>();
        collect(merge.getView(), found);
        return found;
    }

    /**
     * Depth first: a CustomFile is taken whole without looking inside it, any other ViewGroup is
     * searched child by child, and other views are skipped, so cards come back in layout order.
     */
    private static void collect(View view, List<CustomFile> found) {
        if (view instanceof CustomFile) found.add((CustomFile) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void unpaidUserGetsThePurchasePromptInsteadOfMergeAndCompare() throws Exception {
        AppPreferences.setModeLogin(activity, 3);
        // Giving the multi product a price makes the app treat it as listed but not bought;
        // processing turning true is then read as the purchase prompt being up.
        GenomeFiles.unpaid(activity, "com.garlelia.genomapp.multi");
        GenomeFiles.store(activity, "kitA.gen", "Alice", 1, "rs7903146\t10\t112998590\tTT");
        GenomeFiles.store(activity, "kitB.gen", "Bob", 0, "rs7903146\t10\t112998590\tCT");
        MergeFragment merge = openMergeTab(activity);
        waitFor(() -> Boolean.TRUE.equals(merge.processing.getValue()));

        // "Buy": the store answers unpaid, so nothing is unlocked and the prompt stays.
        merge.onCreateBackup();
        // One simulated second lets any store answer arrive before the checks that the product
        // stayed locked and processing stayed true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PurchaseManager.isProductUnlocked(activity, "com.garlelia.genomapp.multi"));
        assertEquals(Boolean.TRUE, merge.processing.getValue());
    }

    @Test
    public void demoMergeOfTwoFilesBecomesTheCurrentFileAndOpensResults() throws Exception {
        AppPreferences.setModeLogin(activity, 5);
        storeDemoFiles(activity);
        MergeFragment merge = openMergeTab(activity);
        // Exactly two cards with processing false means the list loaded and no prompt is shown;
        // clicking both cards selects them, so selectedIndices holds two entries.
        waitFor(() -> cards(merge).size() == 2 && Boolean.FALSE.equals(merge.processing.getValue()));
        for (CustomFile card : cards(merge)) card.performClick();
        assertEquals(2, merge.selectedIndices.getValue().size());

        merge.onMergeClick();
        // onMergeClick only queues the start intent; runStartedService checks that the intent
        // names MixingService and runs the service, after which the app switches the bottom
        // navigation to results.
        GenomeFiles.runStartedService(activity, MixingService.class);
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        waitFor(() -> tabs.getSelectedItemId() == R.id.tab_results);
        // Without the multi product (demo included) the merge replaces the processed list.
        assertEquals("last_proccessed.lst", BackupFileRegistry.getCurrentFile(activity));
        assertTrue(new File(activity.getFilesDir(), ".last_proccessed.lst").isFile());
        // Both demo files are female, so the merge is too.
        assertEquals(1, BackupFileRegistry.getGender(activity, "last_proccessed.lst"));
    }

    @Test
    public void mergeWithAFileWhoseBackupIsGoneLeavesTheScreenTouchable() throws Exception {
        AppPreferences.setModeLogin(activity, 5);
        storeDemoFiles(activity);
        MergeFragment merge = openMergeTab(activity);
        waitFor(() -> cards(merge).size() == 2 && Boolean.FALSE.equals(merge.processing.getValue()));
        // Both backups of the second demo file are deleted after its card is listed, so the file
        // is still selectable but the merge has nothing to read for it.
        new File(activity.getFilesDir(), ".demo_genome_2.gen").delete();
        new File(activity.getFilesDir(), ".demo_genome_2.snps.gz").delete();
        for (CustomFile card : cards(merge)) card.performClick();

        merge.onMergeClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A zero mask after one idle means FLAG_NOT_TOUCHABLE is not left set on the window when
        // the merge fails.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
