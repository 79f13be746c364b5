/*
 * Single-instance Executor that posts each command to a Handler on the main looper, so commands
 * run later on the UI thread in posting order, even when submitted from it.
 */
package app.concurrent;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }

}
