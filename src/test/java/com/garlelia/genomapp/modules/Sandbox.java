package com.garlelia.genomapp.modules;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.GenomappDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Per-test setup of the sign-in tests: what outlives one test's Application in the shared sandbox is cleared. */
public final class Sandbox {
    private Sandbox() {
    }

    public static void fresh() throws Exception {
        // the view-model factory and the database keep the first test's Application
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(GenomappDatabase.class, "instance");
        // frames only when the clock moves: the loading spinners animate without end
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper for a few frames (a frame lifts the layout barrier that holds back posted work). */
    public static void settle() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
