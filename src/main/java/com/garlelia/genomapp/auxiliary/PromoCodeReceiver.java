package com.garlelia.genomapp.auxiliary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import c.k.a.a;

import com.garlelia.genomapp.data.InAppManager;
import com.garlelia.genomapp.model.ProductManager;

public class PromoCodeReceiver extends BroadcastReceiver {
    Context ctx;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Overwritten on every broadcast, so it always holds the latest context.
        this.ctx = context;

        Log.e("GENOMAPP", "INAPP >>>Abriendo app desde c\u00f3digo promocional. Se piden los productos disponibles.");
        // Created fresh for each promo broadcast. It consumes the downloadpdf purchase only when
        // the product query reported success and that product is owned.
        BroadcastReceiver brd = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                a.b(context).e(this);
                // A missing "success" extra counts as failure, so nothing is consumed.
                if (intent.getBooleanExtra("success", false)) {
                    if (ProductManager.checkOwnership(context, "com.garlelia.genomapp.downloadpdf")) {
                        // Si tenemos comprado el PDF, lo consumimos.
                        Log.e("GENOMAPP", "INAPP >>>(Promos)Como tenemos comprado el PDF lo consumimos.");
                        InAppManager.getInstance().consumePurchase(null);
                    }
                }
            }
        };

        // Receiver for when the products list is ready; it unregisters itself once the response arrives.
        a.b(this.ctx).c(brd, new IntentFilter("notifInAppProductsAndPurchased"));
        // Query in app products
        InAppManager.getInstance().queryProducts(context);
    }
}
