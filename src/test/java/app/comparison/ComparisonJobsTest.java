/*
 * Exercises the two-file comparison flow against a reset database holding two small demo genomes
 * that share two rs identifiers. One test starts on the merge tab, selects both cards and
 * compares, then runs the started service by hand and checks the counts and the conflicts list.
 * Another test starts the comparison from navigation arguments, checks that the result is saved in
 * the files directory and registered, and reopens it from that file without starting a service.
 * The last test leaves during a comparison and checks that the window accepts touches again.
 */
package app.comparison;

import static app.files.GenomeFiles.shown;
import static app.files.GenomeFiles.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import app.files.GenomeFiles;
import app.files.MergeJobsTest;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.ScreenNavigator;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.fragments.ConflictsListFragment;
import com.garlelia.genomapp.modules.container.MainActivity;
import com.garlelia.genomapp.services.ComparisonService;
import com.garlelia.genomapp.uilibrary.componentslibrary.CustomFile;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 (compare): two files compared by ComparisonService on COMPARISON, then their conflicts on COMPARISON_SUMMARY. */
@RunWith(RobolectricTestRunner.class)
public class ComparisonJobsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the activity is built and the database is opened, so the files
        // stored below are the starting state of each test.
        GenomeFiles.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GenomeFiles.openDatabase(activity);
        AppPreferences.setModeLogin(activity, 5);
        // Each row is a tab-separated rs identifier, chromosome, position and genotype. rs7903146
        // and rs1800562 are in both files and the other two are in one file each, which gives the
        // later counts of 3, 3 and 2 in common.
        GenomeFiles.store(activity, "demo_genome_1.gen", "Demo #1", 1,
                "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAG", "rs12913832\t15\t28120472\tAG");
        GenomeFiles.store(activity, "demo_genome_2.gen", "Demo #2", 0,
                "rs7903146\t10\t112998590\tCT", "rs1800562\t6\t26092913\tGA", "rs9923231\t16\t31096368\tCT");
    }

    @Test
    public void comparingTwoSelectedFilesShowsTheCountsAndTheirConflicts() throws Exception {
        app.files.MergeFragment merge = MergeJobsTest.openMergeTab(activity);
        waitFor(() -> MergeJobsTest.cards(merge).size() == 2);
        // Both cards are clicked so that two files are selected when compare is pressed.
        for (CustomFile card : MergeJobsTest.cards(merge)) card.performClick();
        merge.onCompareClick();

        ComparisonFragment comparison = shown(activity, ComparisonFragment.class);
        assertNotNull(comparison);
        // Robolectric only records a started service and does not run it. This helper runs the
        // ComparisonService the screen started, which fills in the counts.
        GenomeFiles.runStartedService(activity, ComparisonService.class);
        // commonCount stays null until the service has delivered its result, so polling it waits
        // for the comparison to end.
        waitFor(() -> comparison.commonCount.getValue() != null);
        assertEquals("3", comparison.file1Count.getValue());
        assertEquals("3", comparison.file2Count.getValue());
        assertEquals("2", comparison.commonCount.getValue());

        comparison.onConflictsClicked();
        ConflictsListFragment conflicts = shown(activity, ConflictsListFragment.class);
        assertNotNull(conflicts);
        // TT against CT differs; AG against GA is the same genotype.
        assertEquals(1, conflicts.adapter.getValue().getCount());
        // The conflict's id is the numeric part of its rs identifier: rs7903146 gives 7903146.
        assertEquals(7903146L, conflicts.adapter.getValue().getItem(0).getId());
        assertTrue(conflicts.firstLabel.getValue().endsWith(comparison.file1Name));
    }

    @Test
    public void aStoredComparisonReopensWithoutComparingAgain() throws Exception {
        Bundle args = new Bundle();
        // An empty backup_file with two file names asks for a new comparison of those files.
        args.putString("backup_file", "");
        args.putString("file_1", "demo_genome_1.gen");
        args.putString("file_2", "demo_genome_2.gen");
        activity.navigateTo(ScreenNavigator.COMPARISON, args);
        GenomeFiles.runStartedService(activity, ComparisonService.class);
        ComparisonFragment first = shown(activity, ComparisonFragment.class);
        waitFor(() -> first.commonCount.getValue() != null);
        // The result is saved as a hidden .comparison_ file ending in .cmp in the files directory,
        // and exactly one must exist.
        String[] stored = activity.getFilesDir().list((dir, name) -> name.startsWith(".comparison_") && name.endsWith(".cmp"));
        assertEquals(1, stored.length);
        // Listed among the files as a comparison, with no gender.
        assertEquals(-1, BackupFileRegistry.getGender(activity, stored[0].substring(1)));
        assertTrue(BackupFileRegistry.getAlias(activity, stored[0].substring(1)).startsWith(activity.getString(R.string.TXT_MULTIFILE_COMPARISON)));

        Bundle again = new Bundle();
        // This time only backup_file is given and both names are empty, so the screen must read
        // the counts and names from the stored file.
        again.putString("backup_file", stored[0].substring(1));
        again.putString("file_1", "");
        again.putString("file_2", "");
        activity.navigateTo(ScreenNavigator.COMPARISON, again);
        ComparisonFragment reopened = shown(activity, ComparisonFragment.class);
        waitFor(() -> reopened.commonCount.getValue() != null);
        assertEquals("2", reopened.commonCount.getValue());
        assertEquals("demo_genome_1.gen", reopened.name1Label.getValue());
        // Reopening started no service, and the stored file is still in place afterwards.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertTrue(new File(activity.getFilesDir(), stored[0]).isFile());
    }

    @Test
    public void leavingARunningComparisonLeavesTheScreenTouchable() throws Exception {
        Bundle args = new Bundle();
        args.putString("backup_file", "");
        args.putString("file_1", "demo_genome_1.gen");
        args.putString("file_2", "demo_genome_2.gen");
        activity.navigateTo(ScreenNavigator.COMPARISON, args);
        assertNotNull(shown(activity, ComparisonFragment.class));

        // Back while the service is still comparing; the screen goes once its fade-out ends.
        activity.onBackPressed();
        // 120 steps of 16 ms move the looper about 1.9 s forward, frame by frame, so the fade-out
        // animation can run to its end.
        for (int i = 0; i < 120; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // FLAG_NOT_TOUCHABLE must be cleared once the screen is gone. If the mask were nonzero,
        // the window would ignore every touch.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
