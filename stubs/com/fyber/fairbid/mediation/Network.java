/* Stand-in for the FairBid SDK's list of mediated networks: each with the canonical name adapters
 * report and the name shown to people. */
package com.fyber.fairbid.mediation;

public enum Network {
    FYBERMARKETPLACE("FyberMarketplace", "DT Exchange"),
    ADMOB("AdMob", "Google AdMob"),
    GAM("GAM", "Google Ad Manager"),
    AMAZON("Amazon", "Amazon Publisher Services"),
    APPLOVIN("AppLovin", "AppLovin"),
    CHARTBOOST("Chartboost", "Chartboost"),
    ADCOLONY("AdColony", "AdColony"),
    INMOBI("InMobi", "InMobi"),
    IRONSOURCE("IronSource", "ironSource"),
    HYBID("HyBid", "Verve HyBid"),
    VUNGLE("Vungle", "Vungle"),
    UNITYADS("UnityAds", "Unity Ads"),
    MINTEGRAL("Mintegral", "Mintegral"),
    PANGLE("Pangle", "Pangle"),
    META("Meta", "Meta Audience Network"),
    MYTARGET("MyTarget", "myTarget"),
    OGURY("Ogury", "Ogury");

    private final String canonicalName;
    private final String marketingName;

    Network(String canonicalName, String marketingName) {
        this.canonicalName = canonicalName;
        this.marketingName = marketingName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getMarketingName() {
        return marketingName;
    }
}
