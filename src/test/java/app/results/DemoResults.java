package app.results;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.ActionCallback;
import app.analytics.GenomappDatabase;
import app.main.SnpFileImporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

/** Test support: a fresh database holding the results of the demo genome, processed as the app does. */
public final class DemoResults {
    private DemoResults() {
    }

    public static void process(AppCompatActivity activity) throws Exception {
        Field instance = GenomappDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        GenomappDatabase.getInstance(activity).ensureDatabaseOpen();

        File genome = new File(activity.getFilesDir(), "genome_demo.txt");
        try (InputStream in = activity.getAssets().open("genome_demo.txt"); OutputStream out = new FileOutputStream(genome)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        new SnpFileImporter("genome_demo.txt", activity).importFile(genome.getPath(), new ActionCallback() {
            @Override public void onIndex(int index) { }
            @Override public void onText(String message) { throw new IllegalStateException(message); }
            @Override public void onDone() { }
        });
        GenomappDatabase.getInstance(activity).rebuildUserTable();
    }
}
