/*
 * Runs PDF report generation as a foreground service. onStartCommand takes a partial wake lock,
 * reads whether this is a purchase flow, shows a notification and starts a one-thread worker. The
 * worker builds the report and saves it to private storage when purchasing, or to external storage
 * otherwise. It then posts the outcome to the main thread. There broadcastResult stops the
 * service, sends a local broadcast with the success flag and releases the wake lock.
 */
package com.garlelia.genomapp.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.data.PdfReport;
import com.garlelia.genomapp.modules.prelogin.PreLoginActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDFService extends Service {
    /**
     * Assigned in onStartCommand and released in broadcastResult; null before the first start.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set on each start from the intent; true selects the private save over the external one.
     */
    private boolean isPurchasing;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    private void broadcastResult(boolean isSuccess) {
        // The stop is requested before the broadcast goes out, so receivers are told after the
        // service has asked to stop.
        stopWork();
        Intent intent = new Intent("notifPDFTaskSuccess");
        intent.putExtra("is_pdf_export_succeed", isSuccess);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // The isHeld check avoids releasing a lock that is not held, which would throw.
        if ((wakeLock != null) && (wakeLock.isHeld())) {
            wakeLock.release();
        }
    }

    private void generatePdf(Handler handler) {
        // Stays false unless both the build and the save finish; any exception from either reports
        // failure.
        boolean isSuccess = false;
        try {
            // Generate PDF Report in the background
            PdfReport.buildReport(this);
            FirebaseCrashlytics.getInstance().log("E/PDF: PDF report generated");

            if(!isPurchasing) {
                PdfReport.savePdfExternal(getResources().getString(R.string.TXT_PDFREPORT_COMPLETE_FILE), this);
            }
            else {
                PdfReport.savePdfPrivate(getResources().getString(R.string.TXT_PDFREPORT_COMPLETE_FILE), this);
            }
            isSuccess = true;
        } catch (Exception ignored) { }

        // Copied to an effectively final local so the lambda can capture it.
        boolean finalIsSuccess = isSuccess;
        // Posting to the main looper makes stopping and broadcasting run on the main thread, not
        // on the worker.
        handler.post(
                () -> broadcastResult(finalIsSuccess)
        );
    }

    private void startWorker() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(
                () ->
                        generatePdf(handler)
        );
        // shutdown lets the queued task finish but accepts no more, so each start gets its own
        // thread, which ends after one report.
        executor.shutdown();
    }

    private void stopWork() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::PDFWakelock");
        // Acquired with no timeout; only broadcastResult releases it, so the device stays awake
        // until generation reports back.
        wakeLock.acquire();

        // A missing extra defaults to false, which selects the external save.
        isPurchasing = intent.getBooleanExtra("is_purchasing", false);

        Intent notificationIntent = new Intent(this, PreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Tapping the notification opens PreLoginActivity as a launcher entry.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                getResources().getString(R.string.TXT_CHANNEL_ID));
        mBuilder.setSmallIcon(R.drawable.r1_notif_ico);
        mBuilder.setColor(getResources().getColor(R.color.COLOR_GREENYBLUE));
        mBuilder.setContentTitle("Genomapp");
        mBuilder.setContentText(getResources().getString(R.string.TXT_PDFTASK_NOTIF));
        mBuilder.setContentIntent(pendingIntent);

        // Notification id 1; the service is promoted to the foreground before the long-running
        // work starts.
        startForeground(1, mBuilder.build());

        startWorker();

        // START_NOT_STICKY means the system does not restart the service if it is killed, so the
        // report must be requested again.
        return START_NOT_STICKY;
    }
}
