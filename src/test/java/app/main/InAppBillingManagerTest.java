/*
 * Exercises InAppBillingManager and the promo code receiver when no purchase has been made, with a
 * local server started once for the class to answer price requests. listen registers for the
 * products-and-purchased broadcast and collects its success flags, and settle idles the main
 * looper until an answer arrives or about 5 s pass. The tests check consuming the PDF purchase
 * with nothing bought, that a promo code broadcast leaves every product unowned, and that
 * counseling prices are fetched once and not fetched again on a later setup.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.auxiliary.PromoCodeReceiver;

import com.android.billingclient.api.BillingResult;

import app.category.ConsumeResult;
import app.category.PurchaseManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/** Play Billing with no store on this machine: products stay unpaid and nothing is consumed. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    private static List<Boolean> listen(Context app) {
        List<Boolean> answers = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default is true, so only an explicit false extra is recorded as false.
                answers.add(intent.getBooleanExtra("success", true));
            }
        }, new IntentFilter("notifInAppProductsAndPurchased"));
        return answers;
    }

    private static void settle(List<?> until) throws InterruptedException {
        // Stops once one answer is in, or after 500 rounds of idling plus a 10 ms sleep; it never
        // asserts, which leaves the check to the caller.
        for (int i = 0; i < 500 && until.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void consumingThePdfPurchaseWithNothingBoughtReportsNotOwned() {
        // A null callback must be accepted; the second call collects the single result the manager
        // reports, which must not be consumed.
        InAppBillingManager.getInstance().consumePdfPurchase(null);
        List<ConsumeResult> results = new ArrayList<>();
        InAppBillingManager.getInstance().consumePdfPurchase(results::add);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isConsumed());
        assertEquals(8, results.get(0).getToken());
    }

    @Test
    public void promoCodeBroadcastQueriesTheStoreWhichAnswersUnpaid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = listen(app);
        // An intent with the purchases-updated action makes the receiver query the store; with
        // nothing bought, the answer arrives as a single broadcast with success false, and prices
        // are marked as read.
        new PromoCodeReceiver().onReceive(app, new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        settle(answers);
        assertEquals(List.of(false), answers);
        assertTrue(AppPreferences.isPricesHaveBeenRead(app));
        assertFalse(PurchaseManager.hasProducts());
        assertFalse(PurchaseManager.isProductOwned(app, "com.garlelia.genomapp.all"));
        assertFalse(PurchaseManager.isProductOwned(app, "com.garlelia.genomapp.downloadpdf"));
    }

    @Test
    public void connectedStoreFetchesTheCounselingPricesOncePerDay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server gives the consultation price with a space, but the stored DTC price is
        // expected without one; the chat price is expected as 45EUR although it is not set here.
        StandinServer.store().setPrice("/consultation", "120 EUR");
        // Response code 0 is the billing library's OK, and it starts the price fetch off the main
        // thread; the loop polls until both prices are stored or 500 rounds pass.
        InAppBillingManager.getInstance().onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
        for (int i = 0; i < 500 && !(AppPreferences.getDtcPrice(app).equals("120EUR") && AppPreferences.getChatPrice(app).equals("45EUR")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("120EUR", AppPreferences.getDtcPrice(app));
        assertEquals("45EUR", AppPreferences.getChatPrice(app));

        // The server price changes and setup finishes again in the same run; after a short wait
        // the stored price is still 120EUR, so no second fetch replaced it.
        StandinServer.store().setPrice("/consultation", "99 EUR");
        InAppBillingManager.getInstance().onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(0).build());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120EUR", AppPreferences.getDtcPrice(app));
    }
}
