/*
 * A store product's listing held as five immutable values fixed in the constructor. getName and
 * getProductName return the same name, and getValue and getPriceMicros return the same micros
 * amount, the first widened to double.
 */
package app.category;

/**
 * A store product as the billing client lists it: id, name, formatted price, price in micros and
 * currency code.
 */
public class ProductInfo {
    private final String productId;
    private final String name;
    private final String price;
    private final long priceMicros;
    private final String currencyCode;

    public ProductInfo(String productId, String name, String price, long priceMicros, String currencyCode) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The micros amount is returned as is, so 1990000 micros comes back as 1990000.0.
     */
    public double getValue() {
        return priceMicros;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
