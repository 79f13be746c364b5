package app.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.main.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unlock rules behind the locked category tiles (ResultsTabTest shows an unpaid user's): mini packs, unknown prices, demo, promo codes, the all pack. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {
    private static final String DISEASES = "com.garlelia.genomapp.diseases";
    private static final String TRAITS = "com.garlelia.genomapp.traits";
    private static final String ALL = "com.garlelia.genomapp.all";
    private static final String MULTI = "com.garlelia.genomapp.multi";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PurchaseManager.clearProducts();
        PurchaseManager.clearOwnedProductIds();
        // The store's catalogue as billing delivers it: every pack has a price.
        for (String id : new String[]{DISEASES, TRAITS, ALL, MULTI}) {
            PurchaseManager.addProduct(new ProductInfo(id, "Pack " + id, "4,99 €", 4_990_000L, "EUR"));
        }
        AppPreferences.setUsername(context, "ana");
        AppPreferences.setModeLogin(context, 3);
    }

    @Test
    public void aPackLabelledMiniIsFree() {
        PurchaseManager.addProduct(new ProductInfo("com.garlelia.genomapp.blood", "Blood -MINI- pack", "0,99 €", 990_000L, "EUR"));
        assertTrue(PurchaseManager.isProductUnlocked(context, "com.garlelia.genomapp.blood"));
        assertFalse(PurchaseManager.isProductUnlocked(context, DISEASES));
    }

    @Test
    public void aPackWithNoKnownPriceStaysLocked() {
        // The store has not answered and no price is stored: an unknown price is not free.
        PurchaseManager.clearProducts();
        assertFalse(PurchaseManager.isProductUnlocked(context, DISEASES));
        assertFalse(PurchaseManager.isProductUnlocked(context, ALL));
    }

    @Test
    public void theDemoUnlocksTheCategoriesButNotTheMultifilePack() {
        AppPreferences.setModeLogin(context, 4);
        assertTrue(PurchaseManager.isProductUnlocked(context, DISEASES));
        assertTrue(PurchaseManager.isProductUnlocked(context, ALL));
        assertFalse(PurchaseManager.isProductUnlocked(context, MULTI));
    }

    @Test
    public void aRedeemedPromoCodeUnlocksForItsUserOnly() {
        AppPreferences.setRedeemed(context, "ana", true, DISEASES);
        assertTrue(PurchaseManager.isProductUnlocked(context, DISEASES));
        // One category owned or redeemed opens the other categories, never the all or multi packs.
        assertTrue(PurchaseManager.isProductUnlocked(context, TRAITS));
        assertFalse(PurchaseManager.isProductUnlocked(context, ALL));
        assertFalse(PurchaseManager.isProductUnlocked(context, MULTI));

        AppPreferences.setUsername(context, "bob");
        assertFalse(PurchaseManager.isProductUnlocked(context, DISEASES));
    }

    @Test
    public void theAllPackUnlocksEverythingButMultifile() {
        PurchaseManager.addOwnedProductId(ALL);
        assertTrue(PurchaseManager.isProductUnlocked(context, DISEASES));
        assertFalse(PurchaseManager.isProductUnlocked(context, MULTI));
    }
}
