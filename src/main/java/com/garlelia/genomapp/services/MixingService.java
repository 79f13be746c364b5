/*
 * Runs the merge as a foreground service. onStartCommand takes a wake lock, reads the selected
 * indexes, the file list, a starting gender and the count of stored backups, posts the
 * notification and queues runMixing on the shared executor. mixFiles first updates every selected
 * file not yet marked updated and computes a combined gender. It then restores the first file into
 * the "user" table and merges each further file into it through "user_1", before backing up and
 * registering the merged table. Outcomes reach the main thread through a Handler, where the
 * service stops, broadcasts and releases the wake lock.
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
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import app.category.PurchaseManager;

import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;

import app.main.RecentConditions;
import app.main.BackupFileRegistry;
import app.main.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Merges several stored genome files into one, registers it as the current file and broadcasts
 * "notifMixingFilesSuccess", or "notifMixingFilesError" when the merge fails.
 */
public class MixingService extends Service {

    private PowerManager.WakeLock wakeLock = null;

    /**
     * Each entry of selected is an index into filteredFiles, whose bundles carry the stored file
     * name under "file_name".
     */
    private ArrayList<Integer> selected;
    private ArrayList<Bundle> filteredFiles;

    /**
     * Read from the intent, but computeGender overwrites it before it is broadcast.
     */
    private int mixedGender;
    private int numBackupFiles;

    private String backupFileName;

    private void startMixingTask() {
        Handler h = new Handler(Looper.getMainLooper());
        GenomappApp.getExecutor().execute(() -> runMixing(h));
    }

    /**
     * Folds the genders of the selected files into one value, where -1 means unknown or mixed. Any
     * -1, or a 0 and a 1 together, ends the loop at -1. For example, genders 0, 0 give 0, while 1,
     * 0 give 1 after the first step and then -1. Values other than -1, 0 and 1 are skipped, and an
     * empty selection leaves -1.
     */
    private void computeGender() {
        mixedGender = -1;

        for (int i = 0; i < selected.size(); i++) {
            int index = selected.get(i);
            int gender = BackupFileRegistry.getGender(this, filteredFiles.get(index).getString("file_name"));

            if (gender == -1) {
                mixedGender = -1;
                break;
            } else if (gender == 0) {
                if (mixedGender == 1) {
                    mixedGender = -1;
                    break;
                } else {
                    mixedGender = 0;
                }
            } else if (gender == 1) {
                if (mixedGender == 0) {
                    mixedGender = -1;
                    break;
                } else {
                    mixedGender = 1;
                }
            }
        }
    }

    /**
     * Any exception from mixFiles is logged and turned into the error broadcast on the main
     * thread. The return keeps the success post from also running.
     */
    private void runMixing(Handler h) {
        try {
            mixFiles();
        } catch (Exception e) {
            CrashLogger.logGenome("Mixing files failed: " + e);
            h.post(() -> {
                stopService();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("notifMixingFilesError"));
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            });
            return;
        }
        h.post(this::sendResult);
    }

    /**
     * mixPreviousResults holds the names merged so far. So when a third file is merged, the first
     * side is logged as, for example, ".a & .b".
     */
    private void logConflicts(StringBuilder mixPreviousResults, String backupName, List<Bundle> conflicts) {
        CrashLogger.logGenome("Conflicts detected (" + conflicts.size() + "):");
        for (int i = 0; i < conflicts.size(); i ++) {

            Bundle compareReportBundle = conflicts.get(i);

            long rs = compareReportBundle.getLong("rs");
            String genotype = compareReportBundle.getString("genotype_1");
            String genotype_2 = compareReportBundle.getString("genotype_2");

            CrashLogger.logGenome("For RS " + rs + " File " + mixPreviousResults +  " shows genotype " + genotype + " and File " + backupName + " shows genotype " +genotype_2);
        }
    }

    private void mixFiles() {
        CrashLogger.logGenome("Mixing files");
        backupFiles();
        computeGender();
        // At least one index must be selected, since the first one is read unconditionally.
        int index = selected.get(0);
        Bundle bundle = filteredFiles.get(index);
        // Stored backups are addressed with a leading dot before the file name.
        StringBuilder mixPreviousResults = new StringBuilder("." + bundle.getString("file_name"));
        CrashLogger.logGenome(mixPreviousResults.toString());
        GenomappDatabase.getInstance(MixingService.this).restoreUserTable("user", mixPreviousResults.toString());

        for (int i = 1; i < selected.size(); i++) {
            int index_1 = selected.get(i);
            String backupName = "." + filteredFiles.get(index_1).getString("file_name");
            CrashLogger.logGenome(backupName);
            GenomappDatabase.getInstance(this).restoreUserTable("user_1", backupName);
            // Each round restores the next file into "user_1" and merges it into "user", so "user"
            // accumulates all files. The returned conflicts are only logged.
            List<Bundle> conflicts = GenomappDatabase.getInstance(this).mergeUserTables();
            logConflicts(mixPreviousResults, backupName, conflicts);


            mixPreviousResults.append(" & ").append(backupName);
        }

        String mixedFileName;
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // The fixed name ".last_proccessed.lst" is used when the multi product is locked, in demo
        // mode, or once 10 or more backups exist. Otherwise the name is ".merged_" plus a 14-digit
        // timestamp plus ".gen".
        if (!PurchaseManager.isProductUnlocked(MixingService.this, "com.garlelia.genomapp.multi") || AppPreferences.isDemo(MixingService.this) || numBackupFiles >= 10) {
            mixedFileName = ".last_proccessed.lst";
        } else {
            mixedFileName = (".merged_" + timestamp + ".gen")
                    .replace(" ", "_");
        }

        // The name returned by the backup call, not mixedFileName, is what gets registered and
        // broadcast.
        backupFileName = GenomappDatabase.getInstance(MixingService.this).backupUserTable(
                mixedFileName, "merged", "N/A");


        // The merged file then becomes the current file with the combined gender, and report
        // groups and recent conditions are rebuilt from it.
        GenomappDatabase.getInstance(MixingService.this).dropSnpsTable();
        BackupFileRegistry.registerFile(MixingService.this, backupFileName,
                AppPreferences.getUsername(MixingService.this), true, "");
        BackupFileRegistry.setCurrentFile(MixingService.this, backupFileName);
        BackupFileRegistry.setGender(MixingService.this, mixedGender, backupFileName);
        ReportGroups.rebuildGroups(MixingService.this);
        RecentConditions.clearRecent(this);
    }

    private void sendResult() {
        stopService();

        Intent intent = new Intent("notifMixingFilesSuccess");
        intent.putExtra("mixed_gender", mixedGender);
        intent.putExtra("file_backup_name", backupFileName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    private void backupFiles() {
        for (int i = 0; i < selected.size(); i++) {
            int index = selected.get(i);
            String fileName = filteredFiles.get(index).getString("file_name");

            // Only files not yet marked updated go through updateFeature, so repeated merges skip
            // that work.
            if (!BackupFileRegistry.isUpdated(this, fileName)) {
                GenomappDatabase.getInstance(this).updateFeature(fileName);
            }
        }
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
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::MixingWakelock");
        wakeLock.acquire();

        selected = intent.getIntegerArrayListExtra("selected");
        filteredFiles = intent.getParcelableArrayListExtra("filtered_files");
        mixedGender = intent.getIntExtra("mixed_gender", -1);
        numBackupFiles = intent.getIntExtra("num_backup_files", 0);

        Intent notificationIntent = new Intent(this, UiPreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent ip = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(ContextCompat.getColor(this, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(getResources().getString(R.string.TXT_MIXINGFILES_NOTIF))
                .setContentIntent(ip)
                .build();

        // Android 14 and later need the data sync type passed to startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        else {
            startForeground(1, notification);
        }

        startMixingTask();

        return START_NOT_STICKY;
    }
}
