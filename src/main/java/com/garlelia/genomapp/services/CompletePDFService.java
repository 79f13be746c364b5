/*
 * Exports the full PDF report in the background as a foreground service, then reports success or
 * failure with a local broadcast. onStartCommand takes a wake lock, reads whether the export is
 * for a purchase and which subcategories to print, shows the notification and queues exportPdf on
 * the shared executor. exportPdf hands the subcategory flags to PdfExporter and saves either the
 * normal or the purchase version of the report. It then posts sendResult to the main thread, which
 * stops the service, broadcasts "notifPDFTaskSuccess" with the outcome and releases the wake lock.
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
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import java.util.ArrayList;
import java.util.List;

import report.PdfExporter;

public class CompletePDFService extends Service {

    private PowerManager.WakeLock wakeLock = null;

    private boolean isPurchasing;
    private List<Boolean> subcategories;

    /**
     * Boxes each flag in order, so the array true, false becomes the list [true, false]. The array
     * must be present, since iterating a null array throws.
     */
    private List<Boolean> convert(boolean[] array) {
        List<Boolean> list = new ArrayList<>();

        for (boolean b : array) {
            list.add(b);
        }

        return list;
    }

    private void sendResult(boolean isExportSucceed) {
        stopService();

        Intent intent = new Intent("notifPDFTaskSuccess");
        intent.putExtra("is_pdf_export_succeed", isExportSucceed);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void exportPdf(Handler h) {
        // Stays false unless every step in the try block finishes. Any exception from PdfExporter
        // is swallowed and reported as a failed export.
        boolean isExportSucceed = false;

        try {
            PdfExporter.prepareSubcategories(this, subcategories);

            if (!isPurchasing) {
                PdfExporter.saveReport(getResources().getString(R.string.TXT_PDFREPORT_COMPLETE_FILE), this);
            } else {
                PdfExporter.saveReportForPurchase(getResources().getString(R.string.TXT_PDFREPORT_COMPLETE_FILE), this);
            }

            isExportSucceed = true;
        } catch (Exception ignore) {}

        // A copy is needed because the lambda can only capture an effectively final local.
        boolean finalIsExportSucceed = isExportSucceed;
        h.post(() -> sendResult(finalIsExportSucceed));
    }

    private void startExport() {
        Handler h = new Handler(Looper.getMainLooper());
        GenomappApp.getExecutor().execute(() -> exportPdf(h));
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
        // The wake lock object is created once per service instance and reused, and each start
        // acquires it again.
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::PDFWakelock");
        }
        wakeLock.acquire();

        isPurchasing = intent.getBooleanExtra("is_purchasing", false);
        subcategories = convert(intent.getBooleanArrayExtra("subcategories_to_print"));

        Intent notificationIntent = new Intent(this, UiPreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent ip = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(ContextCompat.getColor(this, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(getResources().getString(R.string.TXT_PDFTASK_NOTIF))
                .setContentIntent(ip)
                .build();

        // Android 14 and above require the data sync service type to be passed. Older versions use
        // the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        else {
            startForeground(1, notification);
        }

        startExport();

        return START_NOT_STICKY;
    }
}
