/*
 * Runs the welcome screen's file import and processing flow and reports its outcomes through
 * LiveData fields that the view observes. A picked Uri is checked and then copied off the main
 * thread by CopyFileTask. A copied archive goes on to UnzipFileTask, and the path of the file to
 * use is published on messageLiveData. startProcessing registers four local broadcast receivers,
 * starts the processing foreground service and reacts to its step, error and success broadcasts;
 * on success it registers the file, publishes a ProviderInfo and starts the backup service. The
 * fields selectedFilePath, sourcePath and unzipDirPath are shared by the tasks and receivers and
 * tell deleteTempFiles what to remove.
 */
package app.fileprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.GzipArchive;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.auxiliary.Unzipper;
import com.garlelia.genomapp.services.BackupFileService;
import com.garlelia.genomapp.services.ProcessFileService;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.FileUtils;
import app.main.RecentConditions;

import dependencies.AppDependencies;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every setValue here must run on the main thread, as MutableLiveData requires;
 * AsyncTask.onPostExecute and LocalBroadcastManager receivers both run there.
 */
public class WelcomeViewModel implements WelcomeRepository {

    private final MutableLiveData<Bundle> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> autoSelectLiveData = new MutableLiveData<>();
    /**
     * Filled by checkUserState with the new-database flag and the same-owner flag.
     */
    private final MutableLiveData<FlagPair> checkLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, Boolean>> closeLiveData = new MutableLiveData<>();
    private final MutableLiveData<WelcomeAction> pickerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notifLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> stepLiveData = new MutableLiveData<>();
    private final MutableLiveData<ProcessingResult> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<ProviderInfo> processLiveData = new MutableLiveData<>();

    // App State
    private final MutableLiveData<Boolean> demoLiveData = new MutableLiveData<>();
    private final MutableLiveData<CopyStatus> copyStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> copyErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> allModulesLiveData = new MutableLiveData<>();

    // Flow Data
    private final MutableLiveData<Pair<String, String>> pendingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, String>> unzippedLiveData = new MutableLiveData<>();
    /**
     * Set by startProcessing; startBackupService passes it on and deleteTempFiles removes it.
     */
    private String selectedFilePath;
    /**
     * Starts as the constructor value and is replaced by UnzipFileTask on its worker thread;
     * deleteTempFiles removes this directory recursively.
     */
    private String unzipDirPath;
    /**
     * Must be non-null, since deleteTempFiles calls equals on it; UnzipFileTask replaces it with
     * the copied archive path.
     */
    private String sourcePath;

    /**
     * Kept as fields so unregisterReceivers can remove the same instances that startProcessing
     * registered.
     */
    private BroadcastReceiver stepReceiver;
    private BroadcastReceiver errorReceiver;
    private BroadcastReceiver sqlErrorReceiver;
    private BroadcastReceiver successReceiver;

    /**
     * Only the two paths are kept; they are the initial targets of deleteTempFiles.
     */
    public WelcomeViewModel(AppDependencies dependencies, String unzipPath, String srcPath) {
        this.unzipDirPath = unzipPath;
        this.sourcePath = srcPath;
    }

    // Observable Outputs
    @Override public MutableLiveData<Bundle> getArgumentsLive() { return stateLiveData; }
    /**
     * Filled by restorePending with the pair stored by savePending.
     */
    @Override public MutableLiveData<Pair<String, String>> getProviderLive() { return pendingLiveData; }
    /**
     * Filled by UnzipFileTask with the copied archive path and the extraction directory.
     */
    @Override public MutableLiveData<Pair<String, String>> getPathLive() { return unzippedLiveData; }
    @Override public MutableLiveData<Boolean> getLoadingLive() { return autoSelectLiveData; } //is process demo file setting
    /**
     * Carries each copy and extraction stage, from COPYING through the UNZIPPED states.
     */
    @Override public MutableLiveData<CopyStatus> getWelcomeStepLive() { return copyStateLiveData; }
    @Override public MutableLiveData<WelcomeAction> getPickerLiveData() { return pickerLiveData; }
    @Override public MutableLiveData<Boolean> getOnboardingLive() { return allModulesLiveData; } //checks module purchase
    @Override public MutableLiveData<Integer> getStepLive() { return stepLiveData; }
    @Override public MutableLiveData<ProcessingResult> getStatusLive() { return resultLiveData; }
    /**
     * Carries the path of the copied plain file, or of the single data file found after
     * extraction.
     */
    @Override public MutableLiveData<String> getErrorLive() { return messageLiveData; }
    /**
     * Carries the logout response and the demo flag passed to initDemo.
     */
    @Override public MutableLiveData<Pair<String, Boolean>> getCardLive() { return closeLiveData; }
    /**
     * Carries the ProviderInfo built by finishProcessing.
     */
    @Override public MutableLiveData<ProviderInfo> getResultLive() { return processLiveData; }

    /**
     * Stores gender and alias of the file and flags a recalculation when the gender changed.
     */
    @Override
    public void applyFileSettings(Context context, int gender, String provider, String fileName) {
        // Both values are stored per file name in the backup registry.
        BackupFileRegistry.setGender(context, gender, fileName);
        BackupFileRegistry.setAlias(context, provider, fileName);

        // Compares with the gender held in preferences, which this method does not change. For
        // example, stored 1 and new 0 sets the flag to true; equal values set it to false, which
        // clears any earlier flag.
        if (AppPreferences.getGender(context) != gender) {
            AppPreferences.setHasToRecalculate(context, true);
        } else {
            AppPreferences.setHasToRecalculate(context, false);
        }
    }

    /**
     * Shows a notification with the given message.
     */
    @Override
    public void showNotification(Context context, boolean refresher, String message) {
        NotificationHelper.showNotification(context, refresher, "", message);
    }

    /**
     * Publishes whether the database is new and whether the current file belongs to the current user.
     */
    @Override
    public void checkUserState(Context context) {
        // getCurrentFile must not return null, because equals is called on its result.
        String username = AppPreferences.getUsername(context);
        String path = BackupFileRegistry.getCurrentFile(context);
        String owner = "";
        if(!path.equals("")){
            owner = BackupFileRegistry.getOwner(context, path);
        }
        // With no current file, owner stays empty, so the second flag is true only if the username
        // is empty too.
        FlagPair result = new FlagPair(AppPreferences.isNewDatabase(context), owner.equals(username));
        checkLiveData.setValue(result);
        // The new-database flag is reported once and then cleared, so later calls report false.
        AppPreferences.setNewDatabase(context, false);
    }

    /**
     * Get demo flag data and notification status.
     */
    @Override
    public void loadState(Context context) {
        // The observer reads the keys "isDemo" and "hasNotifPermission" from this bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDemo", AppPreferences.isDemo(context));
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        // NotificationManagerCompat reports false when the user has blocked the app's
        // notifications.
        bundle.putBoolean("hasNotifPermission", notification.areNotificationsEnabled());
        stateLiveData.setValue(bundle);
    }

    /**
     * Clears stored file data and logs out from the backend.
     */
    @Override
    public void initDemo(Context context, boolean demoValue) {
        // Local file, group and recent-condition data are cleared before the logout request is
        // sent, whatever its answer turns out to be.
        BackupFileRegistry.resetAll(context);
        ReportGroups.clearGroupPreferences(context);
        RecentConditions.clearRecent(context);
        // The answer arrives in a callback; demoValue is carried through to closeLiveData
        // unchanged.
        BackendClient.logout((status, response) -> onCloseDemoEvent(context, demoValue, status, response));
    }

    /**
     * Sets the login mode depending on whether the demo is active.
     *
     * @param context context for preferences.
     */
    @Override
    public void toggleDemoSetting(Context context) {
        // Mode 5 is written while the demo flag is set and mode 3 otherwise; finishProcessing
        // calls this after a multiple-file success.
        if (AppPreferences.isDemo(context)) {
            AppPreferences.setModeLogin(context, 5);
        } else {
            AppPreferences.setModeLogin(context, 3);
        }
    }

    /**
     * Tells the view whether to process the demo file or to pick a file.
     *
     * @param context context for preferences.
     */
    @Override
    public void pickFile(Context context) {
        // The demo flag is checked first; outside the demo, the view is told PICKFILE in both
        // remaining branches.
        if (AppPreferences.isDemo(context)) { pickerLiveData.setValue(WelcomeAction.PROCESSDEMO); }
        else if (!PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")) {
            pickerLiveData.setValue(WelcomeAction.PICKFILE);
        } else {
            pickerLiveData.setValue(WelcomeAction.PICKFILE);
        }
    }

    /**
     * Publishes a pending file saved earlier and clears it.
     */
    @Override
    public void restorePending(Context context) {
        // Each key is read with its own getter, and the pair is published in the same order that
        // savePending stores them.
        String pendingName =  AppPreferences.getTemporaryFileSavedPath(context);
        String pendingFile = AppPreferences.getTemporaryFileSaved(context);
        // Publishes if either value is non-empty.
        if (!pendingName.isEmpty() || !pendingFile.isEmpty()) {
            pendingLiveData.setValue(new Pair<>(pendingName, pendingFile));
            // Clearing both keys means a saved pending file is restored only once.
            AppPreferences.setTemporaryFileSavedPath(context, "");
            AppPreferences.setTemporaryFileSaved(context, "");
        }
    }

    @Override
    public void loadAutoSelect(Context context) {
        // Publishes the processed-demo-file preference for the view.
        autoSelectLiveData.setValue(AppPreferences.isProcessedDemoFile(context));
    }

    @Override
    public void savePending(Context context, String pendingName, String pendingFile) {
        // Stores the pair that restorePending later publishes and clears.
        AppPreferences.setTemporaryFileSavedPath(context, pendingName);
        AppPreferences.setTemporaryFileSaved(context, pendingFile);
    }

    /**
     * Sets the login mode and publishes whether every module is unlocked.
     */
    @Override
    public void checkModules(Context context, boolean isDemoFile) {
        // The login mode is written before the purchase checks: 3 for a file, 2 otherwise.
        setProcessState(context, isDemoFile);
        boolean allModules = false;
        // The bundle purchase decides alone; without it, all six single modules must be unlocked.
        // For example, five of six unlocked publishes false.
        boolean bought = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.all"));
        if(bought){
            allModules = true;
        } else {
            boolean diseasesModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.diseases"));
            boolean differentialModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.mendelian_inherited"));
            boolean makeUnderModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.finding"));
            boolean bloodModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.blood"));
            boolean traitsModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.traits"));
            boolean drugsModule = (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.pharmacological"));
            if (diseasesModule && differentialModule && makeUnderModule && bloodModule && traitsModule && drugsModule) {
                allModules = true;
            }
        }
        allModulesLiveData.setValue(allModules);
    }

    /**
     * Writes login mode 3 when isFile is true and 2 otherwise.
     */
    private void setProcessState(Context context, boolean isFile) {
        if (isFile) {
            AppPreferences.setModeLogin(context, 3);
        } else {
            AppPreferences.setModeLogin(context, 2);
        }
    }

    /**
     * Checks that the picked file is supported and copies it in the background.
     *
     * @param context context for file access.
     * @param uri     uri for file picker.
     */
    @Override
    public void copyFileFromUri(Context context, Uri uri) {
        // Unsupported files are rejected before any copy starts.
        boolean validFile = FileUtils.isDataFile(context, uri);
        if (validFile) {
            // COPYING is published on the calling thread before the task is queued.
            copyStateLiveData.setValue(CopyStatus.COPYING);
            // The thread pool executor lets this task run in parallel, rather than on AsyncTask's
            // default serial executor.
            new CopyFileTask(context, uri).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            copyStateLiveData.setValue(CopyStatus.NOTSUPPORTED);
        }
    }

    /**
     * Registers the progress receivers and starts the processing service.
     *
     * @param appContext context for receivers and service.
     * @param genome     genome file.
     * @param provs      provider name from the file browser.
     */
    @Override
    public void startProcessing(final Context appContext, String genome, final String provs) {
        // A one-slot array works as a mutable holder, so the anonymous success receiver can
        // replace the provider; captured locals must be effectively final.
        final String[] provider = {provs};
        stepReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra counts as step 2.
                int step = intent.getIntExtra("currentStep", 2);
                stepLiveData.setValue(step);
            }
        };

        errorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Each terminal receiver unregisters all four receivers first, so later broadcasts
                // from the same run are ignored.
                unregisterReceivers(context);
                String error = intent.getStringExtra("errorMessage");
                onProcessingError(context, provs, error);
            }
        };

        sqlErrorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                unregisterReceivers(context);
                String error = intent.getStringExtra("errorMessage");
                showSqlError(context, provs, error);
            }
        };

        successReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Step 6 is published before the success is handled; the SQL error path does not
                // publish it.
                stepLiveData.setValue(6);
                unregisterReceivers(context);
                String message = intent.getStringExtra("file_backup_name");
                String defaultSnps = intent.getStringExtra("default_snps_name");
                // The provider is replaced with the one stored in preferences, so both the browser
                // name (provs) and the stored name are passed on.
                provider[0] = AppPreferences.getLastFileProvider(appContext);
                // provs arrives in onProcessingSuccess as lastProvider, and the stored name as
                // provider; finishProcessing swaps them back, so there provider is the browser
                // name.
                onProcessingSuccess(context, provs, provider[0], message);
                // The backup service starts only after the success has been recorded.
                postBackupService(context, defaultSnps, provider[0]);
            }
        };

        // Receivers are registered before the service starts, so no early broadcast is missed; the
        // action strings must match those the service sends.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(stepReceiver, new IntentFilter("notifProcessFileStep"));
        LocalBroadcastManager.getInstance(appContext).registerReceiver(errorReceiver, new IntentFilter("notifProcessFileError"));
        LocalBroadcastManager.getInstance(appContext).registerReceiver(sqlErrorReceiver, new IntentFilter("notifProcessFileSQLError"));
        LocalBroadcastManager.getInstance(appContext).registerReceiver(successReceiver, new IntentFilter("notifProcessFileSuccess"));

        // Remembered for the backup service intent and for deleteTempFiles.
        selectedFilePath = genome;

        Intent intent = new Intent(appContext, ProcessFileService.class);
        intent.putExtra("selected_file", genome);
        // At this point provider[0] still holds provs; it changes only on success.
        intent.putExtra("selected_provider", provider[0]);
        intent.putExtra("preloaded_message", "");
        intent.putExtra("provider_from_file_browser", provs);
        // On Android O and later, ContextCompat uses startForegroundService, which requires the
        // service to call startForeground soon after it starts; older versions use startService.
        ContextCompat.startForegroundService(appContext, intent);
    }

    /**
     * After any success or error broadcast, none of the four receivers stays registered.
     */
    private void unregisterReceivers(Context context){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(stepReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(errorReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sqlErrorReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(successReceiver);
    }

    /** Starts the backup service from the main thread.
     *
     * @param context for the main looper and the service.
     */
    private void postBackupService(final Context context, final String snpsName, final String provider) {
        // Posting to the main looper runs the start after the current onReceive call has returned.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(() -> startBackupService(context, snpsName, provider));
    }

    /**
     * Sends important information to the BackupService via an intent.
     *
     * @param context for Extras.
     */
    private void startBackupService(Context context, String snpsName, String provider) {
        // The extras carry the default SNPs name, the file path saved by startProcessing and the
        // stored provider.
        Intent intent = new Intent(context, BackupFileService.class);
        intent.putExtra("default_snps_name", snpsName);
        intent.putExtra("selected_file", selectedFilePath);
        intent.putExtra("selected_provider", provider);
        context.startService(intent);
    }

    /**
     * Registers the processed file in the local registry when the database report is clean,
     * otherwise publishes a completion error.
     *
     * @param context for SQLite.
     */
    public void finishProcessing(Context context, String provider, String lastProvider, String fileName) {
        GenomappDatabase db = GenomappDatabase.getInstance(context);

        // An empty report means processing succeeded; any other text is treated as the error
        // details.
        String report = db.buildDatabaseReport();
        if (report.equals("")) {
            // Register type of upload process in preferences file
            String alias = provider;
            // An empty browser name falls back to the stored provider, so the alias is never the
            // empty browser value when a stored one exists.
            if (provider.isEmpty()) {
                alias = lastProvider;
            }
            // The file is registered under the current username and then becomes the current file,
            // which checkUserState later reads.
            BackupFileRegistry.registerFile(context, fileName, AppPreferences.getUsername(context), false, alias);
            BackupFileRegistry.setCurrentFile(context, fileName);
            // In demo mode, or without the multiple-file purchase, a single-file result is built
            // with gender -1 and no file name.
            if (AppPreferences.isDemo(context) || (!PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi"))) {
                ProviderInfo result = new ProviderInfo(FileResultState.SUCCESS_SINGLE, lastProvider, "", "", -1, "");
                // showResult reads gender, alias and file name back from this ProviderInfo and
                // stores them through applyFileSettings.
                showResult(context, result);
                processLiveData.setValue(result);
            } else {
                FileResultState state = FileResultState.SUCCESS_MULTIPLE;
                // The stored gender is a long in preferences and is narrowed to int for
                // ProviderInfo.
                int gender = (int) AppPreferences.getGender(context);
                // The alias is read back from the registry for the entry just registered.
                String name = BackupFileRegistry.getAlias(context, fileName);
                ProviderInfo result = new ProviderInfo(state, lastProvider, "", fileName, gender, name);
                showResult(context, result);
                toggleDemoSetting(context);
                processLiveData.setValue(result);
            }
            // The analytics action is always logged; the backend event is sent only with network,
            // and its answer is ignored.
            Analytics.getInstance(context).logAction("File_processed", "Action", "OK");
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                BackendClient.sendEvent(context, "Process File", lastProvider, (status, response) -> {});
            }
        } else {
            // The report is extended with the username, app version and SDK level before it is
            // published.
            String error = buildErrorMessage(context, report);
            ProviderInfo result = new ProviderInfo(FileResultState.COMPLETION_ERROR, "", error, "", -1, "");
            processLiveData.setValue(result);
            Analytics.getInstance(context).logAction("File_processed", "Action", "KO");
            if (ConnectivityUtils.isNetworkAvailable(context)) {
                BackendClient.sendEvent(context, "Process File Error", lastProvider, (status, response) -> {});
            }
        }
    }

    /**
     * Stores today's date as the date of the last processed file.
     */
    public void saveLastProcessedDate(Context context, String provider) {
        // Calendar months start at zero, hence the +1. Values are not padded, so a day in March is
        // written with month 3, not 03.
        Calendar cal = Calendar.getInstance();
        String lastFileDate = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE);
        AppPreferences.setLastFileDate(context, lastFileDate);
    }

    /**
     * Applies gender and alias of the result to the processed file.
     *
     * @param context for preferences.
     * @param result  processing result.
     */
    private void showResult(Context context, ProviderInfo result) {
        // The result's count is used as the gender, its provider name as the alias and its
        // description as the file name.
        applyFileSettings(context, result.getCount(), result.getProviderName(), result.getDescription());
    }

    /**
     * Build status and message to show in processingResult then remove files.
     *
     * @param context context for SQL.
     * @param provider provider name.
     * @param message message parsed from exception.
     */
    private void onProcessingError(Context context, String provider, String message) {
        // The order is: log, publish step 6, publish the error result, notify, then delete the
        // temporary files.
        logFileError(context, provider, message);
        stepLiveData.setValue(6);
        ProcessingResult result = new ProcessingResult(ProcessingStatus.PROCESSING_ERROR, provider, message, "");
        resultLiveData.setValue(result);
        showNotification(context, true, context.getResources().getString(R.string.TXT_WELCOME_NOTIF_ERROR_MESSAGE));
        deleteTempFiles();
    }

    /**
     * Build status and message to show in processingResult then remove files.
     *
     * @param context context for SQL.
     * @param provider provider name.
     * @param message message parsed from exception.
     */
    private void showSqlError(Context context, String provider, String message) {
        // The error is logged with an empty message; the SQL text reaches only the published
        // result, and no step or notification is sent.
        logFileError(context, provider, "");
        CrashLogger.logGenome(">>>>MOSTRANDO ERROR DE POPUP EN CREATETABLE");
        ProcessingResult result = new ProcessingResult(ProcessingStatus.SQLERROR, provider, message, "");
        resultLiveData.setValue(result);
        deleteTempFiles();
    }

    /**
     * Register error on file upload on file or backend.
     *
     * @param context context for analytics and api.
     * @param message message from SQL.
     * @param provider name of provider.
     */
    private void logFileError(Context context, String provider, String message) {
        CrashLogger.logGenome(">>>>>>>PROCESSFILE: En NewWelcomeFragment:fileParserError > Ha fallado el procesado con el motivo " + message);
        // Uses the same KO action that finishProcessing logs for a failed database report.
        Analytics.getInstance(context).logAction("File_processed", "Action", "KO");
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            BackendClient.sendEvent(context, "Process File Error", provider, (status, response) -> {});
        }
    }

    /**
     * Publishes the success, registers the file and shows a notification.
     *
     * @param context context for SQL.
     * @param provider provider name.
     */
    private void onProcessingSuccess(Context context, String lastProvider, String provider, String fileName) {
        // SUCCESS is published before the file is registered; finishProcessing may still publish a
        // COMPLETION_ERROR afterwards.
        ProcessingResult result = new ProcessingResult(ProcessingStatus.SUCCESS, provider, "", fileName);
        resultLiveData.setValue(result);
        if (!result.getMessage().equals("")) { return; }
        // The date is saved, the file registered, the user notified, and only then are the
        // temporary files deleted.
        saveLastProcessedDate(context, provider);
        finishProcessing(context, lastProvider, provider, fileName);
        showNotification(context, true, context.getResources().getString(R.string.TXT_WELCOME_NOTIF_MESSAGE));
        deleteTempFiles();
    }

    /**
     * Builds the error message with username, app version and SDK level.
     *
     * @param context context for preferences.
     * @param message message reported by SQL.
     * @return message.
     */
    private String buildErrorMessage(Context context, String message) {
        // Each part is appended as its own line to the given report.
        message += "\nUsername: " + AppPreferences.getUsername(context) + "\n";
        try {
            // The version name of the installed package is used; if the package can't be found,
            // "?" is written instead.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            message += "\nGenomapp: " + pInfo.versionName + "\n";
        } catch (PackageManager.NameNotFoundException e) {
            message += "\nGenomapp: ?\n";
        }
        // SDK_INT is the platform API level of the device.
        message += "SO: " + Build.VERSION.SDK_INT + "\n";
        return message;
    }

    /**
     * Deletes the temporary files generated.
     */
    private void deleteTempFiles() {
        // Null until startProcessing has run.
        if (selectedFilePath != null) {
            com.garlelia.genomapp.auxiliary.FileUtils.deleteRecursively(new File(selectedFilePath));
        }
        // Skipped when empty, or when it equals the selected file, which was already deleted just
        // above.
        if (!sourcePath.equals("") && !sourcePath.equals(selectedFilePath)) {
            com.garlelia.genomapp.auxiliary.FileUtils.deleteRecursively(new File(sourcePath));
        }
        // Removes the extraction directory with all its contents.
        if (unzipDirPath != null) {
            com.garlelia.genomapp.auxiliary.FileUtils.deleteRecursively(new File(unzipDirPath));
        }
    }

    /**
     * Handles the backend logout answer; status 8 closes the demo.
     */
    private void onCloseDemoEvent(Context context, boolean isDemo, int status, Object response) {
           // Only status 8 acts; any other status publishes nothing, so the view gets no close
           // event.
           if (status == 8) {
               closeDemo(context, response, isDemo);
            }
    }

    /**
     * Resets the user data when the response is empty and publishes the close event.
     */
    private void closeDemo(Context context, Object res, boolean diskElimination){
        // The response must be a non-null String, since equals is called on it and it is cast for
        // the pair below.
        if(res.equals("")){
            CrashLogger.log("Delete table user - close demo");
            // An IllegalStateException from dropping the table is ignored, so the preferences
            // below are still reset.
            try{ GenomappDatabase.getInstance(context).dropUserTable(); } catch (IllegalStateException e){}
            AppPreferences.setUsername(context, "");
            AppPreferences.setCommercials(context, false);
            AppPreferences.setCity(context, "");
            AppPreferences.setGender(context, -1L);
            AppPreferences.setDateOfBirth(context, "");
            AppPreferences.setBio(context, "");
            AppPreferences.setWeb(context, "");
            // Login mode 1 is written together with the cleared token and profile fields.
            AppPreferences.setModeLogin(context, 1);
            AppPreferences.setBearerToken(context, "");
        }
        // Published for every status-8 answer, whether or not the user data was reset.
        closeLiveData.setValue(new Pair<>((String) res, diskElimination));
    }

    /**
     * Async task to copy selected file from uri to internal storage avoiding reading issues.
     */
    private class CopyFileTask extends AsyncTask<Void, Float, String> {
        /**
         * A WeakReference keeps the task from holding the context alive; if the context is gone,
         * the copy is skipped and reported as COPIED_ERROR.
         */
        private final WeakReference<Context> contextRef;
        private final Uri uri;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes background writes
         * visible to onPostExecute.
         */
        private boolean accessDenied = false;

        CopyFileTask(Context context, Uri location) {
            contextRef = new WeakReference<>(context);
            uri = location;
        }

        @Override
        protected String doInBackground(Void... params) {
            Context context = contextRef.get();
            if (context != null) {
                try {
                    // Returns the path of the copy; the empty string returned below means the copy
                    // failed.
                    return FileUtils.copyUriToFiles(context, uri);
                } catch (IOException | IllegalStateException e) {
                    //Do nothing
                } catch (SecurityException f) {
                    // A SecurityException is kept apart so the view can report lack of access
                    // instead of a general copy error.
                    accessDenied = true;
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            Context context = contextRef.get();
            if (context != null && !result.equals("")) {
                copyStateLiveData.setValue(CopyStatus.COPIED_OK);
                // The archive check uses the original Uri, not the copied path.
                boolean isZipOrTarGz = FileUtils.isArchiveUri(context, uri);
                if (isZipOrTarGz) {
                    copyStateLiveData.setValue(CopyStatus.UNZIPPING);
                    // The copied archive path is handed on, and UnzipFileTask then records it as
                    // sourcePath.
                    new UnzipFileTask(context, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // A plain file is published as is, with no extraction.
                    messageLiveData.setValue(result);
                }
            } else {
                if (accessDenied) {
                    copyStateLiveData.setValue(CopyStatus.COPIED_ERROR_NONACCESS);
                } else {
                    copyStateLiveData.setValue(CopyStatus.COPIED_ERROR);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) { }

        @Override
        protected void onCancelled() { }

        @Override
        protected void onPreExecute() { }
    }

    /**
     * Async task to unzip a zip, gzip or tar.gz file to internal storage.
     */
    private class UnzipFileTask extends AsyncTask<Void, Float, Boolean> {
        private final WeakReference<Context> contextRef;
        private final String zipFilePath;
        /**
         * Computed in doInBackground so onPostExecute can list the extracted files.
         */
        private String relativeDir;

        UnzipFileTask(Context context, String zipPath) {
            contextRef = new WeakReference<>(context);
            zipFilePath = zipPath;
            // The archive copy is recorded so deleteTempFiles removes it too.
            sourcePath = zipPath;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // For ".../files/genome.zip", path is ".../files" and the name is "genome"; for
            // "a.tar.gz", the name is "a.tar", because only the last dot is used.
            String path = zipFilePath.substring(0, zipFilePath.lastIndexOf("/"));
            String compressedFileName = zipFilePath.substring(zipFilePath.lastIndexOf("/") + 1, zipFilePath.lastIndexOf("."));
            // The timestamp suffix gives each extraction its own directory, so repeated imports of
            // the same archive don't share it.
            DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            Date date = new Date();
            unzipDirPath = path + "/" + compressedFileName + "_unzipped_" + dateFormat.format(date) + "/";
            Context context = contextRef.get();
            File filesDir = context.getFilesDir();
            // Removing the absolute files-directory prefix gives the directory relative to
            // internal storage, which listDataFiles expects.
            relativeDir = unzipDirPath.replace(filesDir.getAbsolutePath(), "");
            // For "a.tar.gz" the extension is "gz", but the tar check below comes before the plain
            // gzip branch, so it is extracted as a tar archive. A name matching none of the
            // branches extracts nothing.
            String extension = zipFilePath.substring(zipFilePath.lastIndexOf('.') + 1);
            if (extension.equalsIgnoreCase("ZIP")) {
                new Unzipper(zipFilePath, unzipDirPath).unzip();
            } else if (extension.equalsIgnoreCase("TGZ") ||
                    zipFilePath.toUpperCase().contains(".TAR.GZIP") || zipFilePath.toUpperCase().contains(".TAR.GZ")) {
                new GzipArchive(zipFilePath, unzipDirPath).extract();
            } else if (extension.equalsIgnoreCase("GZ") || extension.equalsIgnoreCase("GZIP")) {
                new GzipArchive(zipFilePath, unzipDirPath).gunzip();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The paths are published before counting, so the view learns of them even when the
            // files are then deleted.
            unzippedLiveData.setValue(new Pair<>(sourcePath, unzipDirPath));
            Context context = contextRef.get();
            List<String> results = FileUtils.listDataFiles(context, relativeDir);
            // No data file gives UNZIPPED_EMPTY and more than one gives UNZIPPED_MULTIPLE; both
            // delete the temporary files. Exactly one gives UNZIPPED_OK and publishes its path.
            if (results.size() == 0) {
                copyStateLiveData.setValue(CopyStatus.UNZIPPED_EMPTY);
                deleteTempFiles();
            } else if (results.size() > 1) {
                copyStateLiveData.setValue(CopyStatus.UNZIPPED_MULTIPLE);
                deleteTempFiles();
            } else {
                copyStateLiveData.setValue(CopyStatus.UNZIPPED_OK);
                messageLiveData.setValue(results.get(0));
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) { }

        @Override
        protected void onCancelled() { }

        @Override
        protected void onPreExecute() { }
    }
}
