/* Stand-in for Metrica's billing product info: product details joined with its purchase. */
package com.yandex.metrica.billing_interface;

public class OooO0o {
    public final ProductType type;
    public final String sku;
    public final int quantity;
    public final long priceMicros;
    public final String priceCurrency;
    public final long introductoryPriceMicros;
    public final OooO0OO introductoryPricePeriod;
    public final int introductoryPriceCycles;
    public final OooO0OO subscriptionPeriod;
    public final String signature;
    public final String purchaseToken;
    public final long purchaseTime;
    public final boolean autoRenewing;
    public final String purchaseOriginalJson;

    public OooO0o(ProductType type, String sku, int quantity, long priceMicros, String priceCurrency,
                  long introductoryPriceMicros, OooO0OO introductoryPricePeriod, int introductoryPriceCycles,
                  OooO0OO subscriptionPeriod, String signature, String purchaseToken, long purchaseTime,
                  boolean autoRenewing, String purchaseOriginalJson) {
        this.type = type;
        this.sku = sku;
        this.quantity = quantity;
        this.priceMicros = priceMicros;
        this.priceCurrency = priceCurrency;
        this.introductoryPriceMicros = introductoryPriceMicros;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.subscriptionPeriod = subscriptionPeriod;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.purchaseOriginalJson = purchaseOriginalJson;
    }
}
