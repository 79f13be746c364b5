/*
 * Runs MixingService directly on files stored in setup and checks the broadcast and files it
 * leaves. setUp stores three files: kitA and kitB with gender 1 and a shared variant rs7903146 (TT
 * against CT), and kitC with gender 0. mix turns file names into indices of the database's feature
 * list, starts the service with that list and the indices, and waits for the success broadcast.
 * The first name given is the merge base. The tests then read the mixed_gender extra, or compare
 * rows of the .gen backups against .last_proccessed.lst.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.GenomappDatabase;
import app.main.BackupFileRegistry;

import com.garlelia.genomapp.services.MixingService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MixingService's rules: the merged gender and the merged results (MergeJobsTest: where the merge is stored). */
@RunWith(RobolectricTestRunner.class)
public class MergeRulesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        // The database keeps the first context it gets as its activity.
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenomeFiles.openDatabase(context);
        GenomeFiles.store(context, "kitA.gen", "Alice", 1, "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAA");
        GenomeFiles.store(context, "kitB.gen", "Ana", 1, "rs7903146\t10\t112998590\tCT", "rs12913832\t15\t28120472\tAG");
        GenomeFiles.store(context, "kitC.gen", "Bob", 0, "rs9923231\t16\t31096368\tCT");
    }

    /** Runs the service on the named files (first one is the base) and returns its broadcast. */
    private Intent mix(String... names) throws InterruptedException {
        // Indices point into this list, so the same list is passed as filtered_files; names are
        // added in the order given, which puts the base first, and a name not in the list adds
        // nothing.
        List<Bundle> files = GenomappDatabase.getInstance(context).listFeatureFiles();
        ArrayList<Integer> selected = new ArrayList<>();
        for (String name : names) {
            for (int i = 0; i < files.size(); i++) if (files.get(i).getString("file_name").equals(name)) selected.add(i);
        }
        List<Intent> done = new ArrayList<>();
        // Each call registers its own receiver and collects into its own list, then returns the
        // first success broadcast that list got.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("notifMixingFilesSuccess"));
        Intent start = new Intent(context, MixingService.class)
                .putIntegerArrayListExtra("selected", selected)
                .putParcelableArrayListExtra("filtered_files", new ArrayList<>(files))
                .putExtra("num_backup_files", files.size());
        // startCommand runs the service's start on this thread; waitFor then idles the looper a
        // frame at a time until the broadcast arrives (up to about 15 s), and the extra idle lets
        // queued main-thread work finish.
        Robolectric.buildService(MixingService.class, start).create().startCommand(0, 1);
        GenomeFiles.waitFor(() -> !done.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return done.get(0);
    }

    @Test
    public void genderIsKeptOnlyWhenEveryFileAgrees() throws Exception {
        // -2 is only the default for a missing extra. A and B are both 1, giving 1; A (1) and C
        // (0) disagree, giving -1; after B is set to -1 the same pair disagrees and gives -1.
        assertEquals(1, mix("kitA.gen", "kitB.gen").getIntExtra("mixed_gender", -2));
        assertEquals(-1, mix("kitA.gen", "kitC.gen").getIntExtra("mixed_gender", -2));
        BackupFileRegistry.setGender(context, -1, "kitB.gen");
        assertEquals(-1, mix("kitA.gen", "kitB.gen").getIntExtra("mixed_gender", -2));
    }

    @Test
    public void theMergeKeepsTheBaseGenotypeAndAddsWhatOnlyTheOthersHave() throws Exception {
        // With the multi product priced and unbought, the merge goes to last_proccessed.lst, the
        // file read below.
        GenomeFiles.unpaid(context, "com.garlelia.genomapp.multi");
        mix("kitA.gen", "kitB.gen");
        String base = String.join("\n", Files.readAllLines(new File(context.getFilesDir(), ".kitA.gen").toPath()));
        String other = String.join("\n", Files.readAllLines(new File(context.getFilesDir(), ".kitB.gen").toPath()));
        List<String> merged = Files.readAllLines(new File(context.getFilesDir(), ".last_proccessed.lst").toPath());
        // The merge must have more lines than the base, since kitB adds variants that kitA lacks.
        assertTrue(merged.size() > base.split("\n").length);
        // Every result row of the base stays; rows of the second file for other variants are added.
        for (String row : base.split("\n")) {
            String[] cols = row.split("\t");
            if (cols.length >= 14) assertTrue(contains(merged, cols[2], cols[3], cols[4]));
        }
        for (String row : other.split("\n")) {
            String[] cols = row.split("\t");
            // A kitB row is only required when its rs number appears nowhere in kitA as a
            // tab-bounded field; for example, rs12913832 must be added, while rs7903146 need not
            // be.
            if (cols.length >= 14 && !base.contains("\t" + cols[4] + "\t")) assertTrue(contains(merged, cols[2], cols[3], cols[4]));
        }
        for (String row : merged) {
            String[] cols = row.split("\t");
            // rs7903146 is in both files, so every merged result row for it must carry the base's
            // TT, not kitB's CT.
            if (cols.length >= 14 && cols[4].equals("7903146")) assertEquals("TT", cols[3]);
        }
        // The second file's backup must still be in the files directory after the merge.
        assertTrue(Arrays.asList(context.getFilesDir().list()).contains(".kitB.gen"));
    }

    /**
     * Result rows are those with at least 14 tab-separated columns; a row matches when columns 2,
     * 3 and 4 equal trait, genotype and rs number.
     */
    private static boolean contains(List<String> rows, String trait, String genotype, String rsid) {
        for (String row : rows) {
            String[] cols = row.split("\t");
            if (cols.length >= 14 && cols[2].equals(trait) && cols[3].equals(genotype) && cols[4].equals(rsid)) return true;
        }
        return false;
    }
}
