/*
 * Drives the home screen. Each public call reads preferences, the file registry, purchase state or
 * the local database, then sets a MutableLiveData field that the screen observes. Slow work runs
 * off the main thread: AsyncTasks restore or update a feature file, and a worker thread enriches
 * the category list. Results come back to the main thread through the task callbacks or a
 * main-looper handler. After a restore or update, the task reruns mode setting, result publishing,
 * product loading and both subsection loaders in a fixed order. Profile state builds up in one
 * shared Bundle that loadProducts clears and publishState fills before it is published.
 */
package com.garlelia.genomapp.modules.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.analytics.Tracker;

import app.category.CategoryTextsProvider;
import app.category.PurchaseManager;
import app.category.SampleInfo;

import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.InAppBillingManager;
import app.main.RecentConditions;
import app.main.ReportGroupBuilder;

import app.fileprocess.FlagPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel implements HomeContract {
    public final MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    public final MutableLiveData<Bundle> profileBundle = new MutableLiveData<>();
    /**
     * One Bundle is reused for every profile publish. loadProducts clears it, the handler merges
     * the category list into it, publishState adds the price and file keys, and the same instance
     * is set on profileBundle each time. Observers therefore receive one object that keeps
     * changing rather than a fresh copy.
     */
    private final Bundle stateBundle = new Bundle();
    /**
     * Holds the parsed glossary for the life of this object. Once it has entries, loadGlossary
     * reuses it without opening the asset again. If parsing produced nothing, the asset is read
     * again on the next call.
     */
    private final List<Pair<String, String>> glossary = new ArrayList<>();
    public MutableLiveData<Boolean> pendingSync = new MutableLiveData<>();
    public final MutableLiveData<Bundle> lastResult = new MutableLiveData<>();
    public final MutableLiveData<String> loadingMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fileLoaded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    public final MutableLiveData<FlagPair> newDatabaseFlags = new MutableLiveData<>();
    private final MutableLiveData<Boolean> syncCompleted = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, Boolean>> logoutResult = new MutableLiveData<>();
    public final MutableLiveData<List<Bundle>> favorites = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsBlock = new MutableLiveData<>();
    public final MutableLiveData<Boolean> genderBlock = new MutableLiveData<>();
    public final MutableLiveData<Boolean> newsBlock = new MutableLiveData<>();
    public final MutableLiveData<SampleInfo> lastNotification = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<String, String>>> glossaryEntries = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Bundle>> methylationSubsections = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Bundle>> ageingSubsections = new MutableLiveData<>();
    /**
     * The handler is bound to the main looper so that category results posted by
     * LoadCategoriesThread are handled on the main thread, where LiveData setValue must be called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The worker puts its Context in obj so that publishState can query preferences,
            // purchases and the database.
            Context context = (Context) msg.obj;

            // Only messages with the category what code are acted on; any other message is
            // dropped.
            if (msg.what == MESSAGE_GETCATEGORIES) {
                // putAll merges the categories list into stateBundle and leaves keys already set
                // there in place.
                stateBundle.putAll(msg.getData());
                publishState(context);
            }
        }
    };

    public HomeViewModel(dependencies.AppDependencies dependencies) {
    }

    /**
     * Adds the purchase, price and multi-file keys to stateBundle and publishes it. It is called
     * only from the handler, so it runs on the main thread after the categories have been merged
     * in.
     */
    private void publishState(Context context) {
        String fileInUse = BackupFileRegistry.getCurrentFile(context);
        boolean isDemo = AppPreferences.isDemo(context);

        // Todo desbloqueado: el pack completo o cada una de las categorías por separado
        boolean isAllUnlocked = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.all") ||
                (
                        PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.diseases") &&
                                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.mendelian_inherited") &&
                                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.finding") &&
                                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.blood") &&
                                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.traits") &&
                                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.pharmacological")
                );

        String priceStr = PurchaseManager.getProductPriceLabel(context, "com.garlelia.genomapp.all", false);
        String salesStr = PurchaseManager.getTotalPrice();
        boolean isMultifileUnlocked = PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi");
        String multifilePriceStr = PurchaseManager.getProductPriceLabel(context, "com.garlelia.genomapp.multi", false);
        // Keeps only the database's feature files whose registry owner matches the signed-in
        // username.
        List<Bundle> availableFiles = BackupFileRegistry.filterFilesByOwner(
                context,
                GenomappDatabase.getInstance(context).listFeatureFiles(),
                AppPreferences.getUsername(context)
        );
        // The multi-file buttons are enabled only when three things hold together: the current
        // file is not last_proccessed.lst, the multi product is unlocked, and at least one owned
        // file exists. For example, multi unlocked with two owned files but last_proccessed.lst in
        // use gives false.
        boolean enableButtons = !fileInUse.equals("last_proccessed.lst")
                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi")
                && !availableFiles.isEmpty();

        stateBundle.putBoolean("hasToEnableMultifileBlockButtons", enableButtons);
        stateBundle.putBoolean("isDemoMode", isDemo);
        stateBundle.putBoolean("isAllUnlocked", isAllUnlocked);
        stateBundle.putString("priceStr", priceStr);
        stateBundle.putString("salesStr", salesStr);
        stateBundle.putBoolean("isMultifileUnlocked", isMultifileUnlocked);
        stateBundle.putString("multifilePriceStr", multifilePriceStr);
        stateBundle.putString("currentFile", fileInUse);
        // The filtered List is copied into an ArrayList because putParcelableArrayList requires
        // that type.
        stateBundle.putParcelableArrayList("availableFiles", new ArrayList<>(availableFiles));

        // The same Bundle instance is set every time, so observers read its current contents
        // rather than a snapshot.
        profileBundle.setValue(stateBundle);
    }

    @Override
    public void loadGlossary(Context context) {
        // Cached entries skip the asset read entirely, so the file is parsed at most once as long
        // as at least one item was parsed.
        if (!glossary.isEmpty()) {
            glossaryEntries.setValue(glossary);
        } else {
            String jsonFilename = "";

            // The TXT_LANGUAGE resource selects the file. Exactly "en" picks the English glossary,
            // and every other value falls back to the Spanish one.
            if (context.getResources().getString(R.string.TXT_LANGUAGE).equals("en")) {
                jsonFilename = "content/glossary_en.json";
            } else {
                jsonFilename = "content/glossary_es.json";
            }
            String jsonString;

            try {
                InputStream inputStream = context.getAssets().open(jsonFilename);
                // The buffer is sized from available(), and the asset is read with a single read
                // call, then decoded with the platform default charset.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                jsonString = new String(buffer);
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception on the caller's
                // thread, not an empty glossary.
                throw new RuntimeException(e);
            }

            if (!jsonString.equals("")) {
                try {
                    JSONObject dataObj = new JSONObject(jsonString);
                    // Expects a top-level object with a "data" array whose items each carry
                    // "title" and "content" strings.
                    JSONArray data = dataObj.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        String title = item.getString("title");
                        String content = item.getString("content");
                        // Pairs are appended in file order. If an item lacks a key, the
                        // JSONException ends the loop, and the pairs added before it stay in the
                        // cache.
                        glossary.add(new Pair<>(title, content));
                    }
                } catch (JSONException ignored) {
                }
            }

            // The list is published even when it is empty or partial, so observers always get a
            // value after this call.
            glossaryEntries.setValue(glossary);
        }
    }

    @Override
    public void handleFileState(Context context, AppCompatActivity activity) {
        String currentFile = BackupFileRegistry.getCurrentFile(context);

        // With a backup for the current file, the update runs on the thread pool and its
        // onPostExecute sets syncCompleted later. Without a backup, a dialog is shown and
        // syncCompleted is set immediately.
        if (GenomappDatabase.getInstance(context).featureBackupExists(currentFile)) {
            new UpdateFeatureTask(context, currentFile).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Names starting with "merged" or "comparison" get the merge dialog; every other name
            // gets the not-found dialog for that file.
            if (isSpecialFile(currentFile)) {
                GenomappDatabase.getInstance(context).showMergeDialog(activity);
            } else {
                GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, currentFile);
            }

            // Completion is signalled even though nothing was loaded, so observers waiting on the
            // sync are released.
            this.syncCompleted.setValue(true);
        }
    }

    @Override
    public void loadNewsBlock(Context context) {
        boolean showNews = AppPreferences.shouldShowNewsBlock(context);

        newsBlock.setValue(showNews);
    }

    @Override
    public void loadAgeingSubsections(Context context) {
        int modeLogin = AppPreferences.getModeLogin(context);

        // The operator precedence makes this (modeLogin == 5 || modeLogin == 3). Those are the two
        // values setModeAndPublish writes after a restore or update. Any other mode publishes an
        // empty list.
        boolean haveFileProcessed = modeLogin == 5 ||
                modeLogin == 3 ? true : false;

        if (haveFileProcessed) {
            // Both queries use the same group ids, and only the size of each result is kept.
            String groupId = ReportGroups.getGroupIds(context);
            List<Bundle> trivial = GenomappDatabase.getInstance(context).queryGeneTraitsByGroup(groupId);
            List<Bundle> pathogenic = GenomappDatabase.getInstance(context).queryGeneTraits(groupId);
            ArrayList<Bundle> subsections = new ArrayList<>();
            Bundle pbundle1 = new Bundle();

            // The important entry always comes first (view type 13, count from queryGeneTraits).
            // The other follows (view type 12, count from queryGeneTraitsByGroup).
            pbundle1.putInt("subsection_view_type", 13);
            pbundle1.putInt("subsection_ico", R.drawable.ui_risk_higher);
            pbundle1.putString("subsection_name", context.getResources().getString(R.string.TXT_AGEING_SUBSECTION_PATHOGENIC));
            pbundle1.putInt("subsection_number_of_conditions", pathogenic.size());
            pbundle1.putBoolean("is_important", true);
            subsections.add(pbundle1);

            Bundle tbundle1 = new Bundle();

            tbundle1.putInt("subsection_view_type", 12);
            tbundle1.putInt("subsection_ico", R.drawable.ui_risk_normal);
            tbundle1.putString("subsection_name", context.getResources().getString(R.string.TXT_AGEING_SUBSECTION_BENIGN));
            tbundle1.putInt("subsection_number_of_conditions", trivial.size());
            tbundle1.putBoolean("is_important", false);
            subsections.add(tbundle1);
            ageingSubsections.setValue(subsections);
        } else {
            ageingSubsections.setValue(new ArrayList<>());
        }
    }

    @Override
    public MutableLiveData<String> getLoadingMessage() {
        return this.loadingMessage;
    }

    @Override
    public void showUpdateNotification(Context context) {
        NotificationHelper.showNotification(context, false, "", context.getResources().getString(R.string.TXT_WELCOME_NOTIF_MESSAGE_UPDATE));
    }

    @Override
    public MutableLiveData<Boolean> getSyncCompleted() {
        return this.syncCompleted;
    }

    @Override
    public MutableLiveData<ArrayList<Bundle>> getAgeingSubsections() {
        return ageingSubsections;
    }

    @Override
    public MutableLiveData<List<Pair<String, String>>> getGlossaryEntries() {
        return glossaryEntries;
    }

    @Override
    public MutableLiveData<List<Bundle>> getFavorites() {
        return this.favorites;
    }

    @Override
    public MutableLiveData<Boolean> getNotificationsBlock() {
        return this.notificationsBlock;
    }

    @Override
    public MutableLiveData<Boolean> getNewsBlock() {
        return this.newsBlock;
    }

    @Override
    public void fetchNotifications(Context context) {
        // Demo mode and a missing network both return without making a request, which leaves
        // lastNotification unchanged.
        if (AppPreferences.isDemo(context)) return;

        if (ConnectivityUtils.isNetworkAvailable(context)) {
            String username = AppPreferences.getUsername(context);

            // The callback is handled by onNotificationsLoaded, which acts only on result code 5.
            BackendClient.getNotifications(context, username, true, (in, out) -> onNotificationsLoaded(in, out));
        }
    }

    @Override
    public MutableLiveData<Boolean> isSyncing() {
        return syncing;
    }

    @Override
    public MutableLiveData<Boolean> isFileLoaded() {
        return this.fileLoaded;
    }

    @Override
    public MutableLiveData<Pair<String, Boolean>> getLogoutResult() {
        return this.logoutResult;
    }

    @Override
    public void checkNewDatabase(Context context) {
        String localUser = AppPreferences.getUsername(context);
        String fileInUse = BackupFileRegistry.getCurrentFile(context);
        String owner = "";

        // With no file selected, the owner lookup is skipped and hasNewDatabase is false whatever
        // the preference says.
        if (!fileInUse.equals("")) {
            owner = BackupFileRegistry.getOwner(context, fileInUse);
        }

        boolean hasNewDatabase = AppPreferences.isNewDatabase(context) && !fileInUse.equals("");
        boolean isOwnFile = owner.equals(localUser);
        FlagPair flags = new FlagPair(hasNewDatabase, isOwnFile);

        newDatabaseFlags.setValue(flags);
        // The preference is cleared right after it is read, so hasNewDatabase is reported true at
        // most once per time it is set. A second call publishes false.
        AppPreferences.setNewDatabase(context, false);
    }

    @Override
    public MutableLiveData<Boolean> isDataLoaded() {
        return this.dataLoaded;
    }

    @Override
    public void bindActivity(final AppCompatActivity activity) {
        // Starts the purchase flow for the full pack. A null activity or no network returns
        // silently and updates no LiveData.
        if (activity == null) return;

        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            InAppBillingManager inApp = InAppBillingManager.getInstance();

            // The billing callback goes to handleAllPurchaseResult with this same activity, which
            // serves as the Context for preferences and tracking.
            inApp.purchaseProduct(activity, "com.garlelia.genomapp.all", (productoId, responseCode) -> handleAllPurchaseResult(activity, productoId, responseCode));
        }
    }

    @Override
    public MutableLiveData<Bundle> getProfileBundle() {
        return this.profileBundle;
    }

    @Override
    public void loadProducts(Context context) {
        // context2 is a final copy used inside the receiver, where the parameter named context is
        // the receiver's own.
        final Context context2 = context;
        // Clearing first keeps keys from an earlier load, such as isError, out of this publish.
        stateBundle.clear();

        // There are three branches. If products are missing and the network is up, the store is
        // queried and the broadcast is awaited. Otherwise, if prices were read before, categories
        // load directly. Otherwise an error is published.
        if (!PurchaseManager.hasProducts() && ConnectivityUtils.isNetworkAvailable(context)) {
            CrashLogger.logGenome("INAPP >>>Entrando en Home. Se piden los productos disponibles.");
            BroadcastReceiver productsQueriedListener = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistering on the first delivery makes the listener handle exactly one
                    // broadcast.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    boolean success = intent.getBooleanExtra("success", false);

                    // A failed query still goes on to load categories when isPricesHaveBeenRead
                    // reports true.
                    if (success || AppPreferences.isPricesHaveBeenRead(context2)) {
                        //COJEMOS LAS CATEGORIAS Y SUS PRECIOS DE LA TIENDA
                        new LoadCategoriesThread(context2).start();
                    } else {
                        // The error path publishes isError without any category or price keys,
                        // since stateBundle was cleared at the start.
                        stateBundle.putBoolean("isError", true);
                        profileBundle.setValue(stateBundle);
                    }
                }
            };
            // Registration comes before queryProductDetails so that the result broadcast is not
            // missed.
            LocalBroadcastManager.getInstance(context).registerReceiver(productsQueriedListener, new IntentFilter("notifInAppProductsAndPurchased"));
            InAppBillingManager.getInstance().queryProductDetails();
        } else if (AppPreferences.isPricesHaveBeenRead(context)) {
            //COJEMOS LAS CATEGORIAS Y SUS PRECIOS DE LA TIENDA
            new LoadCategoriesThread(context).start();
        } else {
            stateBundle.putBoolean("isError", true);
            profileBundle.setValue(stateBundle);
        }
    }

    @Override
    public void showDialog(final AppCompatActivity activity) {
        // Starts the purchase flow for the multi product. A null activity or no network returns
        // without any update.
        if (activity == null) return;

        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            InAppBillingManager inApp = InAppBillingManager.getInstance();

            inApp.purchaseProduct(activity, "com.garlelia.genomapp.multi", (productoId, responseCode) -> handleMultiPurchaseResult(activity, productoId, responseCode));
        }
    }

    @Override
    public MutableLiveData<ArrayList<Bundle>> getMethylationSubsections() {
        return this.methylationSubsections;
    }

    @Override
    public MutableLiveData<SampleInfo> getLastNotification() {
        return this.lastNotification;
    }

    @Override
    public void resetAll(Context context, boolean goToRegister) {
        // Registry, report group preferences and recent conditions are cleared before logout is
        // requested, so they are gone whatever logout returns.
        BackupFileRegistry.resetAll(context);
        ReportGroups.clearGroupPreferences(context);
        RecentConditions.clearRecent(context);
        // Only callback code 8 is handled, by handleAuthResult, and goToRegister is carried
        // through unchanged to logoutResult.
        BackendClient.logout((code, result) -> handleBackendEvent(context, goToRegister, code, result));
    }

    @Override
    public MutableLiveData<FlagPair> getNewDatabaseFlags() {
        return this.newDatabaseFlags;
    }

    @Override
    public MutableLiveData<Boolean> getGenderBlock() {
        return this.genderBlock;
    }

    @Override
    public void checkNotificationsBlock(Context context) {
        // Demo mode hides the block regardless of the preference or timestamp.
        if (AppPreferences.isDemo(context)) {
            this.notificationsBlock.setValue(false);
            return;
        }

        boolean shouldShow = AppPreferences.shouldShowNotificationsBlock(context);

        if (shouldShow) {
            long lastShown = AppPreferences.getLastNotificationsShownTimestamp(context);
            long now = System.currentTimeMillis();
            // The 24L keeps the product in long arithmetic, giving 86,400,000 ms. For example, a
            // timestamp from 23 hours ago gives 82,800,000, which is below the limit, so the block
            // stays hidden.
            boolean fewerThan24Hours = (now - lastShown) < 24L * 60 * 60 * 1000;

            if (fewerThan24Hours) {
                this.notificationsBlock.setValue(false);
            } else {
                this.notificationsBlock.setValue(true);
            }
        } else {
            this.notificationsBlock.setValue(false);
        }
    }

    @Override
    public void loadMethylationSubsections(Context context) {
        int modeLogin = AppPreferences.getModeLogin(context);

        // Same mode test and structure as loadAgeingSubsections, but with view types 11 and 10 and
        // counts from the two methylation queries.
        boolean haveFileProcessed = modeLogin == 5 ||
                modeLogin == 3 ? true : false;

        if (haveFileProcessed) {
            String groupId = ReportGroups.getGroupIds(context);
            List<Bundle> trivial = GenomappDatabase.getInstance(context).queryMethylationTraits(groupId);
            List<Bundle> pathogenic = GenomappDatabase.getInstance(context).queryMethylationTraitsSorted(groupId);
            ArrayList<Bundle> subsections = new ArrayList<>();
            Bundle pbundle1 = new Bundle();

            pbundle1.putInt("subsection_view_type", 11);
            pbundle1.putInt("subsection_ico", R.drawable.ui_risk_higher);
            pbundle1.putString("subsection_name", context.getResources().getString(R.string.TXT_METHYLATION_SUBSECTION_PATHOGENIC));
            pbundle1.putInt("subsection_number_of_conditions", pathogenic.size());
            pbundle1.putBoolean("is_important", true);
            subsections.add(pbundle1);

            Bundle tbundle1 = new Bundle();

            tbundle1.putInt("subsection_view_type", 10);
            tbundle1.putInt("subsection_ico", R.drawable.ui_risk_normal);
            tbundle1.putString("subsection_name", context.getResources().getString(R.string.TXT_METHYLATION_SUBSECTION_BENIGN));
            tbundle1.putInt("subsection_number_of_conditions", trivial.size());
            tbundle1.putBoolean("is_important", false);
            subsections.add(tbundle1);
            methylationSubsections.setValue(subsections);
        } else {
            methylationSubsections.setValue(new ArrayList<>());
        }
    }

    @Override
    public void hideNewsBlock(Context context) {
        // Only the preference is saved; newsBlock keeps its current value until loadNewsBlock runs
        // again.
        AppPreferences.setShowNewsBlock(context, false);
    }

    @Override
    public void selectFile(Context context, AppCompatActivity activity, String fileName) {
        String currentFile = BackupFileRegistry.getCurrentFile(context);

        // Selecting the file already in use does nothing and publishes no loading message.
        if (currentFile.equals(fileName)) {
            return;
        }
        boolean featureExists = false;

        // The short restore path needs both an updated registry entry and an existing feature
        // file. Otherwise control falls to the longer update path.
        if (BackupFileRegistry.isUpdated(context, fileName) && GenomappDatabase.getInstance(context).featureFileExists(fileName)) {
            featureExists = true;
        }

        if (featureExists) {
            loadingMessage.setValue(context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE));
            new RestoreFeatureTask(context, fileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            String message;

            // The long message depends on whether the app may post notifications.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                message = context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_ANDROID);
            } else {
                //El notif manager esta desactivado
                message = context.getResources().getString(R.string.TXT_MULTIFILE_LOADING_MESSAGE_LONG_NONOTIFS);
            }
            loadingMessage.setValue(message);

            // When neither path is possible, the dialog is shown and fileLoaded is set false. The
            // restore and update tasks set it true when they finish.
            if (GenomappDatabase.getInstance(context).featureBackupExists(fileName)) {
                new UpdateFeatureTask(context, fileName).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                GenomappDatabase.getInstance(context).showBackupNotFoundDialog(activity, fileName);
                fileLoaded.setValue(false);
            }
        }
    }

    @Override
    public void checkGenderBlock(Context context) {
        // Applies the same demo and 24-hour rules as checkNotificationsBlock, using the
        // gender-block preference and timestamp.
        if (AppPreferences.isDemo(context)) {
            this.genderBlock.setValue(false);
        } else {
            boolean shouldShow = AppPreferences.shouldShowGenderBlock(context);

            if (shouldShow) {
                long lastShown = AppPreferences.getLastGenderShownTimestamp(context);
                long now = System.currentTimeMillis();
                boolean fewerThan24Hours = (now - lastShown) < 24L * 60 * 60 * 1000;

                if (fewerThan24Hours) {
                    this.genderBlock.setValue(false);
                } else {
                    this.genderBlock.setValue(true);
                }
            } else {
                this.genderBlock.setValue(false);
            }
        }
    }

    @Override
    public void loadRecentConditions(Context context) {
        List<Bundle> favoriteBundles = RecentConditions.getRecent(context);

        this.favorites.setValue(favoriteBundles);
    }

    @Override
    public MutableLiveData<Bundle> getLastResult() {
        return this.lastResult;
    }

    @Override
    public void publishLastResult(Context context) {
        // Builds a fresh Bundle on each call, unlike profileBundle. hasProcessedFile uses the same
        // mode 5 or 3 test as the subsection loaders.
        Bundle result = new Bundle();
        boolean isDemo = AppPreferences.isDemo(context);
        long gender = AppPreferences.getGender(context);
        String localUser = AppPreferences.getUsername(context);
        int modeLogin = AppPreferences.getModeLogin(context);
        boolean isFileProcessed = modeLogin == 5 ||
                modeLogin == 3;

        result.putBoolean("isDemoMode", isDemo);
        result.putLong("gender", gender);
        result.putString("username", localUser);
        result.putBoolean("hasProcessedFile", isFileProcessed);
        lastResult.setValue(result);
    }

    private void handleAuthResult(Context context, Object result, boolean goToRegister) {
        // The result is cast to String. When it is empty, the user table is dropped and every
        // stored profile field is reset, including mode 1, so later mode checks report no
        // processed file.
        String user = (String) result;

        if (user.equals("")) {
            CrashLogger.log("Delete table user - home logout");
            // An IllegalStateException from dropping the table is swallowed so the preference
            // reset still runs.
            try {
                GenomappDatabase.getInstance(context).dropUserTable();
            } catch (IllegalStateException e) {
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
        // Published in both branches, carrying the user string and goToRegister unchanged.
        logoutResult.setValue(new Pair<>(user, goToRegister));
    }

    private void setModeAndPublish(Context context) {
        // Writes 5 in demo mode and 3 otherwise, the only two values every processed-file check
        // accepts, then rebuilds lastResult.
        if (AppPreferences.isDemo(context)) {
            AppPreferences.setModeLogin(context, 5);
        } else {
            AppPreferences.setModeLogin(context, 3);
        }
        publishLastResult(context);
    }

    private boolean isSpecialFile(String fileName) {
        return fileName.startsWith("merged") ||
                fileName.startsWith("comparison");
    }

    private void handleAllPurchaseResult(AppCompatActivity activity, String productoId, int responseCode) {
        // OK and ITEM_ALREADY_OWNED both count as success, so buying an owned product again still
        // marks it purchased.
        if (responseCode == BillingClient.BillingResponseCode.OK ||
                responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            AppPreferences.setPurchased(activity, productoId, true);
            Tracker.getInstance(activity)
                    .logEvent("Home", "Purchase", "com.garlelia.genomapp.all");
            Analytics.getInstance(activity).logValue(
                    (int) AppPreferences.getGender(activity),
                    AppPreferences.getDateOfBirth(activity),
                    AppPreferences.getCity(activity)
            );
            BackendClient.sendEvent(activity, "Purchase", "com.garlelia.genomapp.all", (in, out) -> onAllPurchaseEvent(in, out));
            // After a success, dataLoaded becomes true, lastResult is rebuilt, and loadProducts
            // reloads the categories and prices so the unlocked flags refresh.
            this.dataLoaded.setValue(true);
            publishLastResult(activity);
            loadProducts(activity);
        } else {
            CrashLogger.log("Purchasing pack");
            // A user cancellation is only logged as a breadcrumb; every other failure code is also
            // reported as an exception carrying the code.
            if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                CrashLogger.logException(new Throwable("PURCHASE_FAILED", new Throwable("PURCHASE_FAILED. Error code: " + responseCode)));
            }
            this.dataLoaded.setValue(false);
        }
    }

    private static void onAllPurchaseEvent(int result, Object extra) {
    }

    private static void onMultiPurchaseEvent(int result, Object extra) {
    }

    /**
     * The what code that LoadCategoriesThread uses, and the only one mHandler handles.
     */
    private static final int MESSAGE_GETCATEGORIES = 101;

    private void handleMultiPurchaseResult(AppCompatActivity activity, String productoId, int responseCode) {
        // Follows the same success and failure handling as handleAllPurchaseResult, applied to the
        // multi product.
        if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            AppPreferences.setPurchased(activity, productoId, true);
            Tracker.getInstance(activity).logEvent("Home", "Purchase", "com.garlelia.genomapp.multi");
            Analytics.getInstance(activity).logValue((int) AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));

            BackendClient.sendEvent(activity, "Purchase", "com.garlelia.genomapp.multi", (in, out) -> onMultiPurchaseEvent(in, out));
            dataLoaded.setValue(true);
            publishLastResult(activity);
            this.loadProducts(activity);
        } else {
            CrashLogger.log("Purchasing multifile");
            if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                CrashLogger.logException(new Throwable("PURCHASE_FAILED", new Throwable("PURCHASE_FAILED. Error code: " + responseCode)));
            }
            dataLoaded.setValue(false);
        }
    }

    private void handleBackendEvent(Context context, boolean goToRegister, int code, Object result) {

        if (code == 8) {
            handleAuthResult(context, result, goToRegister);
        }
    }

    private void onNotificationsLoaded(int code, Object param) {
        // Only code 5 is handled, and only then is param cast to a list of Bundles.
        if (code == 5) {
            List<Bundle> notifications = (List<Bundle>) param;

            if (!notifications.isEmpty()) {
                // Only the first entry is considered. If its type is "survey", nothing is
                // published and later entries are not checked.
                Bundle last = notifications.get(0);

                // pinned defaults to false and url and text_id to an empty string when absent,
                // while text, date and type are read without defaults.
                if (!last.getString("type").equals("survey")) lastNotification.setValue(new SampleInfo(last.getString("text"), (Date) last.getSerializable("date"), last.getString("type"), last.getBoolean("pinned", false), last.getString("url", ""), last.getString("text_id", "")));
            }
        }
    }

    /**
     * Restores the chosen feature file on the thread pool. doInBackground always returns false,
     * and onPostExecute ignores the result.
     */
    private class RestoreFeatureTask extends AsyncTask<Void, Float, Boolean> {
        private final Context context;
        private final String fileName;

        public RestoreFeatureTask(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CrashLogger.logGenome("INIT RESTORE FEATURE");
            GenomappDatabase.getInstance(context).restoreFeature(fileName);
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The mode is set first so that the loaders below see a processed file.
            // publishLastResult therefore runs twice, once inside setModeAndPublish.
            setModeAndPublish(context);
            fileLoaded.setValue(true);
            publishLastResult(context);
            loadProducts(context);
            loadMethylationSubsections(context);
            loadAgeingSubsections(context);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Updates the feature file on the thread pool, then runs the same main-thread sequence as
     * RestoreFeatureTask plus syncCompleted and the update notification.
     */
    private class UpdateFeatureTask extends AsyncTask<Void, Float, Boolean> {
        private final Context context;
        private final String fileName;

        public UpdateFeatureTask(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CrashLogger.logGenome("INIT UPDATE FEATURE");
            GenomappDatabase.getInstance(context).updateFeature(fileName);
            return false;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            setModeAndPublish(context);
            fileLoaded.setValue(true);
            publishLastResult(context);
            loadProducts(context);
            loadMethylationSubsections(context);
            loadAgeingSubsections(context);
            // handleFileState relies on this line to release observers waiting for a sync whenever
            // a backup existed.
            syncCompleted.setValue(true);
            showUpdateNotification(context);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Carga en segundo plano las categorías con su descripción, estado de compra y número de condiciones.
     */
    private class LoadCategoriesThread extends Thread {
        private final Context context;

        public LoadCategoriesThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Gives this worker a Looper for callees that need one. Looper.loop is never called,
            // so run still returns after sending its message.
            Looper.prepare();

            String sub;
            boolean isUnlocked;
            boolean isFree;

            // Each category Bundle is enriched in place and sent as is.
            ArrayList<Bundle> categories = ReportGroupBuilder.getCategories(context);

            for (Bundle category : categories) {
                String name = category.getString("name");

                sub = CategoryTextsProvider.getShortDescription(context, name);

                String packageId = CategoryHelper.getCategoryPackage(context, name);
                isUnlocked = PurchaseManager.isProductUnlocked(context, packageId);
                // A product counts as free when its price label equals the TXT_FREE string.
                isFree = PurchaseManager.getProductPriceLabel(context, packageId, false)
                        .equals(context.getString(R.string.TXT_FREE));

                int modeLogin = AppPreferences.getModeLogin(context);
                // The mode is read once per category. Without mode 5 or 3, conditions_count stays
                // 0.
                boolean haveFileProcessed = modeLogin == 5 ||
                        modeLogin == 3 ? true : false;
                int groupTraits = 0;

                if (haveFileProcessed) {
                    groupTraits = ReportGroups.countTraits(context, name);
                }
                category.putInt("conditions_count", groupTraits);
                category.putString("short_description", sub);
                category.putBoolean("is_unlocked", isUnlocked);
                category.putBoolean("is_free", isFree);
            }

            // Guardar resultados en el Bundle y enviar al Handler
            Bundle data = new Bundle();
            data.putParcelableArrayList("categories", categories);

            // The context travels in obj and the list in data. mHandler merges the list into
            // stateBundle and calls publishState on the main thread.
            Message msg = new Message();
            msg.what = MESSAGE_GETCATEGORIES;
            msg.obj = context;
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }
}
