/* Stand-in for the FairBid SDK's list of mediated networks: each with the canonical name adapters
 * report and the name shown to people (also as a string resource, which the Test Suite shows). */
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.sdk.R;

public enum Network {
    FYBERMARKETPLACE("FyberMarketplace", "DT Exchange", R.string.fb_network_fybermarketplace),
    ADMOB("AdMob", "Google AdMob", R.string.fb_network_admob),
    GAM("GAM", "Google Ad Manager", R.string.fb_network_gam),
    AMAZON("Amazon", "Amazon Publisher Services", R.string.fb_network_amazon),
    APPLOVIN("AppLovin", "AppLovin", R.string.fb_network_applovin),
    CHARTBOOST("Chartboost", "Chartboost", R.string.fb_network_chartboost),
    ADCOLONY("AdColony", "AdColony", R.string.fb_network_adcolony),
    INMOBI("InMobi", "InMobi", R.string.fb_network_inmobi),
    IRONSOURCE("IronSource", "ironSource", R.string.fb_network_ironsource),
    HYBID("HyBid", "Verve HyBid", R.string.fb_network_hybid),
    VUNGLE("Vungle", "Vungle", R.string.fb_network_vungle),
    UNITYADS("UnityAds", "Unity Ads", R.string.fb_network_unityads),
    MINTEGRAL("Mintegral", "Mintegral", R.string.fb_network_mintegral),
    PANGLE("Pangle", "Pangle", R.string.fb_network_pangle),
    META("Meta", "Meta Audience Network", R.string.fb_network_meta),
    MYTARGET("MyTarget", "myTarget", R.string.fb_network_mytarget),
    OGURY("Ogury", "Ogury", R.string.fb_network_ogury);

    private final String canonicalName;
    private final String marketingName;
    private final int nameResource;

    Network(String canonicalName, String marketingName, int nameResource) {
        this.canonicalName = canonicalName;
        this.marketingName = marketingName;
        this.nameResource = nameResource;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getMarketingName() {
        return marketingName;
    }

    /** The string resource of the name shown to people. */
    public int getNameResource() {
        return nameResource;
    }
}
