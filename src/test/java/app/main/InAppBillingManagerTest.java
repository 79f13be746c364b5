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

import app.category.ConsumeResult;
import app.category.PurchaseManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play Billing with no store on this machine: products stay unpaid and nothing is consumed. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingManagerTest {

    private static List<Boolean> listen(Context app) {
        List<Boolean> answers = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getBooleanExtra("success", true));
            }
        }, new IntentFilter("notifInAppProductsAndPurchased"));
        return answers;
    }

    private static void settle(List<?> until) throws InterruptedException {
        for (int i = 0; i < 500 && until.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void productQueryWithoutAStoreAnswersUnpaid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = listen(app);
        InAppBillingManager.getInstance().queryProductDetails();
        settle(answers);
        assertEquals(List.of(false), answers);
        assertTrue(AppPreferences.isPricesHaveBeenRead(app));
        assertFalse(PurchaseManager.isProductUnlocked(app, "com.garlelia.genomapp.all"));
        assertFalse(PurchaseManager.isProductUnlocked(app, "com.garlelia.genomapp.traits"));
    }

    @Test
    public void consumingThePdfPurchaseWithNothingBoughtReportsNotOwned() {
        InAppBillingManager.getInstance().consumePdfPurchase(null);
        List<ConsumeResult> results = new ArrayList<>();
        InAppBillingManager.getInstance().consumePdfPurchase(results::add);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isConsumed());
        assertEquals(8, results.get(0).getToken());
    }

    @Test
    public void promoCodeBroadcastQueriesTheStoreAndConsumesNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = listen(app);
        new PromoCodeReceiver().onReceive(app, new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        settle(answers);
        assertEquals(List.of(false), answers);
        assertFalse(PurchaseManager.isProductOwned(app, "com.garlelia.genomapp.downloadpdf"));
    }
}
