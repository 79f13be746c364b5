/*
 * Wraps the Play Billing client as one shared instance that loads in-app product details, restores
 * and acknowledges purchases, starts purchases and consumes the PDF product. The expected order is
 * initBillingClient to build the client, then startInAppService to connect, which reports back
 * through onBillingSetupFinished, then queryProducts. Its answer is cached in ProductManager
 * before restorePurchases rebuilds the owned-product list and sends a local broadcast.
 * queryProduct starts a purchase whose outcome arrives in onPurchasesUpdated, and consumePurchase
 * consumes the stored PDF purchase with the outcome arriving in onConsumeResponse. Each callback
 * reaches the caller through the listener field saved by the matching public call.
 */
package com.garlelia.genomapp.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.garlelia.genomapp.backend.BooleanCallback;
import com.garlelia.genomapp.backend.ItemCallback;
import com.garlelia.genomapp.backend.StringIntCallback;
import app.category.ConsumeResult;
import com.garlelia.genomapp.model.ProductManager;
import app.category.ProductInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InAppManager implements BillingClientStateListener, PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * Created by the first getInstance call and then returned by every later one.
     */
    private static InAppManager instance = null;

    /**
     * Built by initBillingClient and set back to null by stopInAppService; most calls that talk to
     * the store return early while it is null.
     */
    private BillingClient billingClient = null;

    /**
     * True from the start of a connection attempt until its setup or disconnect callback; while it
     * is set, startInAppService starts no second connection.
     */
    private boolean startingService = false;
    /**
     * True only after a setup finished with OK; every new connection attempt and every disconnect
     * clear it, and isReady returns it.
     */
    private boolean billingReady = false;
    /**
     * The completed purchase of the PDF product, whose token consumePurchase needs; null when the
     * PDF is not owned or has been consumed.
     */
    private Purchase pdfPurchase = null;

    /**
     * Each listener is replaced by its matching public call (startInAppService, queryProduct,
     * consumePurchase) and invoked later from the billing callbacks.
     */
    private BooleanCallback serviceListener = null;
    private StringIntCallback purchaseListener = null;
    private ItemCallback consumeListener = null;

    public static InAppManager getInstance() {
        if (instance == null) {
            instance = new InAppManager();
        }
        return instance;
    }

    private InAppManager() { }

    /**
     * Replaces ProductManager's cached product list with one ProductInfo per returned SkuDetails,
     * each built from five of its values.
     */
    private void cacheSkuDetails(List skuDetailsList) {
        ProductManager.clearProducts();
        for( Iterator itr = skuDetailsList.iterator(); itr.hasNext(); ) {
            SkuDetails skuDetails = (SkuDetails) itr.next();
            ProductManager.addProduct(new ProductInfo(skuDetails.f(), skuDetails.g(), skuDetails.c(), skuDetails.b(), skuDetails.e()));
        }
    }

    /**
     * Only the first SkuDetails is used because queryProduct asks for a single id; a null or empty
     * list starts no purchase and the purchase callback is never called. The billing result is not
     * checked.
     */
    private void launchBillingFlow(AppCompatActivity activity, BillingResult billingResult, List skuDetailsList) {
        if (skuDetailsList == null || skuDetailsList.isEmpty()) return;
        SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // Aqui lanza el pago
        billingClient.launchBillingFlow(activity, flowParams);
    }

    // Starts connecting to our billing client.
    // When the connection is finished the onBillingSetupFinished method in this class is called.
    private void startConnection() {
        // The flags are set before connecting so that isReady reports false until setup succeeds.
        startingService = true;
        billingReady = false;
        if (billingClient != null) {
            // This method will call the onBillingSetupFinished method once the connection has been established.
            billingClient.startConnection(this);
        }
    }

    /**
     * The prices-read flag is stored whatever the response code; only OK leads to caching and
     * purchase restore, which ends with a success broadcast, while any other code broadcasts
     * failure at once.
     */
    private void onProductsQueried(Context context, BillingResult billingResult, List skuDetailsList) {
        Log.e("GENOMAPP", "INAPP >>>>>onQueryInventoryFinished:Recibida informacion de los items: " + skuDetailsList);

        AppPreferences.setPricesHaveBeenRead(context, true);

        boolean result = (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);

        if (result) {
            // Guarda los SkuDetails recibidos
            cacheSkuDetails(skuDetailsList);

            // right after we get the sku details, we will recover the purchases
            this.restorePurchases(context);
        } else {
            // Notifica que la carga ha fallado
            broadcastResult(context, false);
        }
    }

    private void restorePurchases(Context context) {
        if (billingClient == null) return;

        // queryPurchases returns its result directly, so the owned list is rebuilt before the
        // broadcast at the end.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        // A null list counts as no purchases, so the reset below still runs and the broadcast
        // still reports success.
        if (purchases == null) {
            purchases = new ArrayList<>();
        }

        // RESET: Clear any previous record of the PDF purchase
        pdfPurchase = null;
        // Clearing first drops any product the store no longer returns from the in-memory owned
        // list; AppPreferences entries are only ever set to true here.
        ProductManager.clearOwnedProductIds();

        // Process found purchases
        for (Purchase purchase : purchases) {
            String productId = purchase.getSku();

            // Only completed purchases grant the product; pending ones are recovered once completed
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ProductManager.addOwnedProductId(productId);

                // The PDF product is not written to AppPreferences; its Purchase is kept for
                // consumePurchase instead, while any other product is marked purchased in
                // AppPreferences.
                if (productId.equals("com.garlelia.genomapp.downloadpdf")) {
                    pdfPurchase = purchase;
                } else {
                    AppPreferences.setPurchased(context, productId, true);
                }

                // Acknowledge purchases that are not acknowledged yet
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();

                    // The response is only logged; a purchase that still reports unacknowledged is
                    // acknowledged again on the next restore.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams1, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            Log.e("GENOMAPP", "INAPP >>>Se ha aprobado la compra pendiente " + purchase.getSku() + " con este resultado " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                        }
                    });
                }
            }
        }

        // Notificar al UI
        broadcastResult(context, true);
    }

    /**
     * Envía un broadcast con el resultado de la carga de productos y compras.
     */
    private void broadcastResult(Context context, boolean success) {
        // Receivers match the action "notifInAppProductsAndPurchased" and read the boolean extra
        // "success"; LocalBroadcastManager delivers it inside this app's process.
        Intent intent = new Intent("notifInAppProductsAndPurchased");
        intent.putExtra("success", success);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.e("GENOMAPP", "INAPP >>>onPurchasesUpdated.");
        // Only the first purchase in the list is handled, and the && keeps the list from being
        // read unless the response is OK. purchaseListener is the callback saved by the latest
        // queryProduct call.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()) {
            Purchase purchase = purchases.get(0);
            Log.e("GENOMAPP", "INAPP >>>onPurchasesUpdated > purchase=" + purchase.getSku());
            // Any state other than PURCHASED, such as PENDING, goes to the listener as an empty id
            // with ERROR; a response other than OK goes as an empty id with the store's own code,
            // e.g. USER_CANCELED.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                if (purchase.getSku().equals("com.garlelia.genomapp.downloadpdf")) {
                    pdfPurchase = purchase;
                }
                // 0 is the OK response code. The listener is told before acknowledgement starts,
                // so it can run before the store has confirmed it.
                purchaseListener.onResult(purchase.getSku(), 0);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgePurchaseParams.setPurchaseToken( purchase.getPurchaseToken());
                    AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();

                    billingClient.acknowledgePurchase(acknowledgePurchaseParams1, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            Log.e("GENOMAPP", "INAPP >>>Se ha aprobado la compra " + purchase.getSku() + " con este resultado " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                        }
                    });

                }
            } else {
                purchaseListener.onResult("", BillingClient.BillingResponseCode.ERROR);
            }
        } else {
            purchaseListener.onResult("", billingResult.getResponseCode());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("GENOMAPP", "INAPP >>>>>startInAppService > onBillingServiceDisconnected");
        // Both flags are cleared so isReady returns false while a reconnect is pending.
        startingService = false;
        billingReady = false;
        // When stopInAppService has already nulled the client, no reconnect is scheduled; the
        // delayed startConnection checks the client again after its 2000 ms wait.
        if (billingClient == null) return;
        // Release the existing client to ensure no stale state
        billingClient.endConnection();

        // Re-establish the connection after a delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> startConnection(), 2000);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.e("GENOMAPP", "INAPP >>>>>startInAppService > onBillingSetupFinished with result=" + billingResult.getResponseCode());
        // Any code other than OK leaves billingReady false and does not call the service listener,
        // which only ever hears true. Clearing startingService lets a later startInAppService try
        // again. Each automatic reconnect that succeeds calls the listener again.
        boolean isFinished = responseCode == BillingClient.BillingResponseCode.OK;
        startingService = false;
        billingReady = isFinished;

        if (isFinished) {
            // The billing is ready.
            serviceListener.onChecked(true);
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        Log.e("GENOMAPP", "INAPP >>>Se ha consumido con este resultado " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());

        // On OK the PDF leaves the owned ids and its Purchase is dropped, so a later
        // consumePurchase reports ITEM_NOT_OWNED until the PDF is bought again.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Limpiar el estado en memoria correctamente
            ProductManager.removeOwnedProductId("com.garlelia.genomapp.downloadpdf");
            pdfPurchase = null;

            Log.e("GENOMAPP", "INAPP >>>INAPPMANAGER::Se completa el consumo del PDF, ahora ya no está comprado");
        }

        // The result's success flag is true only for OK; the raw code and debug message are passed
        // along either way.
        if (consumeListener != null) {
            boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
            ConsumeResult item = new ConsumeResult(success, billingResult.getResponseCode(), billingResult.getDebugMessage());
            consumeListener.onItem(item);
        }

    }

    /**
     * The callback is saved even when the client is null; in that case nothing is queried and the
     * callback is not invoked. Otherwise details for the single id go straight to
     * launchBillingFlow.
     */
    public void queryProduct(AppCompatActivity activity, String productSkuId, StringIntCallback callback) {
        purchaseListener = callback;
        List<String> skuList = new ArrayList<>();
        skuList.add(productSkuId);
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();

        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType(BillingClient.SkuType.INAPP);

        if (billingClient == null) return;

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> {
            launchBillingFlow(activity, billingResult, skuDetailsList);
        });
    }

    /**
     * Without a stored PDF purchase the callback gets ITEM_NOT_OWNED immediately. With a null
     * client it returns without invoking the callback. Otherwise the outcome arrives through
     * onConsumeResponse.
     */
    public void consumePurchase(ItemCallback consumeCallback) {
        consumeListener = consumeCallback;

        // 1. Validación: Si no hay compra de PDF
        if (pdfPurchase == null) {
            consumeListener.onItem(new ConsumeResult(false, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, ""));
            return;
        }

        // 2. Seguridad: Verificar que tenemos el billingClient activo
        if (billingClient == null) {
            return;
        }

        // 3. Extracción del Token de la compra del PDF
        String purchaseToken = pdfPurchase.getPurchaseToken();

        // 4. Configuración de parámetros de consumo
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        // 5. Ejecución del consumo
        billingClient.consumeAsync(consumeParams, this);
    }

    /**
     * The client is built only once, with this instance receiving purchase updates and pending
     * purchases enabled; ProductManager.init runs on every call.
     */
    public void initBillingClient(Activity activity) {
        if (billingClient == null) {
            BillingClient.Builder clientBuilder = BillingClient.newBuilder(activity);
            clientBuilder.setListener(InAppManager.this);
            clientBuilder.enablePendingPurchases();
            billingClient = clientBuilder.build();
        }
        ProductManager.init(activity);
    }

    public boolean isReady() {
        return billingReady;
    }

    /**
     * Asks for details of eleven fixed in-app product ids, and the answer goes to
     * onProductsQueried; with a null client nothing is sent and nothing is broadcast.
     */
    public void queryProducts(Context context) {
        if (billingClient == null) return;

        List<String> skuList = new ArrayList<>();
        skuList.add("com.garlelia.genomapp.all");
        skuList.add("com.garlelia.genomapp.pharmacological");
        skuList.add("com.garlelia.genomapp.diseases");
        skuList.add("com.garlelia.genomapp.inherited");
        skuList.add("com.garlelia.genomapp.mendelian");
        skuList.add("com.garlelia.genomapp.mendelian_inherited");
        skuList.add("com.garlelia.genomapp.finding");
        skuList.add("com.garlelia.genomapp.blood");
        skuList.add("com.garlelia.genomapp.traits");
        skuList.add("com.garlelia.genomapp.downloadpdf");
        skuList.add("com.garlelia.genomapp.multi");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                paramsBuilder.build(),
                (billingResult, skuDetailsList) -> {
                    this.onProductsQueried(context, billingResult, skuDetailsList);
                }
        );
    }

    /**
     * The callback is replaced on every call, even when no connection is started because the
     * client is null or an attempt is already running; in that case the pending setup reports to
     * the new callback.
     */
    public void startInAppService(BooleanCallback callback) {
        serviceListener = callback;
        Log.e("GENOMAPP", "INAPP >>>>>startInAppService with billingClient=" + billingClient + " and isStartingService=" + startingService);
        if (billingClient != null && !startingService) {
            Log.e("GENOMAPP", "INAPP >>>>>is billingClient ready? " + billingClient.isReady());
            // Conecta con la tienda
            startingService = true;
            // The product cache stays empty until queryProducts refills it after this connection.
            ProductManager.clearProducts();
            billingReady = false;
            Log.e("GENOMAPP", "INAPP >>>>>startInAppService > startConnection ");
            billingClient.startConnection(this);
        }
    }

    /**
     * Ends the connection and drops the client, so initBillingClient must run again before the
     * service can restart; the listeners and the stored PDF purchase are left unchanged.
     */
    public void stopInAppService() {
        if (billingClient == null) return;
        Log.e("GENOMAPP", "INAPP >>>>>stopInAppService");
        billingClient.endConnection();
        billingClient = null;
    }

}
