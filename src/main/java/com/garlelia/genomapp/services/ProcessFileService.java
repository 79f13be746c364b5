/*
 * Runs a genome file import as a started foreground service and carries the result through the
 * database rebuild and the backup. onStartCommand copies the intent extras into fields, holds a
 * partial wake lock and a notification, then hands processFile to the app executor. The importer
 * answers through the ActionCallback methods: onIndex broadcasts progress, onText ends with an
 * error broadcast, and onDone continues into prepareData. prepareData's outcome reaches
 * finishProcessing, which sends the SQL-error or the success broadcast and then stops the service.
 * The wake lock is released on the main thread once importFile returns.
 */
package com.garlelia.genomapp.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import app.analytics.ActionCallback;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.RecentConditions;
import app.main.SnpFileImporter;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DiagnosticReport;
import com.garlelia.genomapp.auxiliary.GenomappApp;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.prelogin.UiPreLoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Foreground service that imports the chosen file off the main thread, rebuilds the user tables
 * and groups, writes a backup, and reports each outcome as a "notifProcessFile…" intent handed to
 * LocalBroadcastManager.
 */
public class ProcessFileService extends Service implements ActionCallback {

    /**
     * Created afresh on every onStartCommand and acquired without a timeout; it is released only
     * by releaseWakeLock, which the worker posts to the main thread.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * All three come from the starting intent's extras. preloadedMessage also collects SQL error
     * text, and in backupAndBroadcast only an empty message allows a timestamped backup name.
     */
    private String selectedFile, selectedProvider, preloadedMessage;
    /**
     * When non-empty, it replaces selectedProvider in the timestamped backup names.
     */
    private String fileBrowserProvider;

    /**
     * The isHeld check lets this run without throwing when the lock was never created or was
     * already released.
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Runs on the executor thread. In demo mode the importer runs even when no file was chosen.
     * With no file and no demo, the else branch calls onText with empty text on this thread, which
     * stops the service.
     */
    private void processFile(Handler handler) {
        if (selectedFile != null || AppPreferences.isDemo(ProcessFileService.this)) {
            new SnpFileImporter(selectedProvider, this).importFile(selectedFile, this);
        }
        else {
            onText("");
        }

        // Posted to the main looper so the lock is released on the main thread after importFile
        // has returned, whichever branch ran.
        handler.post(this::releaseWakeLock);
    }

    private void startProcessing() {
        Handler handler = new Handler(Looper.getMainLooper());

        // onStartCommand returns at once while the import runs on the shared executor; the handler
        // brings the final step back to the main thread.
        GenomappApp.getExecutor().execute(() -> {
            processFile(handler);
        });
    }

    /**
     * Removes the notification and asks the system to stop this service; the wake lock is not
     * released here.
     */
    private void stopTask() {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onText(String text) {
        // Error path of the callback: the service is stopped before the broadcast. Receivers get
        // notifProcessFileError with the text under errorMessage, which is empty when no file was
        // chosen.
        stopTask();
        Intent notification = new Intent("notifProcessFileError");
        notification.putExtra("errorMessage", text);
        LocalBroadcastManager.getInstance(this).sendBroadcast(notification);
    }

    @Override
    public void onDone() {
        CrashLogger.logGenome( ">>>>>>>PROCESSFILE: En NewWelcomeFragment:fileParserFinished > Se ha terminado de procesar correctamente.");
        // The file-loaded flag is set and step 4 is broadcast before any table is built, so an SQL
        // failure in prepareData still leaves the flag set.
        AppPreferences.setFileLoaded(this, true);
        onIndex(4);
        prepareData();
    }

    /**
     * Two database stages run in order. The first SQLiteException in either stage appends a debug
     * report to preloadedMessage and ends with the error broadcast, skipping any later stage and
     * the backup.
     */
    private void prepareData() {
        CrashLogger.logGenome( ">>>>>>>>>CREANDO TABLA USUARIO<<<<<<<");

        try {
            GenomappDatabase db = GenomappDatabase.getInstance(this);
            db.rebuildUserTable();
        } catch (SQLiteException e) {
            preloadedMessage += DiagnosticReport.buildDebugReport(this, e.getLocalizedMessage(), "");
            finishProcessing(true);
            return;
        }

        CrashLogger.logGenome(">>>>>>>>>FIN CREACION TABLAS<<<<<<<");
        CrashLogger.logGenome(">>>>>>>>>REAGRUPANDO CATEGORIAS<<<<<<<");

        // Step 5 is sent only after the user table was rebuilt.
        onIndex(5);

        try {
            ReportGroups.rebuildGroups(this);
            // Recent conditions are cleared in the same try block, so clearing is skipped when
            // regrouping throws.
            RecentConditions.clearRecent(this);
        } catch (SQLiteException e) {
            preloadedMessage += "Error caching groups: " + e.getLocalizedMessage() + "\n";
            preloadedMessage += DiagnosticReport.buildDebugReport(this, e.getLocalizedMessage(), "");
            finishProcessing(true);
            return;
        }

        CrashLogger.logGenome( ">>>>>>>>>FIN REAGRUPACION CATEGORIAS<<<<<<<");
        finishProcessing(false);
    }

    private void finishProcessing(boolean error) {
        // Both branches end in stopTask, so the service stops whether or not a backup was written.
        if (error) {
            broadcastSqlError();
        } else {
            backupAndBroadcast();
        }

        stopTask();
    }

    private void broadcastSqlError() {
        Intent notification = new Intent("notifProcessFileSQLError");
        notification.putExtra("errorMessage", preloadedMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(notification);
    }

    private void backupAndBroadcast() {
        if (AppPreferences.isDemo(this)) {
            AppPreferences.setProcessedDemoFile(this, true);
        }

        CrashLogger.logGenome( ">>>>>>>>>BACKUPS<<<<<<<");

        // Reloaded from preferences, so the provider saved last replaces the intent's value for
        // the backup call and the names below.
        selectedProvider = AppPreferences.getLastFileProvider(this);

        String geneozipname, snpsziptname;

        // Multi-file users get a timestamped backup; otherwise the last processed backup is overwritten
        if (preloadedMessage.equals("") && PurchaseManager.isProductUnlocked(this, "com.garlelia.genomapp.multi")
            && !AppPreferences.isDemo(this) && GenomappDatabase.getInstance(this).countFeatureFiles() < 10) {

            // Reached only with no pending message, the multi product unlocked, outside demo mode,
            // and fewer than 10 stored feature files. Example: provider "My Lab" yields ".My_Lab_"
            // plus the 14-digit timestamp plus ".gen"; any space becomes an underscore. Locale.US
            // keeps the digits ASCII whatever the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            String dateStr = dateFormat.format(new Date());
            // An empty browser provider falls back to the provider just read from preferences.
            String providerStr = fileBrowserProvider.isEmpty() ? this.selectedProvider : fileBrowserProvider;
            geneozipname = ("." + providerStr + "_" + dateStr + ".gen").replace(" ", "_");
            snpsziptname = ("." + providerStr + "_" + dateStr + ".snps").replace(" ", "_");
        } else {
            geneozipname = ".last_proccessed.lst";
            snpsziptname = ".last_proccessed.snps";
        }

        // The name returned here, not geneozipname, is what the success broadcast carries. The
        // .snps name is only passed along; nothing is written under it in this method.
        String geneoFileName = GenomappDatabase.getInstance(this).backupUserTable(geneozipname, selectedProvider, selectedFile);

        CrashLogger.logGenome( ">>>>>>>>>LLAMANDO A UI<<<<<<<");
        Intent notificationIntent = new Intent("notifProcessFileSuccess");

        // A non-empty message here always comes with the fixed backup names, since any text rules
        // out the timestamped branch.
        notificationIntent.putExtra("preloaded_message", preloadedMessage);
        notificationIntent.putExtra("file_backup_name", geneoFileName);
        notificationIntent.putExtra("default_snps_name", snpsziptname);

        LocalBroadcastManager.getInstance(ProcessFileService.this).sendBroadcast(notificationIntent);
    }

    @Override
    public void onIndex(int currentStep) {
        // Progress is sent as an int under currentStep. This class sends 4 and 5 itself; as a
        // public ActionCallback method it also receives steps from the importer.
        Intent notificationIntent = new Intent("notifProcessFileStep");
        notificationIntent.putExtra("currentStep", currentStep);
        LocalBroadcastManager.getInstance(this).sendBroadcast(notificationIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Genomapp::ProcessFileWakelock");
        // No timeout: the lock stays held until processFile posts releaseWakeLock.
        wakeLock.acquire();

        selectedFile = intent.getStringExtra("selected_file");
        selectedProvider = intent.getStringExtra("selected_provider");
        preloadedMessage = intent.getStringExtra("preloaded_message");
        fileBrowserProvider = intent.getStringExtra("provider_from_file_browser");

        Intent notificationIntent = new Intent(this, UiPreLoginActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; tapping the
        // notification relaunches the app through its launcher entry.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new NotificationCompat.Builder(this, getResources().getString(R.string.TXT_CHANNEL_ID))
                .setSmallIcon(R.drawable.ui_notif_logo)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary1))
                .setContentTitle("Genomapp")
                .setContentText(getResources().getString(R.string.TXT_PROCESSINGFILE_NOTIF))
                .setContentIntent(pendingIntent)
                .build();

        // API 34 and up get the three-argument startForeground that names the data-sync service
        // type; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);
        }

        startProcessing();

        // After a kill the system does not recreate the service, so an interrupted import is not
        // resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app out of recents stops the service and removes its notification.
        stopTask();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is refused by returning null.
        return null;
    }
}
