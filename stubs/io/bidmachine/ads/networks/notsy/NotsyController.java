// Stand-in for BidMachine's notsy NotsyController: keeps the waterfall configuration and the
// pool of loaded Ad Manager ads. The Ad Manager stand-in loads no ads, so the pool stays empty:
// every reservation finds no idle ad ("no fill").
package io.bidmachine.ads.networks.notsy;

import android.content.Context;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotsyController {
    public static boolean overrideCallbacks;

    private static volatile boolean initialized;
    private static final Map<AdsFormat, NotsyTypeConfig> typeConfigs = new HashMap<>();
    private static final List<NotsyAd> idleAds = new CopyOnWriteArrayList<>();
    private static final Map<NetworkAdUnit, NotsyAd> reservedAds = new HashMap<>();

    private NotsyController() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * True when the Google Ad Manager SDK is on the class path.
     */
    public static boolean isGAMPresent(Context context) {
        try {
            Class.forName("com.google.android.gms.ads.admanager.AdManagerAdView");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static synchronized void init(Context context, Map<AdsFormat, NotsyTypeConfig> configs,
                                         String requestAgent, boolean overrideCallbacks) {
        typeConfigs.clear();
        typeConfigs.putAll(configs);
        NotsyController.overrideCallbacks = overrideCallbacks;
        initialized = true;
    }

    /**
     * Would load ads for every configured format; the Ad Manager stand-in loads nothing.
     */
    public static void cache() {
    }

    public static void cache(AdsFormat adsFormat) {
    }

    /**
     * Moves the idle ad with the highest price for the unit id to the reserved ads of the
     * auction's ad unit; null when no idle ad has that unit id.
     */
    public static synchronized NotsyUnitData reserveMostExpensiveNotsyAd(NetworkAdUnit adUnit, String unitId) {
        NotsyAd best = null;
        for (NotsyAd ad : idleAds) {
            NotsyUnitData data = ad.getUnitData();
            if (unitId.equals(data.getAdUnitId()) && (best == null || data.getPrice() > best.getUnitData().getPrice())) {
                best = ad;
            }
        }
        if (best == null) {
            return null;
        }
        idleAds.remove(best);
        reservedAds.put(adUnit, best);
        return best.getUnitData();
    }

    /**
     * Hands the ad of that kind reserved for the ad unit to the listener, or reports that none is reserved.
     */
    public static void loadBanner(NetworkAdUnit adUnit, NotsyAdLoadListener listener) {
        loadReserved(adUnit, NotsyBannerInstance.class, "banner", listener);
    }

    public static void loadInterstitial(NetworkAdUnit adUnit, NotsyFullscreenAdListener listener) {
        loadReserved(adUnit, NotsyFullscreenAd.class, "interstitial", listener);
    }

    public static void loadRewarded(NetworkAdUnit adUnit, NotsyFullAdListener listener) {
        loadReserved(adUnit, NotsyFullscreenAd.class, "rewarded", listener);
    }

    private static synchronized void loadReserved(NetworkAdUnit adUnit, Class<? extends NotsyAd> kind, String name,
                                                  NotsyAdLoadListener listener) {
        NotsyAd ad = reservedAds.remove(adUnit);
        if (kind.isInstance(ad)) {
            listener.onAdLoaded(ad);
        } else {
            if (ad != null) {
                idleAds.add(ad);
            }
            listener.onAdLoadFailed(io.bidmachine.utils.BMError.notFound(name));
        }
    }

    public static synchronized void unReserveNotsyAd(NetworkAdUnit adUnit) {
        NotsyAd ad = reservedAds.remove(adUnit);
        if (ad != null) {
            idleAds.add(ad);
        }
    }
}
