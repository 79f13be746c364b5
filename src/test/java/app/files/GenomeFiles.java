package app.files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.GenomappDatabase;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Stored genome files as the app keeps them (".name.snps.gz" plus the ".name.gen" the app builds from it), for the tests. */
public final class GenomeFiles {
    public static final String USER = "tester";

    private GenomeFiles() {
    }

    /**
     * Fresh database and file registry for each test (both keep a static instance). Frames wait for
     * the clock (see waitFor), so the endless spinner of a progress dialog cannot keep the main
     * looper busy forever.
     */
    public static void reset() throws Exception {
        ShadowChoreographer.setPaused(true);
        Field instance = GenomappDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field registry = BackupFileRegistry.class.getDeclaredField("backupData");
        registry.setAccessible(true);
        registry.set(null, null);
    }

    public static void openDatabase(Context context) {
        GenomappDatabase.getInstance(context).ensureDatabaseOpen();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        AppPreferences.setUsername(context, USER);
    }

    /**
     * Stores a processed file: its snps backup, then the app's own update (which rebuilds the
     * results from it and writes the ".gen" backup), registered for the user with alias and gender.
     */
    public static void store(Context context, String fileName, String alias, int gender, String... snpLines) throws Exception {
        String base = fileName.substring(0, fileName.lastIndexOf('.'));
        StringBuilder text = new StringBuilder("23andme\nN/A\n");
        for (String line : snpLines) text.append(line).append('\n');
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(new File(context.getFilesDir(), "." + base + ".snps.gz")))) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        GenomappDatabase.getInstance(context).updateFeature(fileName);
        BackupFileRegistry.registerFile(context, fileName, USER, false, alias);
        BackupFileRegistry.setAlias(context, alias, fileName);
        BackupFileRegistry.setGender(context, gender, fileName);
    }

    /**
     * The store lists these products at a price and the user has bought none of them (as when
     * the store has not answered: an unknown price is not free either).
     */
    public static void unpaid(Context context, String... productIds) {
        for (String id : productIds) AppPreferences.setPrice(context, id, "2.99 \u20ac");
    }

    /** Lets the main looper and the clock run (a frame at a time) until the condition holds, up to about 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The visible fragment of this type among the activity's and its children's, once shown (null if not within ~2 s). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && !f.isHidden() && f.getView() != null) return type.cast(f);
                if (f.isAdded() && !f.isHidden()) {
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (type.isInstance(child) && child.getView() != null) return type.cast(child);
                    }
                }
            }
        }
        return null;
    }

    /** Runs the service the app asked the system to start, as the system would. */
    public static void runStartedService(Context context, Class<? extends Service> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedService();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to be started, got " + intent);
        }
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
}
