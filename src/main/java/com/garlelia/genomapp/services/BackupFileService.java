/*
 * Runs a one-shot background job that backs up the SNPs table under names passed as intent extras,
 * then drops the table. onStartCommand sets the making-backup preference, takes a partial wake
 * lock and stores the extras before handing the work to the shared executor. When the work ends,
 * stopService clears the preference, and the wake lock is released on the main thread through a
 * Handler.
 */
package com.garlelia.genomapp.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.garlelia.genomapp.auxiliary.GenomappApp;

import app.analytics.GenomappDatabase;

import app.main.AppPreferences;

public class BackupFileService extends Service {

    private PowerManager.WakeLock wakeLock = null;

    private String defaultSnpsName;
    private String selectedFile;
    private String selectedProvider;

    private void startBackgroundTask() {
        Handler h = new Handler(Looper.getMainLooper());
        GenomappApp.getExecutor().execute(() -> performBackup(h));
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void performBackup(Handler h) {
        GenomappDatabase.getInstance(this).backupSnpsTable(defaultSnpsName, selectedProvider, selectedFile);
        // The drop comes after the backup, so the table's rows are copied before it is removed.
        GenomappDatabase.getInstance(this).dropSnpsTable();

        stopService();
        h.post(this::releaseWakeLock);
    }

    private void stopService() {
        stopForeground(true);
        stopSelf();

        AppPreferences.setMakingBackup(this, false);
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AppPreferences.setMakingBackup(this, true);

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::ProcessFileWakelock");
        wakeLock.acquire();

        defaultSnpsName = intent.getStringExtra("default_snps_name");
        selectedFile = intent.getStringExtra("selected_file");
        selectedProvider = intent.getStringExtra("selected_provider");

        startBackgroundTask();

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Removing the task from recents also stops the service and resets the making-backup flag.
        stopService();
    }
}
