/*
 * Exports one PDF report as a started foreground service. onStartCommand copies the intent extras
 * into fields, holds a partial wake lock and a notification, then runs generatePdf on the app
 * executor. The outcome is posted back to the main looper. There, broadcastResult stops the
 * service, sends notifPDFTaskSuccess with the flag is_pdf_export_succeed, and releases the lock.
 */
package com.garlelia.genomapp.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import java.util.ArrayList;
import java.util.List;

import report.PdfExporter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SinglePDFService extends Service {

    /**
     * Created on the first start only and reused afterwards; it is acquired on every start and
     * released in broadcastResult.
     */
    private PowerManager.WakeLock wakeLock = null;
    private String fileName;
    private String conditionName, categoryName, categoryVisualName, groupName, group;
    /**
     * Per-section print flags, in the order of the sections_to_print array extra.
     */
    private List<Boolean> sectionsToPrint;

    /**
     * Boxes each element in order; an empty array gives an empty list.
     */
    private List<Boolean> toBooleanList(boolean[] array) {
        List<Boolean> list = new ArrayList<>();

        for (boolean b : array) {
            list.add(b);
        }

        return list;
    }

    private void broadcastResult(boolean success) {
        // Always runs on the main thread through the handler post. The action name is the same for
        // both outcomes, so receivers read the boolean to tell success from failure.
        stopTask();
        Intent notification = new Intent("notifPDFTaskSuccess");
        notification.putExtra("is_pdf_export_succeed", success);
        LocalBroadcastManager.getInstance(this).sendBroadcast(notification);

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    private void generatePdf(Handler handler) {
        // Becomes true only when both exportPdf and storeFile return without throwing; any
        // exception from either leaves it false and is swallowed.
        boolean success = false;

        try {
            PdfExporter.exportPdf(conditionName, categoryName, categoryVisualName, groupName, group, sectionsToPrint, this);
            PdfExporter.storeFile(fileName, this);
            success = true;
        } catch (Exception e) { }

        // Copied into an effectively final local because the lambda cannot capture success, which
        // is reassigned above.
        boolean result = success;
        handler.post(() -> broadcastResult(result));
    }

    private void startExport() {
        Handler handler = new Handler(Looper.getMainLooper());

        GenomappApp.getExecutor().execute(() -> {
            generatePdf(handler);
        });
    }

    private void stopTask() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock object is made once per service instance, so repeated starts acquire the same
        // lock.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::PDFWakelock");
        }
        // No timeout; broadcastResult releases the lock when the export finishes.
        wakeLock.acquire();

        fileName = intent.getStringExtra("fileName");
        conditionName = intent.getStringExtra("conditionName");
        categoryName = intent.getStringExtra("categoryName");
        categoryVisualName = intent.getStringExtra("categoryVisualName");
        groupName = intent.getStringExtra("groupName");
        group = intent.getStringExtra("group");
        sectionsToPrint = toBooleanList(intent.getBooleanArrayExtra("sections_to_print"));

        Intent notificationIntent = new Intent(this, UiPreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(getResources().getString(R.string.TXT_PDFTASK_NOTIF))
                .setContentIntent(pendingIntent)
                .build();

        // Names the data-sync foreground type on API 34 and up; older releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);
        }

        startExport();

        // Not restarted after a kill, so an unfinished export is dropped.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
