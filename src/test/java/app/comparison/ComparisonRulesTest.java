package app.comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.GenomappDatabase;
import app.files.GenomeFiles;
import app.main.BackupFileRegistry;
import app.model.NotificationData;

import com.garlelia.genomapp.services.ComparisonService;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ComparisonService's rules: what counts as shared and as a conflict, and the stored comparison file. */
@RunWith(RobolectricTestRunner.class)
public class ComparisonRulesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        GenomeFiles.reset();
        // The database keeps the first context it gets as its activity.
        context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenomeFiles.openDatabase(context);
        GenomeFiles.store(context, "kitA.gen", "Alice", 1,
                "rs7903146\t10\t112998590\tTT", "rs1800562\t6\t26092913\tAG", "rs12913832\t15\t28120472\tAA", "rs75527207\t7\t117587778\tGA");
        GenomeFiles.store(context, "kitB.gen", "Bob", 0,
                "rs7903146\t10\t112998590\tCT", "rs1800562\t6\t26092913\tGA", "rs12913832\t15\t28120472\tAA", "rs9923231\t16\t31096368\tCT");
    }

    private Intent compare(String first, String second) throws InterruptedException {
        List<Intent> done = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("notifCompareFilesSuccess"));
        Intent start = new Intent(context, ComparisonService.class).putExtra("file_1", first).putExtra("file_2", second);
        Robolectric.buildService(ComparisonService.class, start).create().startCommand(0, 1);
        GenomeFiles.waitFor(() -> !done.isEmpty());
        return done.get(0);
    }

    @Test
    public void sharedVariantsAreCountedOnceAndOnlyDifferentGenotypesConflict() throws Exception {
        Intent result = compare("kitA.gen", "kitB.gen");
        Bundle counts = result.getBundleExtra("results");
        assertEquals(4, counts.getLong("all_file_1"));
        assertEquals(4, counts.getLong("all_file_2"));
        assertEquals(3, counts.getLong("common"));
        ArrayList<NotificationData> conflicts = result.getParcelableArrayListExtra("conflicts");
        // TT/CT conflicts; AG/GA and AA/AA do not.
        assertEquals(1, conflicts.size());
        assertEquals(7903146L, conflicts.get(0).getId());
    }

    @Test
    public void theComparisonIsStoredAsAComparisonFileThatReadsBackTheSame() throws Exception {
        Intent result = compare("kitA.gen", "kitB.gen");
        String[] stored = context.getFilesDir().list((dir, name) -> name.startsWith(".comparison_") && name.endsWith(".cmp"));
        assertEquals(1, stored.length);
        String name = stored[0].substring(1);
        assertEquals(-1, BackupFileRegistry.getGender(context, name));
        assertTrue(BackupFileRegistry.getAlias(context, name).startsWith(context.getString(com.garlelia.genomapp.R.string.TXT_MULTIFILE_COMPARISON)));
        android.util.Pair<Bundle, ArrayList<NotificationData>> back = GenomappDatabase.getInstance(context).restoreCompareFile(name);
        assertEquals(result.getBundleExtra("results").getLong("common"), back.first.getLong("common"));
        assertEquals("kitA.gen", back.first.getString("name_1"));
        assertEquals(1, back.second.size());
    }
}
