package app.results;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.ActionCallback;
import app.analytics.GenomappDatabase;
import app.main.AppPreferences;
import app.main.SnpFileImporter;

import com.garlelia.genomapp.modules.container.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * Test support: a fresh database holding the results of the demo genome, processed as the app does. The screen tests
 * on those results extend it: the stand-in server runs for the class, and they share starting, waiting and finding.
 */
public class DemoResults {
    protected DemoResults() {
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    /** Signs this user in with this login mode and processes the demo genome for them. */
    public static void processFor(String user, int loginMode) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setUsername(context, user);
        AppPreferences.setModeLogin(context, loginMode);
        process(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** Lets the main looper run until the condition holds, up to about 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first view of this type in the tree under v, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The top of v, in px, on the screen laid out at 1080 x 1920 px (scroll containers at their start). */
    public static int topOnScreen(View screen, View v) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        int top = 0;
        for (View p = v; p != screen; p = (View) p.getParent()) top += p.getTop() - ((View) p.getParent()).getScrollY();
        return top;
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
