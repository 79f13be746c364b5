/*
 * Keeps two static lists, the store products offered and the product ids known to be owned, and
 * answers price-label and unlock questions from them together with purchase, redeem, price and
 * extended-mode values read through AppPreferences. Store data enters through addProduct and
 * addOwnedProductId, and refreshOwnedProducts rebuilds the owned list from persisted purchase
 * flags. getPriceLabel turns a product's store price into a free, demo, purchased or redeemed
 * label, caching the store price for calls that find no product. isUnlocked builds on that label
 * and on ownership, and checkOwnership writes back the purchase flag whenever it finds a product
 * owned, so a query can persist ownership.
 */
package com.garlelia.genomapp.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import app.category.ProductInfo;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.data.AppPreferences;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class ProductManager {

    /**
     * Filled only through the methods below and kept until cleared; products may hold duplicates,
     * owned ids may not.
     */
    private static final List<ProductInfo> products;
    private static final List<String> ownedProductIds;

    static {
        products = new ArrayList<>();
        ownedProductIds = new ArrayList<>();
    }

    public static void addProduct(ProductInfo productInfo) {
        // No duplicate check: adding a product twice keeps both entries, and findProduct returns
        // the first.
        products.add(productInfo);
    }

    public static void addOwnedProductId(String productId) {
        // Deduplicated, so adding an id twice leaves one entry.
        if (!ownedProductIds.contains(productId)) {
            ownedProductIds.add(productId);
        }
    }

    public static boolean hasProducts() {
        return !products.isEmpty();
    }

    public static void clearProducts() {
        // After clearing, getPriceLabel uses cached prices only and getTotalPriceText returns an
        // empty string.
        products.clear();
    }

    public static void clearOwnedProductIds() {
        ownedProductIds.clear();
    }

    @Nullable
    private static ProductInfo findProduct(String productId) {
        for (ProductInfo product : products) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }


    public static String getPriceLabel(Context context, String productId, boolean ignoreRedeem) {
        String price;
        ProductInfo productInfo = findProduct(productId);

        Log.e("GENOMAPP", "PRODID=" + productId + "\nPROD=" + productInfo);

        // A product in the store list sets the price: a name containing -MINI- gets the free
        // label, any other the store price, and either is cached per id for later calls that find
        // no product.
        if (productInfo != null) {
            String productName = productInfo.getProductName();
            Log.e("GENOMAPP", "\n\tPRODNAME=" + productName);
            if (productName.contains("-MINI-")) {
                price = context.getResources().getString(R.string.TXT_FREE);
            }
            else {
                price = productInfo.getPrice();
            }
            Log.e("GENOMAPP", "PRICE=" + price);
            AppPreferences.setPrice(context, productId, price);
        }
        else {
            price = AppPreferences.getPrice(context, productId);
        }

        // Only a non-free price is replaced below; the free label is returned as it is.
        if (!price.equals(context.getResources().getString(R.string.TXT_FREE))) {
            // The multi id is not covered by the all id: its label is demo in extended mode, else
            // purchased if owned, else redeemed if redeemed under the stored username, else the
            // price.
            if (productId.equals("com.garlelia.genomapp.multi")) {
                if (AppPreferences.isExtendedMode(context)) {
                    price = context.getResources().getString(R.string.TXT_DEMO_PRICE);
                }
                else {
                    if (checkOwnership(context, "com.garlelia.genomapp.multi")) {
                        price = context.getResources().getString(R.string.TXT_PURCHASED);
                    }
                    else {
                        String email = AppPreferences.getUsername(context);
                        if (AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.multi")) {
                            price = context.getResources().getString(R.string.TXT_REDEEMED);
                        }
                    }
                }
            }
            else {
                if (AppPreferences.isExtendedMode(context)) {
                    price = context.getResources().getString(R.string.TXT_DEMO_PRICE);
                }
                else {
                    // ignoreRedeem enters this branch even when the id or the all id is owned;
                    // e.g. for an owned traits id with ignoreRedeem true, the redeem test below
                    // also passes through ignoreRedeem, traits is not the combined id, and the
                    // store price is kept.
                    if ((!checkOwnership(context, productId) && !checkOwnership(context, "com.garlelia.genomapp.all")) || ignoreRedeem) {
                        // The combined mendelian_inherited id shows purchased when either of its
                        // two parts is owned, even with ignoreRedeem set.
                        if (productId.equals("com.garlelia.genomapp.mendelian_inherited")
                                && (checkOwnership(context, "com.garlelia.genomapp.mendelian") || checkOwnership(context, "com.garlelia.genomapp.inherited"))) {
                            price = context.getResources().getString(R.string.TXT_PURCHASED);
                        }
                        else {
                            String email = AppPreferences.getUsername(context);
                            // Redeems are looked up under the stored username; a redeem of this id
                            // or of the all id gives the redeemed label unless ignoreRedeem is
                            // set, while for the combined id a redeem of either part still gives
                            // redeemed.
                            if ((!AppPreferences.getRedeemed(context, email, productId) && !AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.all")) || ignoreRedeem) {
                                if (productId.equals("com.garlelia.genomapp.mendelian_inherited")) {
                                    if (AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.mendelian") || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.inherited")) {
                                        price = context.getResources().getString(R.string.TXT_REDEEMED);
                                    }
                                }
                            }
                            else {
                                price = context.getResources().getString(R.string.TXT_REDEEMED);
                            }
                        }
                    }
                    else {
                        price = context.getResources().getString(R.string.TXT_PURCHASED);
                    }
                }
            }
        }

        return price;
    }


    /**
     * Sums the micros price of six category products, counting a missing one as zero, and formats
     * the sum in the default locale's currency style with the diseases product's currency; e.g.
     * 2,990,000 plus 4,990,000 micros gives 7,980,000, divided by 1,000,000 to 7.98. The
     * mendelian, inherited, all and multi ids are not added.
     */
    public static String getTotalPriceText() {
        ProductInfo diseases = findProduct("com.garlelia.genomapp.diseases");
        ProductInfo mendelian_inherited = findProduct("com.garlelia.genomapp.mendelian_inherited");
        ProductInfo pharmacological = findProduct("com.garlelia.genomapp.pharmacological");
        ProductInfo traits = findProduct("com.garlelia.genomapp.traits");
        ProductInfo finding = findProduct("com.garlelia.genomapp.finding");
        ProductInfo blood = findProduct("com.garlelia.genomapp.blood");

        double totalPrice = (diseases != null ? diseases.getPriceMicros() : 0.0) +
                (mendelian_inherited != null ? mendelian_inherited.getPriceMicros() : 0.0) +
                (pharmacological != null ? pharmacological.getPriceMicros() : 0.0) +
                (traits != null ? traits.getPriceMicros() : 0.0) +
                (finding != null ? finding.getPriceMicros() : 0.0) +
                (blood != null ? blood.getPriceMicros() : 0.0);

        String currencyCode;
        // Without the diseases product there is no currency code, so the result is empty even when
        // other products are present.
        if (diseases != null) {
            currencyCode = diseases.getCurrencyCode();

            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setMaximumFractionDigits(2);
            Currency cur = Currency.getInstance(currencyCode);
            numberFormat.setCurrency(cur);

            return numberFormat.format(totalPrice / 1000000.0);                                 // 6 digits
        }
        else {
            return "";
        }
    }


    public static void refreshOwnedProducts(Context context) {
        // Cleared first so that ids whose persisted purchase flag is no longer set drop out; ten
        // ids are then re-added from their flags.
        ownedProductIds.clear();

        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.all")) {
            ownedProductIds.add("com.garlelia.genomapp.all");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.pharmacological")) {
            ownedProductIds.add("com.garlelia.genomapp.pharmacological");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.diseases")) {
            ownedProductIds.add("com.garlelia.genomapp.diseases");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.inherited")) {
            ownedProductIds.add("com.garlelia.genomapp.inherited");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.mendelian")) {
            ownedProductIds.add("com.garlelia.genomapp.mendelian");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.mendelian_inherited")) {
            ownedProductIds.add("com.garlelia.genomapp.mendelian_inherited");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.finding")) {
            ownedProductIds.add("com.garlelia.genomapp.finding");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.blood")) {
            ownedProductIds.add("com.garlelia.genomapp.blood");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.traits")) {
            ownedProductIds.add("com.garlelia.genomapp.traits");
        }
        if (AppPreferences.getPurchased(context, "com.garlelia.genomapp.multi")) {
            ownedProductIds.add("com.garlelia.genomapp.multi");
        }
    }


    /**
     * Checks in order: extended mode unlocks every id but multi; a free label unlocks; then
     * ownership of the id, ownership of all (not for multi), a redeem of the id, a redeem of all
     * (not for multi). Failing those, the combined id is unlocked if either part is, multi and all
     * stay locked, and any other id is unlocked when one of six category products is owned or
     * redeemed.
     */
    public static boolean isUnlocked(Context context, String productId) {
        boolean unlocked;
        String email;

        if (AppPreferences.isExtendedMode(context) && !productId.equals("com.garlelia.genomapp.multi")) {
            unlocked = true;
        }
        else {
            // Called with ignoreRedeem false; besides the label, this caches the store price and
            // may persist purchase flags through checkOwnership.
            String price = getPriceLabel(context, productId, false);

            if (price.equals(context.getResources().getString(R.string.TXT_FREE))) {
                unlocked = true;
            }
            else {
                if (checkOwnership(context, productId)) {
                    unlocked = true;
                }
                else {
                    if (!productId.equals("com.garlelia.genomapp.multi") && checkOwnership(context, "com.garlelia.genomapp.all")) {
                        unlocked = true;
                    }
                    else {
                        email = AppPreferences.getUsername(context);
                        if (AppPreferences.getRedeemed(context, email, productId)) {
                            unlocked = true;
                        }
                        else {
                            if (!productId.equals("com.garlelia.genomapp.multi") && AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.all")) {
                                unlocked = true;
                            }
                            else {
                                if (productId.equals("com.garlelia.genomapp.mendelian_inherited")) {
                                    // Recursion stops after one level because the part ids are not
                                    // the combined id; e.g. with only mendelian redeemed, the
                                    // mendelian call returns true at its own redeem check.
                                    return isUnlocked(context, "com.garlelia.genomapp.mendelian") || isUnlocked(context, "com.garlelia.genomapp.inherited");
                                }

                                if (productId.equals("com.garlelia.genomapp.multi") || productId.equals("com.garlelia.genomapp.all")) {
                                    unlocked = false;
                                }
                                else {
                                    // Owning or redeeming one category product unlocks any other
                                    // id except multi and all; e.g. with only traits owned,
                                    // isUnlocked for blood returns true here.
                                    unlocked = checkOwnership(context, "com.garlelia.genomapp.diseases")
                                            || checkOwnership(context, "com.garlelia.genomapp.mendelian_inherited")
                                            || checkOwnership(context, "com.garlelia.genomapp.finding")
                                            || checkOwnership(context, "com.garlelia.genomapp.blood")
                                            || checkOwnership(context, "com.garlelia.genomapp.traits")
                                            || checkOwnership(context, "com.garlelia.genomapp.pharmacological")

                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.diseases")
                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.mendelian_inherited")
                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.finding")
                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.blood")
                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.traits")
                                            || AppPreferences.getRedeemed(context, email, "com.garlelia.genomapp.pharmacological");
                                }
                            }
                        }
                    }
                }
            }
        }
        return unlocked;
    }


    /**
     * An id counts as owned if it is in the in-memory list or its persisted flag is set, and an
     * owned id gets its flag written back as true, so an id added only through addOwnedProductId
     * is persisted on its first check.
     */
    public static boolean checkOwnership(Context context, String productId) {
        boolean owned = false;
        boolean listed = ownedProductIds.contains(productId);
        boolean purchased = AppPreferences.getPurchased(context, productId);

        if (listed || purchased) {
            owned = true;
            AppPreferences.setPurchased(context, productId, true);
        }

        return owned;
    }


    /**
     * Removes the id from memory only; a persisted purchase flag stays set, so checkOwnership
     * still reports the id owned and refreshOwnedProducts can list it again.
     */
    public static void removeOwnedProductId(String productId) {
        ownedProductIds.remove(productId);
    }

}
