/* Stand-in for the FairBid SDK offer-wall public API: options of one virtual-currency request. */
package com.fyber.fairbid.ads.offerwall;

public class VirtualCurrencyRequestOptions {
    public final String currencyId;
    public final boolean toastOnReward;

    public VirtualCurrencyRequestOptions(String currencyId, boolean toastOnReward) {
        this.currencyId = currencyId;
        this.toastOnReward = toastOnReward;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public boolean getToastOnReward() {
        return toastOnReward;
    }
}
