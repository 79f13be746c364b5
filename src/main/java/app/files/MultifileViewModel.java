/*
 * Backs the multi-file screen. It reads the stored genome files from the database and groups them
 * into analyzed, merged and compared sections. It publishes screen state, headers and one-off
 * requests through MutableLiveData fields, which the contract getters expose under their own
 * names. Startup goes through loadAvailableProducts, which may wait for a product broadcast and
 * then starts InitThread; that thread prepares or removes demo files, calls refreshFiles and posts
 * a message to the main-looper handler, which folds flags into the shared state Bundle and
 * republishes it. refreshFiles must set the files list before anything indexes into it, since row
 * callbacks, delete tasks and startMixing all use positions in that list. Loading, deleting and
 * mixing run on AsyncTasks, threads or MixingService, and their results come back on the main
 * thread through onPostExecute, the handler or one-shot local broadcast receivers.
 */
package app.files;

import app.settings.SettingsRow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FileUtils;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.auxiliary.ReportGroups;
import com.garlelia.genomapp.modules.customlistcontainer.settings.SettingsHeaderViewHolder;
import com.garlelia.genomapp.modules.multifile.FileRowViewHolder;
import com.garlelia.genomapp.services.MixingService;

import app.analytics.GenomappDatabase;

import app.main.RecentConditions;
import app.main.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.filelist.FileEntry;
import app.filelist.FileGroup;

import dependencies.AppDependencies;

import app.main.BackupFileRegistry;
import app.category.PurchaseManager;
import app.analytics.CrashLogger;
import app.analytics.Tracker;
import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.main.InAppBillingManager;
import org.apache.commons.io.FilenameUtils;

/**
 * Holds no Context field. Every method that touches preferences, assets or the database takes the
 * Context as a parameter, and inner tasks, threads and lambdas keep the one they were built with.
 */
public class MultifileViewModel implements FilesViewModelContract {

    /**
     * What codes for the main-looper handler. The first three carry a value in msg.obj that is
     * copied into state; resetMsg carries none and clears the loading flag.
     */
    private final int demoModeMsg = 101;
    private final int multifileMsg = 102;
    private final int priceMsg = 103;
    private final int resetMsg = 104;
    /**
     * Bound to the main looper, so the setValue calls in handleMessage run on the main thread even
     * when InitThread or SelectFileThread sends the message.
     */
    private final Handler handler;
    /**
     * Receiver for the pending mix's completion broadcast. It is null when no mix is waiting, and
     * the receiver resets it once it fires.
     */
    BroadcastReceiver mixingReceiver = null;
    /**
     * Accumulates the flags sent to the handler and, on failure, isError. The same instance is
     * republished through loadResult each time, and only loadAvailableProducts clears it.
     */
    private final Bundle state = new Bundle();
    /**
     * Rows from the database, each a Bundle with file_name, alias_name and gender. It is null
     * until refreshFiles first runs, and positions in it are the indices that row callbacks,
     * delete tasks and startMixing use.
     */
    private List<Bundle> files;
    /**
     * Count taken from the database separately from files.size(). It is compared against the cap
     * of 10 in reload and requestMix and shown in the header.
     */
    int fileCount = 0;
    /**
     * True when any file name starts with merged or comparison, as of the last refreshFiles;
     * checkMergeRequired publishes it.
     */
    boolean hasMergedFiles = false;

    /**
     * Receives the shared state Bundle from the handler and from the error paths of
     * loadAvailableProducts; exposed through getStateBundle.
     */
    public final androidx.lifecycle.MutableLiveData<Bundle> loadResult = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> headerMessage = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set to the raw files list on every header update, before the sections are rebuilt.
     */
    public final androidx.lifecycle.MutableLiveData<List<Bundle>> fileList = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> purchaseStatus = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> mergeDialogRequest = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> filesDeleted = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> loadingState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> maxFilesReached = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> mixingState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> mixingFinished = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> duplicateNames = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> multifileState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> alreadyLoaded = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<android.util.Pair<Boolean, String>> fileExistsResult = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<List<FileGroup>> sections = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> deletedFile = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> canAddFiles = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> selectedFile = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Bundle> renameRequest = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> messageEvent = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Starts false and is set true when a row is tapped while a backup is being made; exposed
     * through getBackupInProgress.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> demoBlocked = new androidx.lifecycle.MutableLiveData<>(false);
    /**
     * True while SelectFileThread runs. loadFileAt sets it and the handler's resetMsg branch
     * clears it; exposed through getGenderChangeRequested.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Only creates the handler; no data is loaded until loadAvailableProducts or refreshFiles is
     * called.
     */
    public MultifileViewModel(AppDependencies deps) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each of the first three codes stores its payload under a fixed key, so later
                // messages add to earlier ones rather than replacing the bundle.
                if (msg.what == demoModeMsg) {
                    boolean isDemoMode = (Boolean) msg.obj;
                    state.putBoolean("isDemoMode", isDemoMode);
                } else if (msg.what == multifileMsg) {
                    boolean isMultifileAvailable = (Boolean) msg.obj;
                    // Observers must read this exact key string, which differs from the
                    // isMultifileAvailable key used in the mixing result bundle.
                    state.putBoolean("isMultifileAvilable", isMultifileAvailable);
                } else if (msg.what == priceMsg) {
                    String price = (String) msg.obj;
                    state.putString("priceStr", price);
                } else if (msg.what == resetMsg) {
                    loading.setValue(Boolean.FALSE);
                }
                // Runs for every message, including resetMsg, so observers of loadResult also
                // receive the unchanged state after a file load.
                loadResult.setValue(state);
            }
        };
    }

    /**
     * Publishes a rename request for a row, with is_current_file set by comparing the row's file
     * name against the registry's current file; exposed through getLoadingState.
     */
    private void emitRenameRequest(Context context, String s, String s2, int gender, View v) {
        String currentFile = BackupFileRegistry.getCurrentFile(context);
        Bundle bundle = new Bundle();
        bundle.putString("alias_name", s);
        bundle.putString("file_name", s2);
        bundle.putInt("gender", gender);
        bundle.putBoolean("is_current_file", currentFile.equals(s2));
        renameRequest.setValue(bundle);
    }

    /**
     * Publishes the tapped row's index into files, not its position within its section, plus
     * whether it is the current file; exposed through getMergeRequired.
     */
    private void emitDeleteRequest(Context context, int i, String s2, View v) {
        String currentFile = BackupFileRegistry.getCurrentFile(context);
        Bundle bundle = new Bundle();
        bundle.putInt("deleted_index", i);
        bundle.putBoolean("is_current_file", currentFile.equals(s2));
        deletedFile.setValue(bundle);
    }

    /**
     * While a backup is being made the selection is dropped and only demoBlocked is raised;
     * otherwise the index and file name go to selectedFile.
     */
    private void emitSelectRequest(Context context, int i, String s2, View v) {
        if (!AppPreferences.isMakingBackup(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("selected_index", i);
            bundle.putString("selected_filename", s2);
            selectedFile.setValue(bundle);
        } else {
            demoBlocked.setValue(true);
        }
    }

    /**
     * Callback for the backend logout started in initialize. Only event code 8 is acted on, with
     * its payload passed to handleLogout; any other code is ignored.
     */
    private void handleEvent(Context context, int i, Object o) {
        if (i == 8)
            handleLogout(context, o);
    }

    /**
     * Must run on the main thread because it calls setValue, which is why refreshFiles posts it
     * there. It publishes the list, rebuilds the sections and then builds the two header strings.
     */
    private void updateHeaders(Context context) {
        fileList.setValue(files);
        buildSections(context);
        String subtitle;
        // Order matters here. Demo wins even with zero files, an empty list wins over the purchase
        // check, and a non-demo user without the multifile product falls back to the demo
        // subtitle.
        if (AppPreferences.isDemo(context)) {
            subtitle = context.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO);
        } else if (files.size() == 0) {
            subtitle = context.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_EMPTY);
        } else if (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi") && !AppPreferences.isDemo(context)) {
            subtitle = context.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE);
        } else {
            subtitle = context.getResources().getString(R.string.TXT_MULTIFILE_SUBTITLE_DEMO);
        }
        // Singular only for exactly one file; zero and two or more take the plural word.
        String filesWord = fileCount == 1 ? context.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_2_SINGULAR)
                : context.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_2_PLURAL);
        String numberOfFiles;
        // For a purchased, non-demo user with 3 files this yields the NUMBER_1 text, then 3, the
        // plural word, 10 and the NUMBER_3 text. The 10 matches the cap in reload and requestMix.
        if (!AppPreferences.isDemo(context) && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")) {
            numberOfFiles = context.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_1) + " " + fileCount + " " + filesWord + " 10 "
                    + context.getResources().getString(R.string.TXT_MULTIFILE_NUMBER_3);
        } else {
            numberOfFiles = context.getResources().getString(R.string.TXT_MULTIFILE_DEMODISABLE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("subtitleMessage", subtitle);
        bundle.putString("numberOfFilesMessage", numberOfFiles);
        headerMessage.setValue(bundle);
    }

    /**
     * Background startup step started by loadAvailableProducts. It picks one of three paths from
     * the demo flag and the purchase state, and reports back only through the handler.
     */
    private class InitThread extends Thread {

        private final Context context;

        public InitThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Looper.prepare();
            boolean isDemoMode = AppPreferences.isDemo(context);
            boolean isMultifileAvailable = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi");
            // Demo mode copies and registers the demo files if missing, reloads the list, then
            // reports isDemoMode. refreshFiles queues the header update before this message, so
            // both run on the main looper in that order.
            if (isDemoMode) {
                ensureDemoFiles(context);
                refreshFiles(context);
                Message message = new Message();
                message.what = demoModeMsg;
                message.obj = isDemoMode;
                handler.sendMessage(message);
            } else if (isMultifileAvailable) {
                // Purchased: the demo files are removed in the background, and that task's
                // onPostExecute reloads the list. This branch therefore does not call refreshFiles
                // itself, and the message may reach the handler first.
                new DeleteDemoFilesTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                Message message = new Message();
                message.what = multifileMsg;
                message.obj = isMultifileAvailable;
                handler.sendMessage(message);
            } else {
                // Neither demo nor purchased: the list is reloaded and the product's price label
                // is sent, which the handler stores under priceStr.
                String priceInfo = PurchaseManager.getProductPriceLabel(context, "com.garlelia.genomapp.multi", false);
                refreshFiles(context);
                Message message = new Message();
                message.what = priceMsg;
                message.obj = priceInfo;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * An empty message is treated as a completed logout: the user table is dropped and the stored
     * profile, login mode and bearer token are reset. Any message, empty or not, is then published
     * to messageEvent, which getSessionId exposes.
     */
    private void handleLogout(Context context, Object o) {
        String message = (String) o;
        if (message.equals("")) {
            CrashLogger.log("Delete table user - multifile logout");
            // An IllegalStateException from dropping the table is ignored so that the preference
            // reset below still runs.
            try {
                GenomappDatabase.getInstance(context).dropUserTable();
            } catch (IllegalStateException ignored) {
            }
            AppPreferences.setUsername(context, "");
            AppPreferences.setCommercials(context, false);
            AppPreferences.setCity(context, "");
            AppPreferences.setGender(context, -1L);
            AppPreferences.setDateOfBirth(context, "");
            AppPreferences.setBio(context, "");
            AppPreferences.setWeb(context, "");
            AppPreferences.setModeLogin(context, 1);
            AppPreferences.setBearerToken(context, "");
        }
        messageEvent.setValue(message);
    }

    /**
     * Sets login mode 5 in demo and 3 otherwise; called after a successful load or mix.
     */
    private void updateAppMode(Context context) {
        if (AppPreferences.isDemo(context))
            AppPreferences.setModeLogin(context, 5);
        else
            AppPreferences.setModeLogin(context, 3);
    }

    /**
     * Stops at the first name starting with merged or comparison; an empty list gives false. Needs
     * files to be set.
     */
    private boolean hasMergedOrComparison() {
        boolean found = false;
        int count = files.size();
        for (int i = 0; i < count; i++) {
            Bundle bundle = files.get(i);
            String fileName = bundle.getString("file_name");
            if (fileName.startsWith("merged") || fileName.startsWith("comparison")) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Each row gets callbacks bound to its index in files, and rows are split by file name prefix.
     * Only non-empty sections are published, in the order analyzed, merged, compared.
     */
    private void buildSections(Context context) {
        List<FileEntry> analyzed = new ArrayList<>();
        List<FileEntry> merged = new ArrayList<>();
        List<FileEntry> compared = new ArrayList<>();
        // Read once and passed to every row, so all rows in one build share the same purchase
        // state.
        boolean multifileAvailable = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi");

        for (int i = 0; i < files.size(); i++) {
            FileEntry row;
            Bundle bundle = files.get(i);
            String alias = bundle.getString("alias_name");
            String filename = bundle.getString("file_name");
            int gender = bundle.getInt("gender");
            // Copy of i because the lambdas need an effectively final variable; the value is the
            // row's index in files.
            int index = i;
            row = new FileEntry(R.layout.files_row, FileRowViewHolder.class.getName(),
                    new FileItem(multifileAvailable, i, filename, alias, gender,
                            v -> emitRenameRequest(context, alias, filename, gender, v),
                            v -> emitDeleteRequest(context, index, filename, v),
                            v -> emitSelectRequest(context, index, filename, v),
                            false));
            // For files named a.gen, merged_1.gen and comparison_2.gen, each lands in its own
            // section. A name matching neither prefix is treated as analyzed.
            if (filename.startsWith("merged")) {
                merged.add(row);
            } else if (filename.startsWith("comparison")) {
                compared.add(row);
            } else {
                analyzed.add(row);
            }
        }
        List<FileGroup> sections = new ArrayList<>();
        FileGroup analyzedSection = new FileGroup(R.layout.settings_header, SettingsHeaderViewHolder.class.getName(),
                new SettingsRow(-1, context.getResources().getString(R.string.TXT_ALLFILES_ANALYZED), false, null), analyzed);
        FileGroup mergedSection = new FileGroup(R.layout.settings_header, SettingsHeaderViewHolder.class.getName(),
                new SettingsRow(-1, context.getResources().getString(R.string.TXT_ALLFILES_MERGED), false, null), merged);
        FileGroup comparedSection = new FileGroup(R.layout.settings_header, SettingsHeaderViewHolder.class.getName(),
                new SettingsRow(-1, context.getResources().getString(R.string.TXT_ALLFILES_COMPARED), false, null), compared);
        // With only analyzed files a single section is published; with no files the published list
        // is empty.
        if (!analyzed.isEmpty()) {
            sections.add(analyzedSection);
        }
        if (!merged.isEmpty()) {
            sections.add(mergedSection);
        }
        if (!compared.isEmpty()) {
            sections.add(comparedSection);
        }
        this.sections.setValue(sections);
    }

    /**
     * Copies one asset into the app files dir under the target name with a leading dot added. The
     * asset name and target name are independent: asset demo_genome_1.snps is written as
     * .demo_genome_1.snps.gz.
     */
    private void copyAsset(Context context, String str, String outFileName) {
        try {
            InputStream in = context.getAssets().open(str);
            String outFilename = new File(context.getFilesDir(), "." + outFileName).getAbsolutePath();

            CrashLogger.logGenome("OUTFILENAME=" + outFilename);
            OutputStream out;
            // Uses NIO Files on API 26 and later, where it exists, and FileOutputStream below
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                out = Files.newOutputStream(Paths.get(outFilename));
            } else {
                out = new FileOutputStream(outFilename);
            }
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. Each chunk is written with
            // the length that read actually returned.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();
            in.close();
        } catch (IOException e) {
            CrashLogger.logGenome("Error copying from assets: " + e.getLocalizedMessage());
        }
    }

    /**
     * Installs the two demo genomes only when .demo_genome_1.gen is absent; the second file is not
     * checked on its own. Each is registered with alias Demo #1 or Demo #2 and gender -1.
     */
    private void ensureDemoFiles(Context context) {
        File fileDemo = new File(context.getFilesDir(), ".demo_genome_1.gen");
        if (!fileDemo.exists()) {
            copyAsset(context, "demo_genome_1.gen", "demo_genome_1.gen");
            copyAsset(context, "demo_genome_1.snps", "demo_genome_1.snps.gz");
            copyAsset(context, "demo_genome_2.gen", "demo_genome_2.gen");
            copyAsset(context, "demo_genome_2.snps", "demo_genome_2.snps.gz");
            BackupFileRegistry.registerFile(context, "demo_genome_1.gen", AppPreferences.getUsername(context),
                    false, "");
            BackupFileRegistry.setAlias(context, "Demo #1", "demo_genome_1.gen");
            BackupFileRegistry.setGender(context, -1, "demo_genome_1.gen");
            BackupFileRegistry.registerFile(context, "demo_genome_2.gen", AppPreferences.getUsername(context),
                    false, "");
            BackupFileRegistry.setAlias(context, "Demo #2", "demo_genome_2.gen");
            BackupFileRegistry.setGender(context, -1, "demo_genome_2.gen");
        }
        // The owner is set on every call, not just on first install, so the demo files carry the
        // current username.
        BackupFileRegistry.setOwner(context, AppPreferences.getUsername(context), "demo_genome_1.gen");
        BackupFileRegistry.setOwner(context, AppPreferences.getUsername(context), "demo_genome_2.gen");
    }

    /**
     * Finishing step for both select tasks, run on the main thread. It sets the login mode, shows
     * the success notification and publishes isLoading false with hasLoadedBackupFile true.
     */
    private void onLoadSuccess(Context context) {
        updateAppMode(context);
        NotificationHelper.showNotification(context, false, "",
                context.getResources().getString(R.string.TXT_WELCOME_SUCCESS));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLoading", false);
        bundle.putBoolean("hasLoadedBackupFile", true);
        loadingState.setValue(bundle);
    }

    /**
     * Callback from the billing manager's purchase flow. Result codes 0 and 7 are both handled as
     * owning the product; any other code publishes false.
     */
    private void handlePurchase(AppCompatActivity activity, String productId, int billingResult) {
        if (billingResult == 0 ||
                billingResult == 7) {
            AppPreferences.setPurchased(activity, productId, true);
            Tracker.getInstance(activity).logEvent("Home", "Purchase", "com.garlelia.genomapp.multi");
            Analytics.getInstance(activity).logValue((int) AppPreferences.getGender(activity),
                    AppPreferences.getDateOfBirth(activity),
                    AppPreferences.getCity(activity));
            // The backend reply is discarded through ignoreEvent.
            BackendClient.sendEvent(activity, "Purchase", "com.garlelia.genomapp.multi", (i, o) -> MultifileViewModel.this.ignoreEvent(i, o));
            // Removes the demo files now that the product is owned; that task reloads the list
            // when done.
            new DeleteDemoFilesTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            purchaseStatus.setValue(true);
        } else {
            CrashLogger.log("Purchasing multifile");
            // Code 1 is only logged as a breadcrumb. Every other failing code is also reported as
            // an exception carrying the code in its message.
            if (billingResult != 1)
                CrashLogger.logException(new Throwable("PURCHASE_FAILED", new Throwable("PURCHASE_FAILED. Error code: " + billingResult)));
            purchaseStatus.setValue(false);
        }
    }

    private static void ignoreEvent(int i, Object o) {
        //Ignore
    }

    /**
     * Starts the cleanup of stale merged and comparison files. That task iterates files, so
     * refreshFiles must already have set the list.
     */
    @Override
    public void onAttachContext(Context context) {
        new DeleteMergedFilesTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getResultsTabRequested() {
        return alreadyLoaded;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getLimitReached() {
        return canAddFiles;
    }

    /**
     * Exposes renameRequest, filled by emitRenameRequest when a row's rename action fires.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getLoadingState() {
        return renameRequest;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getSelectedFile() {
        return selectedFile;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getLoadingStatus() {
        return loadingState;
    }

    /**
     * Exposes mixingFinished, which is true while a started mix has not yet reported back.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getEditLocked() {
        return mixingFinished;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getRestoreState() {
        return multifileState;
    }

    /**
     * Exposes deletedFile, filled by a row's delete action with its index and current-file flag.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getMergeRequired() {
        return deletedFile;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getMergeDialogRequest() {
        return mergeDialogRequest;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<List<FileGroup>> getFileGroups() {
        return sections;
    }

    /**
     * Clears the file registry, report groups and recent conditions, then logs out on the backend.
     * The callback reaches handleLogout only for event 8.
     */
    @Override
    public void initialize(Context context) {
        BackupFileRegistry.resetAll(context);
        ReportGroups.clearGroupPreferences(context);
        RecentConditions.clearRecent(context);
        BackendClient.logout((i, o) -> handleEvent(context, i, o));
    }

    /**
     * Exposes messageEvent, filled with the logout callback's payload.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<String> getSessionId() {
        return messageEvent;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<android.util.Pair<Boolean, String>> getBackupResult() {
        return fileExistsResult;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getMultifileAvailable() {
        return purchaseStatus;
    }

    /**
     * With no activity or no network nothing is published, so purchaseStatus keeps its previous
     * value. Otherwise the purchase flow starts and its result arrives in handlePurchase.
     */
    @Override
    public void checkPurchaseStatus(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        if (ConnectivityUtils.isNetworkAvailable(activity))
            InAppBillingManager.getInstance().purchaseProduct(activity, "com.garlelia.genomapp.multi", (s, i) -> MultifileViewModel.this.handlePurchase(activity, s, i));
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getStateBundle() {
        return loadResult;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getPendingBundle() {
        return mixingState;
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Bundle> getHistoryBundle() {
        return duplicateNames;
    }

    /**
     * Startup entry point. It clears the shared state so flags from an earlier run are dropped,
     * then either waits for the product list or goes straight to InitThread.
     */
    @Override
    public void loadAvailableProducts(Context context) {
        state.clear();
        if (!PurchaseManager.hasProducts() && ConnectivityUtils.isNetworkAvailable(context)) {
            CrashLogger.logGenome("INAPP >>>Entrando en Home. Se piden los productos disponibles.");
            // One-shot receiver that unregisters itself on the first broadcast. A failed query
            // still proceeds when prices were read earlier; otherwise isError is set and
            // published.
            BroadcastReceiver productsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(this);
                    if (intent.getBooleanExtra("success", false) || AppPreferences.isPricesHaveBeenRead(context)) {
                        new InitThread(context).start();
                    } else {
                        state.putBoolean("isError", true);
                        loadResult.setValue(state);
                    }
                }
            };
            // Registered before the query starts so that a quick broadcast cannot be missed.
            LocalBroadcastManager.getInstance(context).registerReceiver(productsReceiver,
                    new IntentFilter("notifInAppProductsAndPurchased"));
            InAppBillingManager.getInstance().queryProductDetails();
        } else {
            // Products are already known or there is no network. Startup proceeds only if prices
            // have been read before, so being offline with no stored prices ends in isError.
            if (AppPreferences.isPricesHaveBeenRead(context)) {
                new InitThread(context).start();
            } else {
                state.putBoolean("isError", true);
                loadResult.setValue(state);
            }
        }
    }

    /**
     * Exposes the loading flag that loadFileAt raises.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getGenderChangeRequested() {
        return loading;
    }

    @Override
    public void reload() {
        // For fileCount 9 this publishes true and for 10 false; exposed through getLimitReached.
        canAddFiles.setValue(fileCount < 10);
    }

    /**
     * Writes each bundle's alias and gender into the registry under its file name. The parameter
     * shadows the files field, which is left unchanged, and the list is not reloaded.
     */
    @Override
    public void importFiles(Context context, List<Bundle> files) {
        for (int i = 0; i < files.size(); i++) {
            Bundle bundle = files.get(i);
            String alias = bundle.getString("alias_name");
            String filename = bundle.getString("file_name");
            int gender = bundle.getInt("gender");
            BackupFileRegistry.setAlias(context, alias, filename);
            BackupFileRegistry.setGender(context, gender, filename);
        }
    }

    /**
     * The new-database flag is cleared before publishing, so the request fires once per flag. It
     * carries hasMergedFiles, which may be false.
     */
    @Override
    public void checkMergeRequired(Context context) {
        if (AppPreferences.isNewDatabaseForMultifile(context)) {
            AppPreferences.setNewDatabaseForMultifile(context, false);
            mergeDialogRequest.setValue(hasMergedFiles);
        }
    }

    /**
     * Raises loading before starting the thread; the thread's resetMsg clears it on the main
     * looper.
     */
    @Override
    public void loadFileAt(Context context, int fileIndex) {
        loading.setValue(Boolean.TRUE);
        new SelectFileThread(context, fileIndex).start();
    }

    /**
     * When both backups are present, the pair is published as name1 and name2. Otherwise one
     * not-found dialog is shown: for s when s is missing, even if s2 is missing too.
     */
    @Override
    public void checkDuplicateNames(Context context, AppCompatActivity activity, String s, String s2) {
        if (GenomappDatabase.getInstance(context).featureBackupExists(s) &&
                GenomappDatabase.getInstance(context).featureBackupExists(s2)) {
            Bundle dupliBundle = new Bundle();
            dupliBundle.putString("name1", s);
            dupliBundle.putString("name2", s2);
            duplicateNames.setValue(dupliBundle);
        } else if (!GenomappDatabase.getInstance(context).featureBackupExists(s)) {
            GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, s);
        } else {
            GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, s2);
        }
    }

    /**
     * Reads the list and count and recomputes hasMergedFiles on the calling thread, which may be a
     * background thread. It then posts the LiveData updates to the main looper because setValue
     * must run there.
     */
    @Override
    public void refreshFiles(Context context) {
        files = GenomappDatabase.getInstance(context).listFeatureFiles();
        fileCount = GenomappDatabase.getInstance(context).countFeatureFiles();
        hasMergedFiles = hasMergedOrComparison();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> updateHeaders(context));
    }

    /**
     * Publishes a fresh snapshot of the purchase and demo flags; nothing is cached.
     */
    @Override
    public void loadMultifileState(Context context) {
        boolean isMultiAvailable = PurchaseManager.isProductUnlocked(context,
                "com.garlelia.genomapp.multi");
        boolean isDemoMode = AppPreferences.isDemo(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiAvailable", isMultiAvailable);
        bundle.putBoolean("isDemoMode", isDemoMode);
        multifileState.setValue(bundle);
    }

    /**
     * Makes the same mode choice as updateAppMode, then stores alias s and gender i for file s2.
     */
    @Override
    public void openFile(Context context, String s, int i, String s2) {
        if (AppPreferences.isDemo(context)) {
            AppPreferences.setModeLogin(context, 5);
        } else {
            AppPreferences.setModeLogin(context, 3);
        }
        BackupFileRegistry.setAlias(context, s, s2);
        BackupFileRegistry.setGender(context, i, s2);
    }

    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getMaxFilesReached() {
        return maxFilesReached;
    }

    /**
     * Chooses how to open the primary file. If it is up to date, in the feature table and already
     * current, the call only asks for the results tab; if up to date and present but not current,
     * it takes the fast restore. Otherwise merged files open the merge dialog, files with a backup
     * take the long update path, and anything else shows the not-found dialog and stops loading.
     */
    @Override
    public void loadSelectedFiles(Context context, AppCompatActivity activity, String primaryName, List<Integer> selectedIndices) {
        String currentBackup = BackupFileRegistry.getCurrentFile(context);
        boolean primaryUpToDate = BackupFileRegistry.isUpdated(context, primaryName);
        boolean primaryAlreadyLoaded = GenomappDatabase.getInstance(context).featureFileExists(primaryName);

        if (primaryName.equals(currentBackup) && primaryUpToDate && primaryAlreadyLoaded) {
            alreadyLoaded.setValue(Boolean.TRUE);
        } else if (primaryUpToDate && primaryAlreadyLoaded) {
            Bundle selectedBundle = new Bundle();
            selectedBundle.putBoolean("isLoading", true);
            // This is the short message for the fast restore path. The long messages further down
            // depend on NotificationManagerCompat.from(context).areNotificationsEnabled().
            selectedBundle.putString("loadingMessage",
                    context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE));
            loadingState.setValue(selectedBundle);
            // The task restores files.get(selectedIndices.get(0)), not the entry named
            // primaryName, so the first index must point at that file.
            new PrimarySelectFileTask(context, selectedIndices).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (primaryName.startsWith("merged")) {
            // Reached only when the file is stale or missing from the feature table; a merged file
            // then opens the merge dialog instead of loading.
            mergeDialogRequest.setValue(Boolean.TRUE);
        } else if (GenomappDatabase.getInstance(context).featureBackupExists(primaryName)) {
            Bundle selectedBundle = new Bundle();
            selectedBundle.putBoolean("isLoading", true);
            String loadingText;
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_ANDROID);
            } else {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_NONOTIFS);
            }
            selectedBundle.putString("loadingMessage", loadingText);
            loadingState.setValue(selectedBundle);
            // Same first-index rule as the fast path; this task calls updateFeature instead of
            // restoreFeature.
            new SecondarySelectFileTask(context, selectedIndices).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // No usable backup: the dialog is shown and loading is turned off in the same call.
            GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, primaryName);
            Bundle selectedBundle = new Bundle();
            selectedBundle.putBoolean("isLoading", false);
            loadingState.setValue(selectedBundle);
        }
    }

    /**
     * Only a purchased, non-demo user is held to the cap: with fileCount 10 the mix is refused and
     * maxFilesReached fires. Demo and locked users go straight to startMixing with no cap check.
     */
    @Override
    public void requestMix(Context context, AppCompatActivity activity, List<Integer> list, int gender, boolean notifSuffix) {
        if (!AppPreferences.isDemo(context) &&
                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")) {
            if (fileCount < 10) {
                startMixing(context, activity, list, gender, notifSuffix);
            } else {
                maxFilesReached.setValue(true);
            }
        } else {
            startMixing(context, activity, list, gender, notifSuffix);
        }
    }

    /**
     * Checks every selected file, then either starts MixingService and waits for its broadcast or
     * reports the first unusable file. Indices in order refer to positions in files.
     */
    @Override
    public void startMixing(Context context, AppCompatActivity activity, List<Integer> order, int gender, boolean notifSuffix) {
        boolean existsAllFiles = true;
        String firstExemptFileName = "";
        for (int i = 0; i < order.size(); i++) {
            int index = order.get(i);
            Bundle bundle = files.get(index);
            String name = bundle.getString("file_name");
            // A file can be mixed when it is up to date and loaded, or not up to date but backed up
            if (!(BackupFileRegistry.isUpdated(context, name) && GenomappDatabase.getInstance(context).featureFileExists(name))) {
                // A file therefore fails when it is up to date but missing from the feature table,
                // or stale with no backup. Only the first such name is kept for the dialog.
                if (BackupFileRegistry.isUpdated(context, name) || !GenomappDatabase.getInstance(context).featureBackupExists(name)) {
                    existsAllFiles = false;
                    firstExemptFileName = name;
                    break;
                }
            }
        }
        // An empty order leaves existsAllFiles true, so the service is started with an empty
        // selection.
        if (existsAllFiles) {
            Bundle selectedBundle = new Bundle();
            selectedBundle.putBoolean("existsAllFiles", true);
            selectedBundle.putBoolean("startingMerge", true);
            String loadingText;
            // The message text depends on whether the app may post notifications.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE_ANDROID);
            } else {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE_NONOTIFS);
            }
            selectedBundle.putString("mergingMessage", loadingText);
            mixingState.setValue(selectedBundle);
            // TRUE stays set from here until the success or failure broadcast arrives.
            mixingFinished.setValue(Boolean.TRUE);
            // The receiver is kept in a single field. A second mix started before the first one
            // finishes replaces the reference. The receiver unregisters itself on the first
            // broadcast, so it handles exactly one completion.
            mixingReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(this);
                    // Clears the field only if it still points at this receiver, so a newer mix's
                    // receiver is kept.
                    if (mixingReceiver == this)
                        mixingReceiver = null;
                    mixingFinished.setValue(false);
                    // The error action publishes existsAllFiles false and skips the mode change
                    // and the notification.
                    if ("notifMixingFilesError".equals(intent.getAction())) {
                        Bundle failed = new Bundle();
                        failed.putBoolean("existsAllFiles", false);
                        mixingState.setValue(failed);
                        return;
                    }
                    updateAppMode(context);
                    NotificationHelper.showNotification(context, notifSuffix, "", context.getResources().getString(R.string.TXT_MULTIFILE_MIXING_OK));
                    // mixed_gender defaults to -1 when the broadcast omits it.
                    int mg = intent.getIntExtra("mixed_gender", -1);
                    String fileBackupName = intent.getStringExtra("file_backup_name");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("startingMerge", false);
                    bundle.putInt("mixed_gender", mg);
                    bundle.putString("fileBackupName", fileBackupName);
                    bundle.putBoolean("isDemoMode", AppPreferences.isDemo(context));
                    bundle.putBoolean("isMultifileAvailable", PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi"));
                    mixingState.setValue(bundle);
                }
            };
            // One receiver listens for both the success and the error action.
            IntentFilter mixingFilter = new IntentFilter("notifMixingFilesSuccess");
            mixingFilter.addAction("notifMixingFilesError");
            // Registered before the service starts so that its broadcast cannot arrive unheard.
            LocalBroadcastManager.getInstance(context).registerReceiver(mixingReceiver, mixingFilter);
            Intent serviceIntent = new Intent(context, MixingService.class);
            // New ArrayList copies are passed, so the service's indices refer to the list as it
            // stands here, whatever later refreshes assign to files.
            serviceIntent.putIntegerArrayListExtra("selected", new ArrayList<>(order));
            serviceIntent.putParcelableArrayListExtra("filtered_files", new ArrayList<>(files));
            serviceIntent.putExtra("mixed_gender", gender);
            serviceIntent.putExtra("num_backup_files", fileCount);
            // ContextCompat uses startForegroundService on API 26 and later and plain startService
            // below that.
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            // The failure path keeps startingMerge true but sets existsAllFiles false, and the
            // dialog names only the first unusable file.
            GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, firstExemptFileName);
            Bundle selectedBundle = new Bundle();
            selectedBundle.putBoolean("existsAllFiles", false);
            selectedBundle.putBoolean("startingMerge", true);
            String loadingText;
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE_ANDROID);
            } else {
                loadingText = context.getResources().getString(R.string.TXT_MULTIFILE_MIXING_MESSAGE_NONOTIFS);
            }
            selectedBundle.putString("mergingMessage", loadingText);
            mixingState.setValue(selectedBundle);
        }
    }

    /**
     * Exposes demoBlocked, raised when a row is tapped during a backup.
     */
    @Override
    public androidx.lifecycle.MutableLiveData<Boolean> getBackupInProgress() {
        return demoBlocked;
    }

    /**
     * Reports the registry's up-to-date flag for the name, paired with the name, through
     * fileExistsResult.
     */
    @Override
    public void checkFileExists(Context context, String filename) {
        boolean isLoaded = BackupFileRegistry.isUpdated(context, filename);
        fileExistsResult.setValue(new android.util.Pair<>(isLoaded, filename));
    }

    /**
     * Indices refer to files as it stands when the task runs.
     */
    @Override
    public void deleteFiles(Context context, List<Integer> selectedIndices) {
        new DeleteSelectedFilesTask(context, selectedIndices).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears the current-file marker, report groups and recents, drops the user table with
     * IllegalStateException ignored, then sets login mode 2.
     */
    @Override
    public void deleteAllReports(Context context) {
        BackupFileRegistry.setCurrentFile(context, "");
        ReportGroups.clearGroupPreferences(context);
        RecentConditions.clearRecent(context);
        CrashLogger.log("Delete table user - delete all reports");
        try {
            GenomappDatabase.getInstance(context).dropUserTable();
        } catch (IllegalStateException ignored) {
        }
        AppPreferences.setModeLogin(context, 2);
    }

    /**
     * Removes merged files that are stale or missing from the feature table, and comparison files
     * that are stale. It then reloads the list and signals filesDeleted.
     */
    private class DeleteMergedFilesTask extends AsyncTask<Void, Float, Boolean> {

        private final Context context;

        public DeleteMergedFilesTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int count = files.size();
            for (int i = 0; i < count; i++) {
                Bundle bundle = files.get(i);
                String name = bundle.getString("file_name");
                // For a merged file named merged_1.gen this removes .merged_1.gen, .merged_1.snps
                // and .merged_1.snps.gz in the files dir, then its registry entry.
                if (name.startsWith("merged") && (!BackupFileRegistry.isUpdated(context, name) ||
                        !GenomappDatabase.getInstance(context).featureFileExists(name))) {
                    CrashLogger.logGenome("File selected " + bundle.getString("file_name"));
                    String outFilename = context.getFilesDir() + "/" + "." + bundle.getString("file_name");
                    FileUtils.deleteRecursively(new File(outFilename));
                    String baseName = FilenameUtils.removeExtension(outFilename);
                    String snpsFile = baseName + ".snps";
                    FileUtils.deleteRecursively(new File(snpsFile));
                    String snpsGzFile = baseName + ".snps.gz";
                    FileUtils.deleteRecursively(new File(snpsGzFile));
                    BackupFileRegistry.removeFile(context, bundle.getString("file_name"));
                } else if (name.startsWith("comparison") && !BackupFileRegistry.isUpdated(context, name)) {
                    // A comparison file is kept while up to date even if absent from the feature
                    // table, and only its main file is removed.
                    CrashLogger.logGenome("File selected " + bundle.getString("file_name"));
                    String outFilename = context.getFilesDir() + "/" + "." + bundle.getString("file_name");
                    FileUtils.deleteRecursively(new File(outFilename));
                    BackupFileRegistry.removeFile(context, bundle.getString("file_name"));
                }
            }
            // The result is not read by onPostExecute.
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after all deletions, so the reload sees the final state on
            // disk and in the registry.
            refreshFiles(context);
            filesDeleted.setValue(Boolean.TRUE);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Deletes the four dot-prefixed demo copies written by ensureDemoFiles and removes registry
     * entries under each of the four names. Afterwards the list is reloaded, but filesDeleted is
     * not raised.
     */
    private class DeleteDemoFilesTask extends AsyncTask<Void, Float, Boolean> {

        private final Context context;

        public DeleteDemoFilesTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            FileUtils.deleteRecursively(new File(context.getFilesDir() + "/" + ".demo_genome_1.gen"));
            FileUtils.deleteRecursively(new File(context.getFilesDir() + "/" + ".demo_genome_1.snps.gz"));
            FileUtils.deleteRecursively(new File(context.getFilesDir() + "/" + ".demo_genome_2.gen"));
            FileUtils.deleteRecursively(new File(context.getFilesDir() + "/" + ".demo_genome_2.snps.gz"));
            BackupFileRegistry.removeFile(context, "demo_genome_1.gen");
            BackupFileRegistry.removeFile(context, "demo_genome_1.snps.gz");
            BackupFileRegistry.removeFile(context, "demo_genome_2.gen");
            BackupFileRegistry.removeFile(context, "demo_genome_2.snps.gz");
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            refreshFiles(context);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Deletes each selected file with its .snps and .snps.gz siblings and its registry entry.
     * files is not reloaded until onPostExecute, so every index still points at the row it had
     * when the selection was made.
     */
    private class DeleteSelectedFilesTask extends AsyncTask<Void, Float, Boolean> {

        private final Context context;
        private final List<Integer> positions;

        public DeleteSelectedFilesTask(Context context, List<Integer> positions) {
            this.context = context;
            this.positions = positions;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (int i = 0; i < positions.size(); i++) {
                int index = positions.get(i);
                Bundle bundle = files.get(index);
                CrashLogger.logGenome("File selected " + bundle.getString("file_name"));
                String outFilename = context.getFilesDir() + "/" + "." + bundle.getString("file_name");
                FileUtils.deleteRecursively(new File(outFilename));
                String baseName = FilenameUtils.removeExtension(outFilename);
                String snpsFile = baseName + ".snps";
                FileUtils.deleteRecursively(new File(snpsFile));
                String snpsGzFile = baseName + ".snps.gz";
                FileUtils.deleteRecursively(new File(snpsGzFile));
                BackupFileRegistry.removeFile(context, bundle.getString("file_name"));
            }
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            refreshFiles(context);
            filesDeleted.setValue(Boolean.TRUE);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Updates the feature data for the first selected file in the background, then finishes
     * through onLoadSuccess.
     */
    private class SecondarySelectFileTask extends AsyncTask<Void, Float, Boolean> {

        private final Context context;
        private final List<Integer> positions;

        public SecondarySelectFileTask(Context context, List<Integer> positions) {
            this.context = context;
            this.positions = positions;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int index = positions.get(0);
            Bundle bundle = files.get(index);
            String filename = bundle.getString("file_name");
            CrashLogger.logGenome("File selected " + filename);
            GenomappDatabase.getInstance(context).updateFeature(filename);
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoadSuccess(context);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Restores the feature data for the first selected file; started only when that file is up to
     * date and present in the feature table.
     */
    private class PrimarySelectFileTask extends AsyncTask<Void, Float, Boolean> {

        private final Context context;
        private final List<Integer> positions;

        public PrimarySelectFileTask(Context context, List<Integer> positions) {
            this.context = context;
            this.positions = positions;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int index = positions.get(0);
            Bundle bundle = files.get(index);
            String filename = bundle.getString("file_name");
            CrashLogger.logGenome("File selected " + filename);
            GenomappDatabase.getInstance(context).restoreFeature(filename);
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoadSuccess(context);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Background step for loadFileAt. It rebuilds report groups, clears recents and signals
     * completion through resetMsg.
     */
    private class SelectFileThread extends Thread {
        final Context context;
        final int fileIndex;

        public SelectFileThread(Context context, int fileIndex) {
            this.context = context;
            this.fileIndex = fileIndex;
        }

        @Override
        public void run() {
            Looper.prepare();

            String fileName = BackupFileRegistry.getCurrentFile(context);

            // Only when the current file is last_proccessed.lst is the loadFileAt argument written
            // as that entry's gender; any other current file is left as it is.
            if (fileName.equals("last_proccessed.lst")) {
                BackupFileRegistry.setGender(context, fileIndex, fileName);
            }

            ReportGroups.rebuildGroups(context);
            RecentConditions.clearRecent(context);
            // The handler clears loading and republishes state on the main looper.
            handler.sendEmptyMessage(resetMsg);
        }
    }
}
