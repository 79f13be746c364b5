/*
 * Drives the welcome screen's file workflow and publishes its outcomes through MutableLiveData
 * fields that the view model hands to observers. A picked Uri is copied on a background task and
 * unpacked if it is an archive, and the single importable file's path is published.
 * startProcessing then hands a path to ProcessFileService and listens on four local broadcasts:
 * step, error, SQL error and success. Success updates the file registry and preferences. Success
 * and both failure paths delete the copied and unpacked files through cleanupTempFiles, which
 * relies on selectedFilePath and unzippedPath recorded earlier. The remaining methods read or
 * reset AppPreferences, the file registry and the backend session.
 */
package com.garlelia.genomapp.welcome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.ArchiveExtractor;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.auxiliary.ZipExtractor;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.FileUtils;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.prefs.PrefsStore;
import com.garlelia.genomapp.services.ProcessFileService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProcessFileHandler implements ProcessFileContract {

    private final MutableLiveData<Boolean> demoMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sessionValid = new MutableLiveData<>();
    private final MutableLiveData<UserState> userState = new MutableLiveData<>();
    private final MutableLiveData<String> messageText = new MutableLiveData<>();
    private final MutableLiveData<NavigationTarget> navigation = new MutableLiveData<>();
    /**
     * Fed from the same extended-mode preference as demoMode, but by refreshDemoStatus instead of
     * refreshDemoMode.
     */
    private final MutableLiveData<Boolean> demoStatus = new MutableLiveData<>();
    /**
     * Service progress step. Receivers fill it from the currentStep extra (2 if absent), and it is
     * set to 6 on success or on a general error.
     */
    private final MutableLiveData<Integer> processStep = new MutableLiveData<>();
    private final MutableLiveData<ProcessResult> processResult = new MutableLiveData<>();
    private final MutableLiveData<FileResult> processOutcome = new MutableLiveData<>();
    private final MutableLiveData<Boolean> readyToProcess = new MutableLiveData<>();
    private final MutableLiveData<CopyStatus> copyState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> demoCheckDone = new MutableLiveData<>();
    /**
     * Path of the file ready for processing: the copy itself for plain files, or the one
     * importable file found after unpacking. It is exposed by getErrorMessage.
     */
    private final MutableLiveData<String> unzippedFile = new MutableLiveData<>();

    /**
     * Absolute path passed to startProcessing; cleanupTempFiles deletes it once the service
     * reports back.
     */
    private String selectedFilePath;
    /**
     * Unpack folder written by UnzipArchiveTask relative to the external storage root;
     * cleanupTempFiles resolves it against that root again.
     */
    private String unzippedPath;
    /**
     * Replaced on each startProcessing call; unregisterReceivers removes only the four currently
     * held in these fields.
     */
    private BroadcastReceiver stepReceiver;
    private BroadcastReceiver errorReceiver;
    private BroadcastReceiver sqlErrorReceiver;
    private BroadcastReceiver successReceiver;

    public ProcessFileHandler(PrefsStore prefs) {
    }

    /**
     * The service's message reaches both the SQLERROR result and logProcessError. The temporary
     * files are deleted only after the result is set.
     */
    private void onSqlError(Context context, String filePath, String errorMsg) {
        logProcessError(context, filePath, errorMsg);
        Log.e("GENOMAPP", ">>>>MOSTRANDO ERROR DE POPUP EN CREATETABLE");
        // Unlike onProcessError, this path leaves processStep unchanged and shows no notification.
        ProcessResult result = new ProcessResult(
                ProcessResultType.SQLERROR, filePath, errorMsg, "");
        processResult.setValue(result);
        cleanupTempFiles();
    }

    private void cleanupTempFiles() {
        // Either path is still null if no processing or unpacking has started, so each is checked
        // before deletion.
        if (selectedFilePath != null)
            com.garlelia.genomapp.auxiliary.FileUtils.deleteRecursively(new File(selectedFilePath));
        if (unzippedPath != null)
            com.garlelia.genomapp.auxiliary.FileUtils.deleteRecursively(
                    new File(Environment.getExternalStorageDirectory(), unzippedPath));
    }

    /**
     * Appends user and build details to the diagnosis. A base text X becomes X, then a Username
     * line, a blank line, a Genomapp line with the version name, and an SO line with the SDK
     * level. The version shows as ? when the package lookup fails.
     */
    private String buildErrorReport(Context context, String baseError) {
        String report = baseError + "\n" + "Username: "
                + AppPreferences.getUsername(context) + "\n";
        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            report += "\n" + "Genomapp: " + pInfo.versionName
                    + "\n";
        } catch (PackageManager.NameNotFoundException e) {
            report += "\n" + "Genomapp: ?" + "\n";
        }
        report += "SO: " + Build.VERSION.SDK_INT + "\n";
        return report;
    }

    /**
     * Runs as the logout callback whatever responseCode holds. The demo account's user table is
     * dropped. An IllegalStateException from the database is ignored so the preferences are still
     * reset. Finally, data is published as the message text.
     */
    private void onClearSessionDone(Context context, int responseCode, Object data) {
        try {
            String username = AppPreferences.getUsername(context);
            if (username.equals("DemoUsername")) {
                GenomeDatabase.getInstance(context).dropUserTable();
            }
        } catch (IllegalStateException e) {
        }
        resetPreferences(context);
        messageText.setValue((String) data);
    }

    /**
     * Blanks the stored account fields, sets gender to -1 and login mode to 1, and empties the
     * bearer token.
     */
    private void resetPreferences(Context context) {
        AppPreferences.setUsername(context, "");
        AppPreferences.setEmail(context, "");
        AppPreferences.setPassword(context, "");
        AppPreferences.setCommercials(context, false);
        AppPreferences.setCity(context, "");
        AppPreferences.setGender(context, -1L);
        AppPreferences.setDateOfBirth(context, "");
        AppPreferences.setBio(context, "");
        AppPreferences.setWeb(context, "");
        AppPreferences.setModeLogin(context, 1);
        AppPreferences.setBearerToken(context, "");
    }

    /**
     * Publishes SUCCESS before processFile updates the registry and preferences; processFile then
     * publishes processOutcome separately.
     */
    private void onProcessSuccess(Context context, String provider, String backupFileTag) {
        ProcessResult result = new ProcessResult(ProcessResultType.SUCCESS, provider, "", backupFileTag);
        processResult.setValue(result);
        if (!result.getMessage().equals(""))
            return;

        // The date and provider are saved first. processFile then registers the file and publishes
        // processOutcome, the launch notification is shown, and only after that are the temporary
        // files deleted.
        saveProcessDate(context, provider);

        processFile(context, provider, backupFileTag);

        showNotification(context, true, context.getResources().getString(R.string.TXT_WELCOME_NOTIF_MESSAGE));

        cleanupTempFiles();
    }

    /**
     * Each terminal receiver calls this first, so a later broadcast to these receivers cannot run
     * a second completion handler.
     */
    private void unregisterReceivers(Context context) {

        LocalBroadcastManager.getInstance(context).unregisterReceiver(stepReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(errorReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(sqlErrorReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(successReceiver);
    }

    /**
     * Stores the outcome's gender and alias under its backup tag, which also refreshes the
     * recalculate flag.
     */
    private void saveOutcome(Context context, FileResult outcome) {
        storeSelectionPreferences(context, outcome.getGender(), outcome.getAlias(), outcome.getBackupFileTag());
    }

    /**
     * Sets step 6 and publishes PROCESSING_ERROR with the service's message, then shows the error
     * notification with launch true before cleaning up.
     */
    private void onProcessError(Context context, String provider, String errorMsg) {
        logProcessError(context, provider, errorMsg);
        processStep.setValue(6);
        ProcessResult result = new ProcessResult(ProcessResultType.PROCESSING_ERROR, provider, errorMsg, "");
        processResult.setValue(result);
        showNotification(context, true, context.getResources().getString(R.string.TXT_WELCOME_NOTIF_ERROR_MESSAGE));
        cleanupTempFiles();
    }

    /**
     * Shared by both failure paths. It logs, records a KO analytics event and, only when the
     * network is available, sends a backend event whose reply is ignored.
     */
    private void logProcessError(Context context, String provider, String errorMsg) {
        Log.e("GENOMAPP",
                ">>>>>>>PROCESSFILE: En NewWelcomeFragment:fileParserError > " + "Ha fallado el procesado con el motivo "
                        + errorMsg);
        AnalyticsTracker.getInstance(context).logStringEvent("File_processed", "Action", "KO");
        if (NetworkUtils.isNetworkAvailable(context))
            IfcBackend.sendEvent(context, "Process File Error", provider, (responseCode, data) -> {
            });
    }

    @Override
    public MutableLiveData<UserState> getUserState() {
        return userState;
    }

    @Override
    public MutableLiveData<ProcessResult> getProcessResult() {
        return processResult;
    }

    @Override
    public MutableLiveData<Boolean> getSessionValid() {
        return sessionValid;
    }

    @Override
    public MutableLiveData<Boolean> getReadyToProcess() {
        return readyToProcess;
    }

    @Override
    public MutableLiveData<Integer> getProcessStep() {
        return processStep;
    }

    @Override
    public void checkPendingData(Context context) {
        // If the current backup file exists in the database, DemoCheckTask updates it off the main
        // thread and later sets readyToProcess and demoCheckDone. Otherwise the missing-backup
        // notice is shown and readyToProcess is set at once, leaving demoCheckDone untouched.
        String backupFileTag = FileRegistry.getCurrentFile(context);
        GenomeDatabase db = GenomeDatabase.getInstance(context);
        if (db.backupFileExists(backupFileTag)) {
            DemoCheckTask demoTask = new DemoCheckTask(context);
            demoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            GenomeDatabase.getInstance(context).showBackupNotFound(context);
            readyToProcess.setValue(true);
        }
    }

    @Override
    public void copyAndUnzipFile(Context context, Uri uri) {
        // Only importable Uris start a copy, with COPYING published before the task starts; any
        // other Uri gets NOTSUPPORTED and no task.
        if (FileUtils.isImportable(context, uri)) {
            copyState.setValue(CopyStatus.COPYING);
            CopyFileTask copyTask = new CopyFileTask(context, uri);
            copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            copyState.setValue(CopyStatus.NOTSUPPORTED);
        }
    }

    @Override
    public void storeSelectionPreferences(Context context, int gender, String alias, String backupFileTag) {
        // Gender and alias are saved per file, keyed by backupFileTag.
        FileRegistry.setGender(context, gender, backupFileTag);
        FileRegistry.setAlias(context, alias, backupFileTag);

        // The recalculate flag records whether the app-wide gender differs from the one just
        // stored. App gender 1 with gender 2 sets it true; equal values clear it.
        if (AppPreferences.getGender(context) != gender)
            AppPreferences.setHasToRecalculate(context, true);
        else
            AppPreferences.setHasToRecalculate(context, false);
    }

    @Override
    public void decideNextStep(Context context) {
        // Extended mode always goes to PROCESSDEMO. Otherwise a user without the multi product
        // picks a file. With it, the count of loaded gen files decides: 9 files gives PICKFILE, 10
        // gives SHOWLIMITPOPUP.
        if (AppPreferences.isExtendedMode(context)) {
            navigation.setValue(NavigationTarget.PROCESSDEMO);
        } else {
            if (!ProductManager.isUnlocked(context, "com.garlelia.genomapp.multi")) {
                navigation.setValue(NavigationTarget.PICKFILE);
            } else {
                //Check how many gen files are loaded
                int numFiles = GenomeDatabase.getInstance(context).countGenFiles();
                if (numFiles < 10) {
                    //Pick another file
                    navigation.setValue(NavigationTarget.PICKFILE);
                } else {
                    navigation.setValue(NavigationTarget.SHOWLIMITPOPUP);
                }
            }
        }
    }

    @Override
    public void showNotification(Context context, boolean launch, String message) {
        NotificationHelper.showNotification(context, launch, "", message);
    }

    @Override
    public void clearSession(Context context) {
        // Local files and group preferences are wiped before the logout request is made; the rest
        // of the cleanup runs in onClearSessionDone when the backend calls back.
        FileRegistry.deleteAllFiles(context);
        GroupManager.clearGroupPreferences(context);
        IfcBackend.logout((responseCode, data) ->
                onClearSessionDone(context, responseCode, data));
    }

    @Override
    public void refreshDemoStatus(Context context) {
        demoStatus.setValue(AppPreferences.isExtendedMode(context));
    }

    @Override
    public void refreshDemoMode(Context context) {
        demoMode.setValue(AppPreferences.isExtendedMode(context));
    }

    @Override
    public void startProcessing(Context context, String selectedFilePath, String provider) {

        // Receivers are built per call so they capture this call's provider. LocalBroadcastManager
        // delivers onReceive on the main thread, which lets them call setValue.
        stepReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A step broadcast without the currentStep extra reports step 2.
                int step = intent.getIntExtra("currentStep", 2);
                processStep.setValue(step);
            }
        };
        errorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterReceivers(context);
                String errorMsg = intent.getStringExtra("errorMessage");
                onProcessError(context, provider, errorMsg);
            }
        };
        sqlErrorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterReceivers(context);
                String errorMsg = intent.getStringExtra("errorMessage");
                onSqlError(context, provider, errorMsg);
            }
        };
        successReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Step 6 is published before unregistering, the same final step onProcessError
                // sets.
                processStep.setValue(6);
                unregisterReceivers(context);
                // The backup tag produced by the service becomes the key under which processFile
                // registers the file.
                String backupFileTag = intent.getStringExtra("file_backup_name");
                onProcessSuccess(context, provider, backupFileTag);
            }
        };

        // All four receivers are registered before the service is started, so none of its
        // broadcasts can arrive before a listener exists.
        LocalBroadcastManager.getInstance(context).registerReceiver(stepReceiver,
                new IntentFilter("notifProcessFileStep"));
        LocalBroadcastManager.getInstance(context).registerReceiver(errorReceiver,
                new IntentFilter("notifProcessFileError"));
        LocalBroadcastManager.getInstance(context).registerReceiver(sqlErrorReceiver,
                new IntentFilter("notifProcessFileSQLError"));
        LocalBroadcastManager.getInstance(context).registerReceiver(successReceiver,
                new IntentFilter("notifProcessFileSuccess"));

        // Kept for cleanupTempFiles, which each completion handler calls.
        this.selectedFilePath = selectedFilePath;
        Intent processIntent = new Intent(context, ProcessFileService.class);
        processIntent.putExtra("selected_file", selectedFilePath);
        processIntent.putExtra("selected_provider", provider);
        processIntent.putExtra("preloaded_message", "");
        // ContextCompat uses startForegroundService on API 26 and up and startService below;
        // preloaded_message is sent empty.
        ContextCompat.startForegroundService(context, processIntent);
    }

    @Override
    public void updateUsageLimit(Context context) {
        // Extended mode stores login mode 5, otherwise 3. processFile calls this only for
        // multi-file successes, and finishProcessing calls it as well.
        if (AppPreferences.isExtendedMode(context)) {
            AppPreferences.setModeLogin(context, 5);
        } else {
            AppPreferences.setModeLogin(context, 3);
        }
    }

    @Override
    public void refreshGroups(Context context) {
        GroupManager.refreshGroups(context);
    }

    @Override
    public void refreshUserState(Context context) {
        String username = AppPreferences.getUsername(context);
        String currentFile = FileRegistry.getCurrentFile(context);
        // With no current file the owner stays empty, so nameMatches is true only when the
        // username is also empty.
        String owner = "";
        if (!currentFile.equals(""))
            owner = FileRegistry.getOwner(context, currentFile);

        // The new-database flag is read and then cleared, so hasProfile is true only on the first
        // call after something sets it.
        boolean hasProfile = AppPreferences.getNewDatabase(context);
        boolean nameMatches = owner.equals(username);
        UserState state = new UserState(hasProfile, nameMatches);
        userState.setValue(state);
        AppPreferences.setNewDatabase(context, false);
    }

    @Override
    public void refreshSessionFlag(Context context) {
        sessionValid.setValue(AppPreferences.isProcessedDemoFile(context));
    }

    public void saveProcessDate(Context context, String provider) {
        Calendar cal = Calendar.getInstance();

        // Calendar months start at 0, hence the +1. Parts are not zero-padded, so month index 2
        // and day 7 are stored as Y/3/7.
        AppPreferences.setLastFileDate(context, cal.get(Calendar.YEAR) + "/" +
                (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH));

        AppPreferences.setLastFileProvider(context, provider);
    }

    public MutableLiveData<NavigationTarget> getNavigation() {
        return navigation;
    }

    public MutableLiveData<FileResult> getProcessOutcome() {
        return processOutcome;
    }

    /**
     * Returns the path of the file ready for processing, the same live data that CopyFileTask and
     * UnzipArchiveTask fill.
     */
    public MutableLiveData<String> getErrorMessage() {
        return unzippedFile;
    }

    @Override
    public MutableLiveData<Boolean> getDemoCheckDone() {
        return demoCheckDone;
    }

    @Override
    public MutableLiveData<Boolean> getDemoMode() {
        return demoMode;
    }

    @Override
    public MutableLiveData<CopyStatus> getCopyState() {
        return copyState;
    }

    public MutableLiveData<String> getMessageText() {
        return messageText;
    }

    public void processFile(Context context, String provider, String backupFileTag) {

        GenomeDatabase db = GenomeDatabase.getInstance(context);
        // The diagnostic report is built before the SNP table is dropped; an empty report means
        // processing succeeded.
        String diagnosis = db.buildDiagnosticReport();
        Log.e("GENOMAPP", ">>>>>>>>>REMOVING SNPS<<<<<<<");
        // AsyncTask.execute uses the serial executor, so the drop may still be running when the
        // outcome below is published.
        AsyncTask.execute(() -> GenomeDatabase.getInstance(context).dropSnpsTable());
        if (diagnosis.equals("")) {
            // The file is registered under the current username and made the current file before
            // any outcome is published.
            FileRegistry.registerFile(context, backupFileTag,
                    AppPreferences.getUsername(context), false, provider);
            FileRegistry.setCurrentFile(context, backupFileTag);
            FileResult outcome;
            // Multi-file success applies only outside extended mode with the multi product
            // unlocked. It carries the app-wide gender and the file's alias, and it also updates
            // the usage limit.
            if (!AppPreferences.isExtendedMode(context) && ProductManager.isUnlocked(context, "com.garlelia.genomapp.multi")) {
                outcome = new FileResult(ProcessCompletionType.SUCCESS_MULTIPLE, provider, "", backupFileTag,
                        (int) AppPreferences.getGender(context),
                        FileRegistry.getAlias(context, backupFileTag));
                saveOutcome(context, outcome);
                updateUsageLimit(context);
                processOutcome.setValue(outcome);
            } else {
                // Single success carries gender -1 and an empty alias and tag, which saveOutcome
                // then stores under the empty tag.
                outcome = new FileResult(ProcessCompletionType.SUCCESS_SINGLE, provider, "", "", -1, "");
                saveOutcome(context, outcome);
                processOutcome.setValue(outcome);
            }
            AnalyticsTracker.getInstance(context).logStringEvent("File_processed", "Action", "OK");
            if (NetworkUtils.isNetworkAvailable(context))
                IfcBackend.sendEvent(context, "Process File", provider, (responseCode, data) -> {
                });
        } else {
            // A non-empty report becomes a COMPLETION_ERROR, with user and build details appended
            // by buildErrorReport.
            String errorMsg = buildErrorReport(context, diagnosis);
            FileResult outcome = new FileResult(ProcessCompletionType.COMPLETION_ERROR, "", errorMsg, "", -1, "");
            processOutcome.setValue(outcome);
            AnalyticsTracker.getInstance(context).logStringEvent("File_processed", "Action", "KO");
            if (NetworkUtils.isNetworkAvailable(context))
                IfcBackend.sendEvent(context, "Process File Error", provider, (responseCode, data) -> {
                });
        }
    }

    @Override
    public MutableLiveData<Boolean> getDemoStatus() {
        return demoStatus;
    }

    /**
     * Unpacks a copied archive into a sibling folder named after it, then publishes whether none,
     * one or several importable files came out.
     */
    private class UnzipArchiveTask extends AsyncTask<Void, Float, Boolean> {

        private String archivePath;

        public UnzipArchiveTask(String archivePath) {
            this.archivePath = archivePath;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            // For /r/dl/raw.tar.gz the output is /r/dl/raw.tar_unzipped_ followed by a
            // yyyy_MM_dd_HH_mm_ss stamp and a slash, since the name is cut at the last dot only.
            // The path must contain a slash with a dot after it.
            String outputPath = archivePath.substring(0, archivePath.lastIndexOf("/"))
                    + "/"
                    + archivePath.substring(archivePath.lastIndexOf("/") + 1,
                    archivePath.lastIndexOf("."))
                    + "_"
                    + "unzipped"
                    + "_"
                    + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)
                    .format(new Date()) + "/";

            // With external root /r, the example above leaves unzippedPath as
            // /dl/raw.tar_unzipped_ plus the stamp and a slash.
            File root = Environment.getExternalStorageDirectory();
            String baseRoute = root.getAbsolutePath();

            // Kept relative to the external storage root
            unzippedPath = outputPath.replace(baseRoute, "");
            // The extension is the text after the last dot, so raw.tar.gz yields gz.
            String extension = archivePath.substring(archivePath.lastIndexOf('.') + 1);

            // Order matters: .tar.gz paths have extension gz and must reach the extract branch
            // before the GZ branch, which calls gunzip. An unmatched extension extracts nothing,
            // yet true is still returned.
            if (extension.equalsIgnoreCase("ZIP")) {
                ZipExtractor tools = new ZipExtractor(archivePath, outputPath);
                tools.unzip();
            } else if (extension.equalsIgnoreCase("TGZ") ||
                    archivePath.toUpperCase().contains(".TAR.GZIP") ||
                    archivePath.toUpperCase().contains(".TAR.GZ")) {
                ArchiveExtractor tools = new ArchiveExtractor(archivePath, outputPath);
                tools.extract();
            } else if (extension.equalsIgnoreCase("GZ")
                    || extension.equalsIgnoreCase("GZIP")) {
                ArchiveExtractor tools = new ArchiveExtractor(archivePath, outputPath);
                tools.gunzip();
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean v) {
            // Runs on the main thread. No importable file, or several, ends the flow and deletes
            // the temporary files. Exactly one is published and kept for startProcessing.
            List<String> files = FileUtils.listImportableFiles(unzippedPath);
            if (files.size() == 0) {
                copyState.setValue(CopyStatus.UNZIPPED_EMPTY);
                cleanupTempFiles();
            } else if (files.size() > 1) {
                copyState.setValue(CopyStatus.UNZIPPED_MULTIPLE);
                cleanupTempFiles();
            } else {
                copyState.setValue(CopyStatus.UNZIPPED_OK);
                unzippedFile.setValue(files.get(0));
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Copies the picked Uri to a local file in the background, holding the context weakly. A
     * collected context or an IOException leaves the path empty, which onPostExecute reports as
     * COPIED_ERROR.
     */
    private class CopyFileTask extends AsyncTask<Void, Float, String> {

        private WeakReference<Context> contextRef;
        private Uri fileUri;

        public CopyFileTask(Context context, Uri fileUri) {
            contextRef = new WeakReference<>(context);
            this.fileUri = fileUri;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... arg0) {
            Context context = contextRef.get();
            String result = "";
            if (context != null) {
                try {
                    result = FileUtils.copyUriToFile(context, fileUri);
                } catch (IOException e) {
                    //Error in file processing
                }
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(String newFilePath) {
            Context context = contextRef.get();
            if (context != null && !newFilePath.equals("")) {
                copyState.setValue(CopyStatus.COPIED_OK);
                // COPIED_OK is published before UNZIPPING; whether to unpack is decided from the
                // original Uri, not the copied path.
                if (FileUtils.isArchive(context, fileUri)) {
                    copyState.setValue(CopyStatus.UNZIPPING);
                    UnzipArchiveTask unzipTask = new UnzipArchiveTask(newFilePath);
                    unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Plain files skip unpacking and are published directly as the file to
                    // process.
                    unzippedFile.setValue(newFilePath);
                }
            } else {
                copyState.setValue(CopyStatus.COPIED_ERROR);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Updates the current backup file in the database off the main thread, then marks the flow
     * ready and the demo check done.
     */
    private class DemoCheckTask extends AsyncTask<Void, Float, Boolean> {

        private WeakReference<Context> contextRef;

        public DemoCheckTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            Context context = contextRef.get();
            if (context != null) {
                String backupFileTag = FileRegistry.getCurrentFile(context);
                GenomeDatabase.getInstance(context).updateFeature(backupFileTag);
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean v) {
            // Both flags are set even if the context was collected and no update ran.
            readyToProcess.setValue(true);
            demoCheckDone.setValue(true);
        }

        @Override
        protected void onCancelled() {
        }
    }
}
