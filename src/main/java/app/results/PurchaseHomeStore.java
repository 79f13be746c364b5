/*
 * Builds and publishes the home screen data for one category through three LiveData streams.
 * loadHome either starts LoadCategoriesThread at once or first registers a one-shot local
 * broadcast receiver and asks the billing manager for product details. The thread builds the
 * category list off the main thread and hands work back through messageHandler, which runs
 * publishHomeState on the main looper. publishHomeState loads the report groups, marks lock state
 * and risk icons, puts important groups first and fills homeBundle with unlock flags and prices. A
 * successful purchase reloads through the same thread.
 */
package app.results;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.ConnectivityUtils;
import com.garlelia.genomapp.auxiliary.ReportGroups;

import app.analytics.Analytics;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.analytics.GenomappDatabase;
import app.analytics.Tracker;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.BackupFileRegistry;
import app.main.InAppBillingManager;
import app.main.ReportGroupBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dependencies.AppDependencies;

/**
 * Purchase and home data store owned by the ViewModel.
 */
public class PurchaseHomeStore implements PurchaseHomeSource {
    /**
     * Message code for the home-state signal; handleMessage ignores any other code.
     */
    private static final int MSG_HOME_STATE = 101;
    /**
     * These are written with setValue, which LiveData allows only on the main thread; the worker
     * thread reaches them through messageHandler.
     */
    public final MutableLiveData<Boolean> purchaseStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<Bundle> homeDataLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> corruptDatabase = new MutableLiveData<>();
    /**
     * One Bundle shared by every load and emitted as the same object each time; keys put by an
     * earlier load, such as isError, stay in it.
     */
    private final Bundle homeBundle = new Bundle();
    private String categoryName = "";
    /**
     * Bound to the main looper, so both the categories post and publishHomeState run on the UI
     * thread; message.obj carries the context the thread was started with.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Context backgroundLoadContext = (Context) message.obj;

            if (message.what == MSG_HOME_STATE) {
                publishHomeState(backgroundLoadContext);
            }
        }
    };

    public PurchaseHomeStore(AppDependencies dependencies, String categoryName) {
        this.categoryName = categoryName;
    }

    private static void onPurchaseCallback(int purchaseResult, Object premium){

    }
    /**
     * Sets icon and is_important from each report's type. Pathogenic in the drugs category gives
     * the normal icon, and in an unlisted category the higher icon; it is important either way.
     * Benign in traits gives the normal icon and important; in blood group it gives the lower icon
     * and not important. A type outside the four cases gets neither key, so it later counts as not
     * important.
     */
    private void applyRiskIcons(Context context, List<Bundle> reports, String categoryName) {
        for (Bundle report : reports) {
            String level = report.getString("type");
            // A report without a type throws NullPointerException here and stops the whole
            // publish.
            Objects.requireNonNull(level);

            switch (level) {
                case "protective":
                    report.putInt("icon", R.drawable.ui_risk_lower);
                    report.putBoolean("is_important", true);
                    break;

                case "benign":
                    boolean silentCategory =
                            categoryName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME));
                    // Benign drug and trait results still count as important.
                    boolean importantCategory =
                            categoryName.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME));

                    report.putInt("icon", silentCategory ? R.drawable.ui_risk_lower : R.drawable.ui_risk_normal);
                    report.putBoolean("is_important", !silentCategory && importantCategory);
                    break;

                case "pathogenic":
                    boolean reducedCategory =
                            categoryName.equals(context.getResources().getString(R.string.TXT_MENDELIAN_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_INHERITED_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_BLOODGROUP_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_DRUGS_NAME))
                                    || categoryName.equals(context.getResources().getString(R.string.TXT_TRAITS_NAME));

                    int icon = reducedCategory
                            ? R.drawable.ui_risk_normal
                            : R.drawable.ui_risk_higher;
                    report.putInt("icon", icon);
                    report.putBoolean("is_important", true);
                    break;

                case "neutral":
                    // Reuses the icon variable declared in the pathogenic case, which shares the
                    // switch block's scope.
                    icon = R.drawable.ui_risk_normal;
                    report.putInt("icon", icon);
                    report.putBoolean("is_important", true);
                    break;
            }
        }
    }

    /**
     * Marks each report locked unless the category's product is unlocked; the value depends only
     * on categoryName, so every report in the list gets the same flag.
     */
    private void applyLockState(Context context, List<Bundle> reports, String categoryName) {
        for (Bundle report : reports) {
            String categoryPackage =
                    CategoryHelper.getCategoryPackage(context, categoryName);
            boolean isUnlocked = PurchaseManager.isProductUnlocked(context, categoryPackage);
            report.putBoolean("is_locked", !isUnlocked);
        }
    }

    /**
     * Result 0 or 7 is handled as success: the purchase is stored, logged to tracker, analytics
     * and backend, and the data is reloaded. Any other result sets purchase status FALSE; result 1
     * is only logged, and other codes are also logged as an exception.
     */
    private void onPurchaseResult(AppCompatActivity activity, String productId, int purchaseResult) {
        if (purchaseResult == 0
                || purchaseResult == 7) {
            AppPreferences.setPurchased(activity, productId, true);
            Tracker.getInstance(activity)
                    .logEvent(CategoryHelper.getCategoryLabel(activity, categoryName), "Purchase", "com.garlelia.genomapp.all");
            Analytics.getInstance(activity).
                    logValue((int) AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));
            BackendClient.sendEvent(activity, "Purchase", "com.garlelia.genomapp.all", PurchaseHomeStore::onPurchaseCallback);
            // Reload so lock flags and unlock state reflect the new purchase; purchase status
            // becomes TRUE only when publishHomeState runs.
            new LoadCategoriesThread(activity).start();
        } else {
            CrashLogger.log("Purchasing pack");
            if (purchaseResult != 1) {
                String msg = "PURCHASE_FAILED. Error code: " + purchaseResult;
                CrashLogger.logException(new Throwable("PURCHASE_FAILED", new Throwable(msg)));
            }
            purchaseStatusLiveData.setValue(Boolean.FALSE);
        }
    }

    /**
     * Locks and icons must be applied before sorting, because sortImportantFirst reads the
     * is_important flag that applyRiskIcons writes.
     */
    private void publishHomeState(Context context) {
        List<Bundle> reports = ReportGroups.loadOrRebuildGroups(context, categoryName);
        applyLockState(context, reports, categoryName);
        applyRiskIcons(context, reports, categoryName);
        List<Bundle> items = sortImportantFirst(reports);

        homeBundle.putParcelableArrayList("groups", new ArrayList<>(items));

        String genomeFile = BackupFileRegistry.getCurrentFile(context);

        // True only when a current file is set, that file is not the last-processed list name, and
        // the multi-file product is unlocked.
        boolean hasToEnableMultifileBlockButtons =
                !genomeFile.equals("")
                        && !genomeFile.equals("last_proccessed.lst")
                        && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.multi");

        boolean isDemoMode = AppPreferences.isDemo(context);

        // All content counts as unlocked through the full pack, or through all six single products
        // together; five of six still gives false.
        boolean isAllUnlocked =
                PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.all")
                        || (PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.diseases")
                                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.mendelian_inherited")
                                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.finding")
                                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.blood")
                                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.traits")
                                && PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.pharmacological"));

        boolean isCategoryUnlocked =
                PurchaseManager.isProductUnlocked(
                        context, CategoryHelper.getCategoryPackage(context, categoryName));

        String priceStr =
                PurchaseManager.getProductPriceLabel(context, "com.garlelia.genomapp.all", false);

        String salesStr = PurchaseManager.getTotalPrice();

        homeBundle.putBoolean("hasToEnableMultifileBlockButtons", hasToEnableMultifileBlockButtons);
        homeBundle.putBoolean("isDemoMode", isDemoMode);
        homeBundle.putBoolean("isAllUnlocked", isAllUnlocked);
        homeBundle.putBoolean("isCategoryUnlocked", isCategoryUnlocked);
        homeBundle.putString("priceStr", priceStr);
        homeBundle.putString("salesStr", salesStr);

        // Home data is emitted before purchase status TRUE, so an observer of the status can
        // already read the new bundle.
        homeDataLiveData.setValue(homeBundle);
        purchaseStatusLiveData.setValue(Boolean.TRUE);
    }

    /**
     * Stable partition: important reports come first, and each group keeps its original order.
     * Example: A(false), B(true), C(false), D(true) gives B, D, A, C. A missing flag reads as
     * false.
     */
    private List<Bundle> sortImportantFirst(List<Bundle> reports) {
        List<Bundle> sortedReports = new ArrayList<>();

        for (Bundle report : reports) {
            if (report.getBoolean("is_important")) {
                sortedReports.add(report);
            }
        }

        for (Bundle report : reports) {
            if (!report.getBoolean("is_important")) {
                sortedReports.add(report);
            }
        }
        return sortedReports;
    }

    @Override
    public void checkDatabase(AppCompatActivity activity) {
        // Publishes the database's own corruption check; this needs the main thread because it
        // uses setValue.
        corruptDatabase.setValue(
                GenomappDatabase.getInstance(activity).isDatabaseCorrupt());
    }

    @Override
    public MutableLiveData<Boolean> getCorruptDatabaseLiveData() {
        return corruptDatabase;
    }

    @Override
    public MutableLiveData<Boolean> getPurchaseStatusLiveData() {
        return purchaseStatusLiveData;
    }

    @Override
    public void startPurchase(AppCompatActivity activity) {
        // With no activity or no network connection, nothing starts and no LiveData changes.
        if (activity == null) {
            return;
        }
        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            InAppBillingManager.getInstance().purchaseProduct(activity, "com.garlelia.genomapp.all",
                    (productId, purchaseResult) -> onPurchaseResult(activity, productId, purchaseResult));
        }
    }

    @Override
    public MutableLiveData<Bundle> getHomeDataLiveData() {
        return homeDataLiveData;
    }

    @Override
    public void loadHome(Context context) {
        // No product query is made when products are already loaded or the device is offline.
        // Stored prices then allow a direct load; otherwise isError is published. Example: a first
        // run offline with no stored prices yields isError true.
        if (PurchaseManager.hasProducts() || !ConnectivityUtils.isNetworkAvailable(context)) {
            if (AppPreferences.isPricesHaveBeenRead(context)) {
                new LoadCategoriesThread(context).start();
            } else {

                homeBundle.putBoolean("isError", true);
                homeDataLiveData.setValue(homeBundle);

            }
            return;
        }

        CrashLogger.logGenome("INAPP >>>Entrando en Home. Se piden los productos disponibles.");

        // Handles only the first product broadcast: it unregisters itself before acting, and each
        // loadHome call registers a new receiver.
        BroadcastReceiver onSuccess = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                LocalBroadcastManager.getInstance(receiverContext)
                        .unregisterReceiver(this);
                // Loads when the query succeeded, or when prices stored by an earlier run can be
                // used instead.
                if (intent.getBooleanExtra("success", false) || AppPreferences.isPricesHaveBeenRead(context)) {
                    new LoadCategoriesThread(context).start();
                } else {
                    homeBundle.putBoolean("isError", true);
                    homeDataLiveData.setValue(homeBundle);
                }
            }
        };

        // Registered before the query starts, so a broadcast sent in response cannot arrive before
        // the receiver exists.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(
                        onSuccess,
                        new IntentFilter("notifInAppProductsAndPurchased"));

        InAppBillingManager.getInstance().queryProductDetails();

    }
    private class LoadCategoriesThread extends Thread {
        private final Context context;

        public LoadCategoriesThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            Looper.prepare();

            ArrayList<Bundle> categories = ReportGroupBuilder.getCategories(context);
            // The put is posted instead of done here so homeBundle changes only on the main
            // thread; it is queued before the message below, so categories are in the bundle when
            // publishHomeState runs.
            messageHandler.post(() -> homeBundle.putParcelableArrayList("categories", categories));

            // Send signal to update UI
            Message msg = new Message();
            msg.what = MSG_HOME_STATE;
            msg.obj = context;
            messageHandler.sendMessage(msg);
        }
    }
}
