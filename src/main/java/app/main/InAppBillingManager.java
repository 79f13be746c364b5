/*
 * Keeps one shared billing object that connects to the billing library, loads prices and owned
 * one-time products, runs purchases and consumes the PDF-download product. init builds the client
 * once and starts the connection. A successful onBillingSetupFinished calls queryProductDetails,
 * whose reply stores prices in PurchaseManager and leads to loadOwnedProducts; that step records
 * owned ids, acknowledges purchases and ends with a local broadcast. The queryingProducts flag
 * covers this whole chain, and pendingPdfPurchase holds the purchase that consumePdfPurchase
 * consumes. At most once a day it also downloads two pages on background threads and stores the
 * prices parsed from them in AppPreferences.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.CrashLogger;
import app.analytics.ProfileCallback;
import app.analytics.ProgressCallback;
import app.category.ConsumeResult;
import app.category.ProductInfo;
import app.category.PurchaseManager;
import app.network.Hosts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the client's purchase listener, its connection listener and its consume listener,
 * so all three kinds of callback arrive on this one instance and share its fields.
 */
public class InAppBillingManager implements BillingClientStateListener, PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Created on the first getInstance call; every later call returns the same object, so the
     * fields below are shared by all callers.
     */
    private static InAppBillingManager instance = null;

    /**
     * Set by init and used by the callbacks for preferences and broadcasts. It stays null until
     * init runs, so init must come before anything that leads to those callbacks.
     */
    private Context context = null;

    /**
     * Built once in init; the public entry points return early while it is null.
     */
    private BillingClient billingClient = null;

    /**
     * True only after a setup callback reported response code 0, and reset on disconnect;
     * connectBillingService does nothing while it is true.
     */
    private boolean connected = false;

    /**
     * Cleared only by broadcastPurchaseUpdate or by the null-client path in loadOwnedProducts, so
     * it stays set across both the price query and the ownership query.
     */
    private boolean queryingProducts = false;

    /**
     * The purchased PDF-download purchase whose token consumePdfPurchase needs; null means there
     * is nothing to consume.
     */
    private Purchase pendingPdfPurchase = null;

    /**
     * Each new purchaseProduct or consumePdfPurchase call replaces the listener stored by the
     * previous call.
     */
    private ProgressCallback purchaseListener = null;
    private ProfileCallback  consumeListener  = null;

    private InAppBillingManager() {}

    public static InAppBillingManager getInstance() {
        if(instance == null)
            instance = new InAppBillingManager();

        return instance;
    }

    /**
     * Stores the context on every call but builds the client only once, so repeated calls only
     * retry the connection. Pending purchases are enabled for one-time products, which is why
     * purchases in state 2 can reach the handlers below.
     */
    public void init(Context c) {
        context = c;
        CrashLogger.logGenome("INAPP >>>>>initInAppBillingManager");
        if(billingClient == null) {
            billingClient = BillingClient.newBuilder(c)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            CrashLogger.logGenome("INAPP >>>>>initInAppBillingManager. Creating billingClient " + billingClient);
        }

        connectBillingService();
    }


    /**
     * The outcome of startConnection arrives later in onBillingSetupFinished or
     * onBillingServiceDisconnected on this same object.
     */
    private void connectBillingService() {
        if(connected)
            return;

        CrashLogger.logGenome("INAPP >>>>>startInAppService with billingClient=" + billingClient);
        CrashLogger.logGenome("INAPP >>>>>is billingClient ready? " + billingClient.isReady());
        CrashLogger.logGenome("INAPP >>>>>startInAppService > startConnection ");
        billingClient.startConnection(this);
    }


    /**
     * A call made while a refresh is still running is dropped, not queued; the reply to the query
     * goes to onInventoryQueried.
     */
    public void queryProductDetails() {
        if(queryingProducts) {
            return;
        }

        if(billingClient == null)
            return;

        queryingProducts = true;

        // Eleven fixed ids, all built as INAPP products by buildProductParams.
        List<QueryProductDetailsParams.Product> skuList = Arrays.asList(
            buildProductParams("com.garlelia.genomapp.all"),
            buildProductParams("com.garlelia.genomapp.pharmacological"),
            buildProductParams("com.garlelia.genomapp.diseases"),
            buildProductParams("com.garlelia.genomapp.inherited"),
            buildProductParams("com.garlelia.genomapp.mendelian"),
            buildProductParams("com.garlelia.genomapp.mendelian_inherited"),
            buildProductParams("com.garlelia.genomapp.finding"),
            buildProductParams("com.garlelia.genomapp.blood"),
            buildProductParams("com.garlelia.genomapp.traits"),
            buildProductParams("com.garlelia.genomapp.downloadpdf"),
            buildProductParams("com.garlelia.genomapp.multi")
        );
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();

        billingClient.queryProductDetailsAsync(queryParams, (billingResult, productDetailsList) -> onInventoryQueried(billingResult, productDetailsList));
    }

    private QueryProductDetailsParams.Product buildProductParams(String productId) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build();
    }

    /**
     * Prices are marked as read even when the query failed. On code 0 it replaces the stored
     * catalogue and moves on to the ownership query; on any other code it ends the chain at once
     * with a failed broadcast, which also clears queryingProducts.
     */
    private void onInventoryQueried(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        CrashLogger.logGenome("INAPP >>>>>onQueryInventoryFinished:Recibida informacion de los items: " + productDetailsList);
        AppPreferences.setPricesHaveBeenRead(context, true);

        boolean querySuccess = billingResult.getResponseCode() == 0;
        if(querySuccess) {
            storeProductDetails(productDetailsList);
            loadOwnedProducts(context);
        }
        else {
            broadcastPurchaseUpdate(context, false);
        }
    }

    /**
     * The catalogue is cleared first, so a product missing from this reply also disappears from
     * PurchaseManager. Entries without one-time offer details are skipped. The price is kept as
     * formatted text and in micros with its currency code; for example 1.99 is 1,990,000 micros.
     */
    private void storeProductDetails(List<ProductDetails> productDetailsList) {
        PurchaseManager.clearProducts();
        for(ProductDetails det : productDetailsList) {
            if(det.getOneTimePurchaseOfferDetails() != null) {
                PurchaseManager.addProduct(new ProductInfo(
                    det.getProductId(),
                    det.getName(),
                    det.getOneTimePurchaseOfferDetails().getFormattedPrice(),
                    det.getOneTimePurchaseOfferDetails().getPriceAmountMicros(),
                    det.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()
                ));
            }
        }
    }

    /**
     * With no client, no broadcast will follow, so the flag is cleared here instead; otherwise the
     * owned-purchases reply goes to handleOwnedPurchases.
     */
    private void loadOwnedProducts(Context context) {
        if(billingClient == null) {
            queryingProducts = false;
            return;
        }

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, purchaseList) -> handleOwnedPurchases(context, billingResult, purchaseList));
    }

    /**
     * Rebuilds ownership from scratch: the PDF purchase and the owned-id set are cleared, then
     * refilled from each purchase in state 1, reading only its first product id. Ownership flags
     * in AppPreferences are only ever set to true here, never cleared.
     */
    private void handleOwnedPurchases(Context context, BillingResult billingResult, List<Purchase> purchaseList) {
        this.pendingPdfPurchase = null;
        PurchaseManager.clearOwnedProductIds();
        for (Purchase p : purchaseList) {
            String productId = p.getProducts().get(0);
            // Only purchases in the purchased state (1) grant the product; pending ones (2) wait
            if(p.getPurchaseState() != 1) {
                CrashLogger.logGenome("INAPP >>>INAPPMANAGER::Product not yet purchased: " + productId + " state " + p.getPurchaseState());
                continue;
            }
            CrashLogger.logGenome("INAPP >>>INAPPMANAGER::Purchased product is: " + productId);
            PurchaseManager.addOwnedProductId(productId);

            // The PDF product is not stored as a lasting flag; it is kept so that
            // consumePdfPurchase can consume it later.
            if(productId.equals("com.garlelia.genomapp.downloadpdf")) {
                this.pendingPdfPurchase = p;
            }
            else {
                AppPreferences.setPurchased(context, productId, true);
            }

            // Purchased (state 1) but not yet acknowledged
            if(p.getPurchaseState() == 1 && !p.isAcknowledged()) {
                // The result is only logged. A purchase whose acknowledgement failed is still
                // unacknowledged on the next refresh, so this branch runs for it again then.
                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(ackParams,
                        billingResult1 -> logPendingPurchase(p, billingResult1));
            }

        }
        // Also reached for an empty list, so receivers get success with nothing owned.
        broadcastPurchaseUpdate(context, true);
    }

    private void broadcastPurchaseUpdate(Context context, boolean success) {
        // This is the only place a normal refresh clears the flag. Receivers registered with
        // LocalBroadcastManager in this process get the action name and the boolean "success"
        // extra.
        queryingProducts = false;
        Intent itt = new Intent("notifInAppProductsAndPurchased");
        itt.putExtra("success", success);
        LocalBroadcastManager.getInstance(context).sendBroadcast(itt);
    }

    /**
     * Used only for acknowledgements made during the ownership refresh; it logs and changes no
     * state.
     */
    private static void logPendingPurchase(Purchase p, BillingResult billingResult1) {
        CrashLogger.logGenome("INAPP >>>Se ha aprobado la compra pendiente " + p.getProducts().get(0) + " con este resultado " + billingResult1.getResponseCode() + " " + billingResult1.getDebugMessage());
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // PurchaseManager.loadOwnedProducts runs whatever the setup result is. Only code 0 sets
        // connected and starts the product refresh and the daily price check.
        int result = billingResult.getResponseCode();
        CrashLogger.logGenome("INAPP >>>>>startInAppService > onBillingSetupFinished with result=" + billingResult.getResponseCode());
        connected = (result == 0);
        PurchaseManager.loadOwnedProducts(context);

        if(connected) {
            CrashLogger.logGenome("INAPP >>>Abriendo app de manera normal. Se piden los productos disponibles.");
            queryProductDetails();
            fetchPricesIfDue();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        CrashLogger.logGenome("INAPP >>>>>startInAppService > onBillingServiceDisconnected");
        // The connection is closed, and reconnectBilling runs on the main thread 2000 ms later; a
        // further disconnect repeats the same 2-second cycle.
        connected = false;

        if(billingClient == null)
            return;

        billingClient.endConnection();

        new Handler(Looper.getMainLooper()).postDelayed(
            () -> reconnectBilling(),
                2000
        );
    }

    /**
     * Calls startConnection directly rather than through connectBillingService. The result again
     * arrives in onBillingSetupFinished, which restarts the product refresh on success.
     */
    private void reconnectBilling() {
        connected = false;
        if(billingClient != null) {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        CrashLogger.logGenome("INAPP >>>onPurchasesUpdated.");
        if(billingResult.getResponseCode() == 0 && !purchases.isEmpty()) {
            Purchase purchase = purchases.get(0);
            CrashLogger.logGenome("INAPP >>>onPurchasesUpdated > purchase=" + purchase.getProducts().get(0));
            // Only a completed PDF purchase is stored here. Other products are not added to
            // PurchaseManager by this method and show up as owned only after the next ownership
            // refresh.
            if(purchase.getProducts().get(0).equals("com.garlelia.genomapp.downloadpdf") && purchase.getPurchaseState() == 1) {
                pendingPdfPurchase = purchase;
            }

            if(purchaseListener != null) {
                purchaseListener.onProgress(purchase.getProducts().get(0), 0);
            }

            if(purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams ackPurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(ackPurchaseParams,
                        billingResult1 -> logPurchaseApproved(purchase, billingResult1));
            }
        }
        else {
            if(purchaseListener != null) {
                purchaseListener.onProgress("", billingResult.getResponseCode());
            }
        }
    }

    private static void logPurchaseApproved(Purchase purchase, BillingResult billingResult1) {
        CrashLogger.logGenome("INAPP >>>Se ha aprobado la compra " + purchase.getProducts().get(0) + " con este resultado " + billingResult1.getResponseCode() + " " + billingResult1.getDebugMessage());
    }

    /**
     * Fetches fresh details for the single product and opens the purchase screen from the reply;
     * the outcome reaches lis later through onPurchasesUpdated. The listener is stored before the
     * null check, so it is replaced even when nothing launches.
     */
    public void purchaseProduct(AppCompatActivity activity, String productId, ProgressCallback lis) {
        CrashLogger.logGenome("INAPP >>>>>buyProduct with billingClient " + billingClient);
        purchaseListener = lis;

        List<QueryProductDetailsParams.Product> skuList = Collections.singletonList(buildProductParams(productId));
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();

        if(billingClient == null)
            return;

        billingClient.queryProductDetailsAsync(queryParams, (billingResult, productDetailsList) -> launchPurchaseFlow(activity, billingResult, productDetailsList));
    }

    /**
     * An empty details list launches nothing and leaves the listener uncalled; the launch result
     * is only logged.
     */
    private void launchPurchaseFlow(AppCompatActivity activity, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if(productDetailsList.size() > 0) {
            ProductDetails productDetails = productDetailsList.get(0);
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            );
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
            CrashLogger.logGenome("INAPP >>>buyProduct. result " + result);
        }
    }

    /**
     * Consuming the stored PDF purchase lets it be bought again; the result comes back through
     * onConsumeResponse. With no stored purchase, the callback is answered at once with code 8 and
     * an empty message.
     */
    public void consumePdfPurchase(ProfileCallback callback) {
        consumeListener = callback;
        if(pendingPdfPurchase == null) {
            // 8: item not owned
            if(callback != null)
                callback.onProfileLoaded(new ConsumeResult(false, 8, ""));
        }
        else {
            // With no client, the callback is not answered at all.
            if(billingClient == null)
                return;

            String purchaseToken = pendingPdfPurchase.getPurchaseToken();
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            billingClient.consumeAsync(consumeParams, this);
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        CrashLogger.logGenome("INAPP >>>Se ha consumido con este resultado " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
        if(billingResult.getResponseCode() == 0) {
            PurchaseManager.removeOwnedProductId("com.garlelia.genomapp.downloadpdf");
            pendingPdfPurchase = null;
            CrashLogger.logGenome("INAPP >>>INAPPMANAGER::Se completa el consumo del PDF, ahora ya no está comprado");
        }

        if(consumeListener != null) {
            boolean success = billingResult.getResponseCode() == 0;
            ConsumeResult result = new ConsumeResult(
                success,
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
            );
            consumeListener.onProfileLoaded(result);
        }
    }

    // Refreshes the counseling prices at most once a day
    private void fetchPricesIfDue() {
        // The timestamp is saved before the downloads start, so a failed download still waits a
        // full day. The default of 0 makes the first run fetch. A difference of 86,399,999 ms
        // skips and 86,400,000 fetches; a clock set back gives a negative difference, which also
        // skips.
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        long lastUpdateTimestamp = preferences.getLong("last_genetic_counseling_pricing_timestamp", 0);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        long dayInMillis = 86400000L;
        if(currentTime - lastUpdateTimestamp < dayInMillis)
            return;

        preferences.edit().putLong("last_genetic_counseling_pricing_timestamp", currentTime).apply();

        // Each page is fetched on its own thread, and the callbacks store the prices in
        // AppPreferences from those threads.
        fetchPriceAsync(Hosts.url("https://scheduling.example/consultation"), dtcPrice -> openDemoPage(dtcPrice));
        fetchPriceAsync(Hosts.url("https://scheduling.example/chat"), chatPrice -> openChatPage(chatPrice));
    }

    private void fetchPriceAsync(String productUrl, PriceCallback lis) {
        // One new thread per call; the callback runs on that background thread, not on the main
        // thread.
        new Thread(() -> downloadPage(productUrl, lis)).start();
    }

    /**
     * Joins the response lines with no separator, so text split across lines ends up adjacent. An
     * IOException leaves the content empty, which is reported as an empty price; a page with
     * content still gives an empty price when parsePrice finds no match.
     */
    private void downloadPage(final String url, PriceCallback lis) {
        String pageContent = "";
        try {
            URL endpoint = new URL(url);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(endpoint.openStream())
            );

            StringBuffer content = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }

            reader.close();
            pageContent = content.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(pageContent.isEmpty()) {
            lis.onPriceResult("");
        }
        else {
            String price = parsePrice(pageContent);
            lis.onPriceResult(price);
        }
    }

    // Extracts the text of the inner span inside the page's price span, without tabs and spaces
    private String parsePrice(String pageContent) {
        // Any missing marker returns "". Example: '<span class="price"><span>\t12,50
        // €</span></span>' becomes '<span>\t12,50 €</span></span>' after the first cut and
        // '<span>\t12,50 €' after the second, because the first closing tag found is the inner
        // one. The result is '12,50€'.
        final String bodyTag = "<span class=\"price\">";
        int bodyPosition = pageContent.indexOf(bodyTag);
        if (bodyPosition == -1) {
            return "";
        }

        pageContent = pageContent.substring(bodyPosition + bodyTag.length());

        final String bodyCloseTag = "</span>";
        bodyPosition = pageContent.indexOf(bodyCloseTag);
        if (bodyPosition == -1) {
            return "";
        }

        pageContent = pageContent.substring(0, bodyPosition);

        final String spanTag = "<span>";
        final int spanTagPosition = pageContent.indexOf(spanTag);
        if (spanTagPosition == -1) {
            return "";
        }

        pageContent = pageContent.substring(spanTagPosition + spanTag.length());
        pageContent = pageContent.replace("\t", "");
        pageContent = pageContent.replace(" ", "");

        return pageContent;
    }

    /**
     * An empty result keeps the previously stored value.
     */
    private void openDemoPage(String price) {
        if(!price.isEmpty()) {
            AppPreferences.setDtcPrice(this.context, price);
        }
    }

    /**
     * As above: only a non-empty price overwrites the stored chat price.
     */
    private void openChatPage(String price) {
        if(!price.isEmpty()) {
            AppPreferences.setChatPrice(this.context, price);
        }
    }

    /**
     * A single-method callback so each fetch can take a lambda; it is invoked on the download
     * thread.
     */
    interface PriceCallback {
        public void onPriceResult(String price);
    }
}
