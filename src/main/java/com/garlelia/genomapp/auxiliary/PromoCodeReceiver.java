/*
 * When a broadcast arrives, requests in-app product details and waits for the local
 * "notifInAppProductsAndPurchased" reply. If the reply reports success and the PDF product is
 * owned, that purchase is consumed. The listener is registered before the query starts, so a reply
 * that comes back at once is not missed.
 */
package com.garlelia.genomapp.auxiliary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.category.PurchaseManager;
import app.main.InAppBillingManager;

public class PromoCodeReceiver extends BroadcastReceiver {
    Context ctx;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.ctx = context;

        Log.e("GENOMAPP", "INAPP >>>Abriendo app desde c\u00f3digo promocional. Se piden los productos disponibles.");
        BroadcastReceiver brd = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes the listener one-shot: it handles exactly one reply,
                // even a failed one.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                // A missing "success" extra counts as failure, so nothing is consumed.
                if (intent.getBooleanExtra("success", false)) {
                    if (PurchaseManager.isProductOwned(context, "com.garlelia.genomapp.downloadpdf")) {
                        // Si tenemos comprado el PDF, lo consumimos.
                        Log.e("GENOMAPP", "INAPP >>>(Promos)Como tenemos comprado el PDF lo consumimos.");
                        InAppBillingManager.getInstance().consumePdfPurchase(null);
                    }
                }
            }
        };

        // Receiver for when the products list is ready; it unregisters itself once the response arrives.
        LocalBroadcastManager.getInstance(this.ctx).registerReceiver(brd, new IntentFilter("notifInAppProductsAndPurchased"));
        // Query in app products
        InAppBillingManager.getInstance().queryProductDetails();
    }
}
