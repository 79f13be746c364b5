/*
 * Compares two stored genome files in the background, running as a foreground service whose
 * notification reopens the launcher activity. onStartCommand takes a wake lock, reads the two file
 * names, starts the foreground notification and queues runComparison on the shared executor. That
 * method computes results and conflicts, writes them to a hidden comparison file, registers it,
 * and then posts sendResults to the main thread. sendResults stops the service, broadcasts the
 * results and conflicts locally under "notifCompareFilesSuccess" and releases the wake lock.
 */
package com.garlelia.genomapp.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;

import app.main.AppPreferences;
import app.main.BackupFileRegistry;

import app.model.NotificationData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ComparisonService extends Service {

    private PowerManager.WakeLock wakeLock = null;

    private String file1Name;
    private String file2Name;

    /**
     * Both fields are written on the executor thread and read in sendResults only after the post
     * to the main thread, so they are set before being sent.
     */
    private Bundle results;
    private ArrayList<NotificationData> conflicts;

    private void sendResults() {
        stopService();

        Intent intent = new Intent("notifCompareFilesSuccess");
        intent.putExtra("results", results);
        intent.putParcelableArrayListExtra("conflicts", conflicts);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void runComparison(Handler h) {
        CrashLogger.logGenome("INIT COMPARING PROCESS");

        results = GenomappDatabase.getInstance(this).compareFeatures(file1Name, file2Name);
        conflicts = GenomappDatabase.getInstance(this).queryConflictingSnps();

        // The pattern yields 14 digits, giving a name of ".comparison_" followed by those digits
        // and ".cmp". The database write keeps the leading dot, and substring(1) strips it for the
        // registry calls.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String compareBackup = ".comparison_" + timestamp + ".cmp";
        GenomappDatabase.getInstance(this).writeCompareBackup(compareBackup, results, conflicts, file1Name, file2Name);
        BackupFileRegistry.registerFile(ComparisonService.this, compareBackup.substring(1), AppPreferences.getUsername(this), false, "N/A");
        BackupFileRegistry.setGender(ComparisonService.this, -1, compareBackup.substring(1));

        CrashLogger.logGenome("END COMPARING PROCESS");
        h.post(this::sendResults);
    }

    private void startComparisonTask() {
        Handler h = new Handler(Looper.getMainLooper());
        GenomappApp.getExecutor().execute(() -> runComparison(h));
    }

    private void stopService() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::ComparisonWakelock");
        wakeLock.acquire();

        file1Name = intent.getStringExtra("file_1");
        file2Name = intent.getStringExtra("file_2");

        Intent notificationIntent = new Intent(this, UiPreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // FLAG_IMMUTABLE gives the PendingIntent the mutability flag that newer Android releases
        // require. FLAG_UPDATE_CURRENT refreshes any existing intent with request code 0.
        PendingIntent ip = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(ContextCompat.getColor(this, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(getResources().getString(R.string.TXT_COMPARINGFILE_NOTIF))
                .setContentIntent(ip)
                .build();

        // From Android 14 a foreground service type must be passed, and data sync is declared
        // here. Older releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        else {
            startForeground(1, notification);
        }

        startComparisonTask();

        return START_NOT_STICKY;
    }
}
