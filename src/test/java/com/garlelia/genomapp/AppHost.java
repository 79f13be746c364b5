package com.garlelia.genomapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.fileprocess.PickedDocuments;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/**
 * The start command (README): launches the manifest's MAIN/LAUNCHER activity under Robolectric, then runs the steps
 * given in -Dsteps (separated by ';'): tap:TEXT-OR-VIEW-ID (or content description; a clickable one first; or a data binding's view field, for a view with neither; a disabled one is not tapped), type:VIEW-ID=TEXT, swipe (the pager to its next page),
 * pick:FILE (answers the document picker with that file, or the save picker with the file to write), back, wait:MS. After the start and after
 * each step it prints the visible texts of the screen, an activity started for another app, the latest toast and what the stand-in server
 * received, and writes a PNG screenshot to -Dshots (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private final StringBuilder started = new StringBuilder();
    private Toast toast;
    private String installations = "";
    private int events, issues;

    /** Before Robolectric creates the app, so that its start-up jobs reach the stand-in server. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestKeyStore.install();
        System.out.println("stand-in server on port " + StandinServer.start(Integer.getInteger("port", 0)));
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    @Test
    public void run() throws Exception {
        // frames run as the clock moves, so that endless animations don't hold the looper
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // a device with free memory (Robolectric's reports none, and the app refuses files larger than that)
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            Activity a = current();
            View root = screen(a);
            if (step.equals("back")) {
                if (root == a.getWindow().getDecorView()) a.onBackPressed(); else ShadowDialog.getLatestDialog().dismiss();
            } else if (step.startsWith("tap:")) {
                View v = find(root, step.substring(4), true);
                if (v == null) v = find(root, step.substring(4), false);
                if (v == null) v = bound(root, step.substring(4));
                if (v == null) throw new IllegalArgumentException("no view: " + step);
                View row = v;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) (row = v).getParent();
                if (!v.isEnabled()) {
                    started.append("   disabled: ").append(step).append('\n');
                } else if (v instanceof AdapterView && row != v) {
                    // a list's row: the list's item click for that row
                    AdapterView<?> list = (AdapterView<?>) v;
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View field = find(root, kv[0], false);
                if (field == null) throw new IllegalArgumentException("no view: " + step);
                while (!(field instanceof EditText)) field = ((ViewGroup) field).getChildAt(0);
                ((EditText) field).setText(kv[1]);
            } else if (step.equals("swipe")) {
                ViewPager2 pager = (ViewPager2) findPager(root);
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            } else if (step.startsWith("pick:")) {
                File f = new File(step.substring(5));
                ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
                while (!String.valueOf(request.intent.getAction()).matches(Intent.ACTION_OPEN_DOCUMENT + "|" + Intent.ACTION_CREATE_DOCUMENT)) request = shadowOf(a).getNextStartedActivityForResult();
                // the save picker (ACTION_CREATE_DOCUMENT) is answered with the file to write
                Intent picked = new Intent().setData(Intent.ACTION_CREATE_DOCUMENT.equals(request.intent.getAction())
                        ? Uri.fromFile(f.getAbsoluteFile()) : PickedDocuments.add(a, f.getName(), Files.readAllBytes(f.toPath())));
                shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, picked);
            } else if (step.startsWith("wait:")) {
                settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(step);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(c, intent).setup());
    }

    private Activity current() {
        while (stack.peek() != null && stack.peek().get().isFinishing() && stack.size() > 1) stack.pop();
        return stack.peek().get();
    }

    /** The showing dialog's window if there is one, else the activity's. */
    private static View screen(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    /** Lets the main looper and the app's background work run, follows the activities that get started and runs the services. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) open(next);
            // an activity of another app (share chooser, browser): printed after the step
            if (next != null && next.getComponent() == null) {
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                started.append("   started: ").append(next.getAction()).append(' ').append(next.getData()).append(inner == null ? ""
                        : " -> " + inner.getAction() + " " + inner.getType() + " " + inner.getParcelableExtra(Intent.EXTRA_STREAM)).append('\n');
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void show(String step) throws Exception {
        settle(Long.getLong("settle", 1500));
        Activity a = current();
        View root = screen(a);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + step + " -> " + a.getClass().getSimpleName() + "\n" + texts + started);
        started.setLength(0);
        if (ShadowToast.getLatestToast() != toast) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toast = ShadowToast.getLatestToast();
        // what the stand-in server received since the step before
        String installations = String.valueOf(StandinServer.store().installations().values());
        if (!installations.equals(this.installations)) System.out.println("   server: installations " + (this.installations = installations));
        List<Map<String, Object>> events = StandinServer.store().events(), issues = StandinServer.store().issues();
        if (events.size() > this.events) System.out.println("   server: events " + events.subList(this.events, this.events = events.size()));
        if (issues.size() > this.issues) System.out.println("   server: issues " + issues.subList(this.issues, this.issues = issues.size()));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.append("   ").append(t.toString().trim().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View findPager(View v) {
        if (v instanceof ViewPager2) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findPager(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view held in the field {@code key} of the data binding of {@code v} or of a view under it. */
    private static View bound(View v, String key) throws Exception {
        Method getBinding = ViewDataBinding.class.getDeclaredMethod("getBinding", View.class);
        getBinding.setAccessible(true);
        Object binding = getBinding.invoke(null, v);
        for (Class<?> c = binding == null ? ViewDataBinding.class : binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                field.setAccessible(true);
                View f = (View) field.get(binding);
                return f != null && f.isShown() ? f : null;
            } catch (NoSuchFieldException ignored) {
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = bound(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first view named {@code key} by its id, text or content description; with {@code clickable}, only a clickable one by text or description. */
    private static View find(View v, String key, boolean clickable) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v;
            } catch (RuntimeException ignored) {
            }
        }
        if ((!clickable || v.isClickable()) && (v instanceof TextView && key.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())
                || key.equalsIgnoreCase(String.valueOf(v.getContentDescription()).replaceAll("\\s+", " ").trim()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key, clickable);
                if (f != null) return f;
            }
        }
        return null;
    }
}
