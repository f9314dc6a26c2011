/* Stand-in for Metrica's billing purchase-history info: one product's last purchase and when it was sent. */
package com.yandex.metrica.billing_interface;

public class OooO00o {
    public final ProductType OooO00o;
    public final String OooO0O0;
    public final String OooO0OO;
    public final long OooO0Oo;
    public long OooO0o0;

    public OooO00o(ProductType type, String sku, String purchaseToken, long purchaseTime, long sendTime) {
        this.OooO00o = type;
        this.OooO0O0 = sku;
        this.OooO0OO = purchaseToken;
        this.OooO0Oo = purchaseTime;
        this.OooO0o0 = sendTime;
    }
}
