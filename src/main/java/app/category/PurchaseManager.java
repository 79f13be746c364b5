/*
 * Tracks in-app products and which of them the user owns, and turns that into price labels and
 * unlock decisions. Two static lists are shared for the whole process: products, filled by
 * addProduct with product listings, and ownedProductIds, filled by addOwnedProductId or rebuilt
 * from saved flags by loadOwnedProducts. Ownership checks merge that list with the purchase flags
 * kept in AppPreferences and write any positive answer back as a saved flag. Labels and unlock
 * checks also consult demo mode and the current user's redeemed flags in AppPreferences.
 */
package app.category;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garlelia.genomapp.R;

import app.analytics.CrashLogger;
import app.main.AppPreferences;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PurchaseManager {

    /**
     * Owning or redeeming PRODUCT_ID_ALL counts for every product in the label and unlock logic
     * below, except PRODUCT_ID_MULTI, which is always judged on its own.
     */
    private static final String PRODUCT_ID_ALL = "com.garlelia.genomapp.all";
    private static final String PRODUCT_ID_MULTI = "com.garlelia.genomapp.multi";
    private static final String PRODUCT_ID_DISEASES = "com.garlelia.genomapp.diseases";
    /**
     * Combined product; the logic below also treats it as purchased or redeemed when either
     * PRODUCT_ID_MENDELIAN or PRODUCT_ID_INHERITED is.
     */
    private static final String PRODUCT_ID_MENDELIAN_INHERITED = "com.garlelia.genomapp.mendelian_inherited";
    private static final String PRODUCT_ID_MENDELIAN = "com.garlelia.genomapp.mendelian";
    private static final String PRODUCT_ID_INHERITED = "com.garlelia.genomapp.inherited";
    private static final String PRODUCT_ID_PHARMACOLOGICAL = "com.garlelia.genomapp.pharmacological";
    private static final String PRODUCT_ID_TRAITS = "com.garlelia.genomapp.traits";
    private static final String PRODUCT_ID_FINDING = "com.garlelia.genomapp.finding";
    private static final String PRODUCT_ID_BLOOD = "com.garlelia.genomapp.blood";

    /**
     * Duplicate listings are allowed here, and findProduct returns the first one that matches.
     */
    private static final List<ProductInfo> products = new ArrayList<>();
    private static final List<String> ownedProductIds = new ArrayList<>();

    /**
     * No duplicate check is made, so a second listing with an id that is already present is never
     * returned while the earlier listing remains.
     */
    public static void addProduct(@NonNull ProductInfo product) {
        products.add(product);
    }

    /**
     * The linear contains check keeps each id in the list at most once.
     */
    public static void addOwnedProductId(String productId) {
        if (!ownedProductIds.contains(productId)) {
            ownedProductIds.add(productId);
        }
    }

    public static boolean hasProducts() {
        return !products.isEmpty();
    }

    /**
     * Clears only the listings. Owned ids and saved prices stay, so getProductPriceLabel then
     * falls back to the price saved in preferences.
     */
    public static void clearProducts() {
        products.clear();
    }

    public static void clearOwnedProductIds() {
        ownedProductIds.clear();
    }

    /**
     * Linear scan that returns the first listing whose id equals productId. Null listings and
     * listings with a null id are skipped. Returns null when nothing matches, which includes a
     * null productId.
     */
    private static ProductInfo findProduct(String productId) {
        ProductInfo retVal = null;
        for (ProductInfo product : products) {
            if (product != null) {
                String productID = product.getProductId();
                if ((productID != null) && (productID.equals(productId))) {
                    retVal = product;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Returns the listing's raw price text, or "" when the product is not listed. Unlike
     * getProductPriceLabel, it saves nothing and applies no demo, purchased or redeemed label.
     */
    public static String getProductPrice(Context context, String productId) {
        String price = "";
        ProductInfo product = findProduct(productId);
        CrashLogger.logGenome("PRODID=" + productId + "\nPROD=" + product);
        if (product != null) {
            CrashLogger.logGenome("\n\tPRODNAME=" + product.getName());
            price = product.getPrice();
            CrashLogger.logGenome("PRICE=" + price);
        }
        return price;
    }

    /**
     * This and getStoreCode return values read from AppPreferences, not from the product listings.
     */
    public static String getStoreLabel(Context context) {
        return AppPreferences.getChatPrice(context);
    }

    public static String getStoreCode(Context context) {
        return AppPreferences.getDtcPrice(context);
    }

    /**
     * Builds the price text shown for a product. A listed product takes the free label if its name
     * contains "-MINI-", or its listed price otherwise, and that text is saved to preferences. An
     * unlisted product uses the last saved price. Unless the result is the free label, the checks
     * below may replace it with the demo, purchased or redeemed label. The force flag ignores
     * ownership or redemption of the product itself and of PRODUCT_ID_ALL.
     */
    public static String getProductPriceLabel(Context context, String productId, boolean force) {
        String price = "";
        ProductInfo product = findProduct(productId);
        CrashLogger.logGenome("PRODID=" + productId + "\nPROD=" + product);
        if (product != null) {
            String fullName = product.getName();
            CrashLogger.logGenome("\n\tPRODNAME=" + fullName);
            // The free label set here skips every check below, and isProductUnlocked then treats
            // the product as unlocked.
            if (fullName.contains("-MINI-")) {
                price = context.getResources().getString(R.string.TXT_FREE);
            } else {
                price = product.getPrice();
            }
            CrashLogger.logGenome("PRICE=" + price);
            AppPreferences.setPrice(context, productId, price);
        } else {
            // get saved price (as not found online)
            price = AppPreferences.getPrice(context, productId);
        }

        if (!price.equals(context.getResources().getString(R.string.TXT_FREE))) {
            // PRODUCT_ID_MULTI is checked in this order: demo mode gives the demo label, then
            // ownership, then redemption by the current user. PRODUCT_ID_ALL and force play no
            // part here.
            if (productId.equals(PRODUCT_ID_MULTI)) {
                if (AppPreferences.isDemo(context)) {
                    price = context.getResources().getString(R.string.TXT_DEMO_PRICE);
                } else {
                    if (isProductOwned(context, PRODUCT_ID_MULTI)) {
                        price = context.getResources().getString(R.string.TXT_PURCHASED);
                    } else {
                        if (AppPreferences.isRedeemed(context, AppPreferences.getUsername(context),
                                PRODUCT_ID_MULTI)) {
                            price = context.getResources().getString(R.string.TXT_REDEEMED);
                        }
                    }
                }
            } else {
                if (AppPreferences.isDemo(context)) {
                    price = context.getResources().getString(R.string.TXT_DEMO_PRICE);
                } else {
                    // && binds tighter than ||, so this reads as (not owned and PRODUCT_ID_ALL not
                    // owned) or force. Owning either one gives the purchased label unless force is
                    // set.
                    if ((!isProductOwned(context, productId)) && (!isProductOwned(context, PRODUCT_ID_ALL)) || force) {
                        // The combined product shows purchased when either of its parts is owned,
                        // even when force is set.
                        if (productId.equals(PRODUCT_ID_MENDELIAN_INHERITED) &&
                                (isProductOwned(context, PRODUCT_ID_MENDELIAN)
                                        || isProductOwned(context, PRODUCT_ID_INHERITED))) {
                            price = context.getResources().getString(R.string.TXT_PURCHASED);
                        } else {
                            // Applies the same test to redemptions by the current username. For
                            // example, with force false, an unowned traits product that the user
                            // has redeemed fails this test and gets the redeemed label in the else
                            // branch.
                            if ((!AppPreferences.isRedeemed(context, AppPreferences.getUsername(context),
                                    productId)
                                    && (!AppPreferences.isRedeemed(context,
                                    AppPreferences.getUsername(context), PRODUCT_ID_ALL))) || force) {
                                if (productId.equals(PRODUCT_ID_MENDELIAN_INHERITED) &&
                                        (AppPreferences.isRedeemed(context, AppPreferences.getUsername(context),
                                                PRODUCT_ID_MENDELIAN)
                                                || AppPreferences.isRedeemed(context,
                                                AppPreferences.getUsername(context), PRODUCT_ID_INHERITED))) {
                                    price = context.getResources().getString(R.string.TXT_REDEEMED);
                                }
                            } else {
                                price = context.getResources().getString(R.string.TXT_REDEEMED);
                            }
                        }
                    } else {
                        price = context.getResources().getString(R.string.TXT_PURCHASED);
                    }
                }
            }
        }

        return price;
    }

    /**
     * Adds the values of the six single-category listings, counting a missing listing as 0, and
     * formats the sum in the diseases listing's currency. For example, 4_990_000 plus 2_990_000 is
     * 7_980_000, and dividing by 1_000_000 gives 7.98 before formatting. Returns "" whenever the
     * diseases listing is absent.
     */
    public static String getTotalPrice() {
        ProductInfo productDiseases = findProduct(PRODUCT_ID_DISEASES);
        double priceDiseases = (productDiseases != null) ? productDiseases.getValue() : 0.0d;

        ProductInfo productMendelianInherited = findProduct(PRODUCT_ID_MENDELIAN_INHERITED);
        double priceMendelianInherited = (productMendelianInherited != null) ? productMendelianInherited.getValue() : 0.0d;

        ProductInfo productPharmacological = findProduct(PRODUCT_ID_PHARMACOLOGICAL);
        double pricePharmacological = (productPharmacological != null) ? productPharmacological.getValue() : 0.0d;

        ProductInfo productTraits = findProduct(PRODUCT_ID_TRAITS);
        double priceTraits = (productTraits != null) ? productTraits.getValue() : 0.0d;

        ProductInfo productFinding = findProduct(PRODUCT_ID_FINDING);
        double priceFinding = (productFinding != null) ? productFinding.getValue() : 0.0d;

        ProductInfo productBlood = findProduct(PRODUCT_ID_BLOOD);
        double priceBlood = (productBlood != null) ? productBlood.getValue() : 0.0d;

        double price = (priceDiseases + priceMendelianInherited + pricePharmacological +
                priceTraits + priceFinding + priceBlood);
        String currencyCode = "";
        if (productDiseases != null) {
            currencyCode = productDiseases.getCurrencyCode();
            // Uses the default locale's currency format with at most two fraction digits. An
            // unrecognized currency code makes Currency.getInstance throw
            // IllegalArgumentException.
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setCurrency(Currency.getInstance(currencyCode));
            return formatter.format(price / 1_000_000);
        }
        return "";
    }

    /**
     * Rebuilds the list only from the flags saved for the ten known ids. An id added by
     * addOwnedProductId is dropped unless its flag was saved, for example by an earlier
     * isProductOwned call.
     */
    public static void loadOwnedProducts(Context context) {
        ownedProductIds.clear();

        if (AppPreferences.isPurchased(context, PRODUCT_ID_ALL)) {
            ownedProductIds.add(PRODUCT_ID_ALL);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_PHARMACOLOGICAL)) {
            ownedProductIds.add(PRODUCT_ID_PHARMACOLOGICAL);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_DISEASES)) {
            ownedProductIds.add(PRODUCT_ID_DISEASES);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_INHERITED)) {
            ownedProductIds.add(PRODUCT_ID_INHERITED);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_MENDELIAN)) {
            ownedProductIds.add(PRODUCT_ID_MENDELIAN);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_MENDELIAN_INHERITED)) {
            ownedProductIds.add(PRODUCT_ID_MENDELIAN_INHERITED);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_FINDING)) {
            ownedProductIds.add(PRODUCT_ID_FINDING);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_BLOOD)) {
            ownedProductIds.add(PRODUCT_ID_BLOOD);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_TRAITS)) {
            ownedProductIds.add(PRODUCT_ID_TRAITS);
        }
        if (AppPreferences.isPurchased(context, PRODUCT_ID_MULTI)) {
            ownedProductIds.add(PRODUCT_ID_MULTI);
        }
    }

    /**
     * Returns true at the first rule that holds, checked in this order: demo mode (except for
     * PRODUCT_ID_MULTI), the free label, ownership of the product, ownership of PRODUCT_ID_ALL,
     * redemption of the product, then redemption of ALL. The ALL rules also skip MULTI.
     */
    public static boolean isProductUnlocked(Context context, String productId) {
        if (AppPreferences.isDemo(context) && !(productId.equals(PRODUCT_ID_MULTI))) {
            return true;
        }
        // This call uses force false, and it also saves the listed price and may write purchase
        // flags through isProductOwned.
        if (getProductPriceLabel(context, productId, false).equals(context.getResources().getString(R.string.TXT_FREE))) {
            return true;
        }
        if (isProductOwned(context, productId)) {
            return true;
        }
        if (!productId.equals(PRODUCT_ID_MULTI) && isProductOwned(context, PRODUCT_ID_ALL)) {
            return true;
        }
        if (AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), productId)) {
            return true;
        }
        if (!productId.equals(PRODUCT_ID_MULTI) && AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_ALL)) {
            return true;
        }
        // The combined product depends on either part being unlocked. The recursion ends because
        // neither part is the combined id, so each nested call stops at the last rule.
        if (productId.equals(PRODUCT_ID_MENDELIAN_INHERITED)) {
            return isProductUnlocked(context, PRODUCT_ID_MENDELIAN)
                    || isProductUnlocked(context, PRODUCT_ID_INHERITED);
        }
        if (productId.equals(PRODUCT_ID_MULTI) || productId.equals(PRODUCT_ID_ALL)) {
            return false;
        }
        // Any other product unlocks when any of these six is owned or redeemed. For example,
        // owning only PRODUCT_ID_BLOOD unlocks traits, while owning only PRODUCT_ID_MENDELIAN does
        // not.
        return isProductOwned(context, PRODUCT_ID_DISEASES)
                || isProductOwned(context, PRODUCT_ID_MENDELIAN_INHERITED)
                || isProductOwned(context, PRODUCT_ID_FINDING)
                || isProductOwned(context, PRODUCT_ID_BLOOD)
                || isProductOwned(context, PRODUCT_ID_TRAITS)
                || isProductOwned(context, PRODUCT_ID_PHARMACOLOGICAL)
                || AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_DISEASES)
                || AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_MENDELIAN_INHERITED)
                || AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_FINDING)
                || AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_BLOOD)
                || AppPreferences.isRedeemed(context,
                AppPreferences.getUsername(context), PRODUCT_ID_TRAITS)
                || AppPreferences.isRedeemed(context, AppPreferences.getUsername(context),
                PRODUCT_ID_PHARMACOLOGICAL);
    }

    /**
     * A product counts as owned when its id is in the in-memory list or its purchase flag is
     * saved. A positive answer is written back as a saved flag, and nothing here ever clears that
     * flag. A product therefore stays owned after removeOwnedProductId or clearOwnedProductIds
     * once it has been checked here.
     */
    public static boolean isProductOwned(Context context, String productId) {
        boolean billing = ownedProductIds.contains(productId);
        boolean offline = AppPreferences.isPurchased(context, productId);
        if (billing || offline) {
            AppPreferences.setPurchased(context, productId, true);
        }
        return (billing || offline);
    }

    public static void removeOwnedProductId(String productId) {
        ownedProductIds.remove(productId);
    }
}
