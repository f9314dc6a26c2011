// Stand-in for BidMachine's notsy NotsyController: keeps the waterfall configuration and the
// pool of loaded Ad Manager ads. Caching loads an Ad Manager ad for each configured unit id of a
// format through the Ad Manager stand-in; a loaded ad joins the idle pool, a failed one is dropped.
// The Ad Manager stand-in loads no ads, so the pool stays empty: every reservation finds no idle
// ad ("no fill").
package io.bidmachine.ads.networks.notsy;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotsyController {
    public static boolean overrideCallbacks;

    private static volatile boolean initialized;
    private static Context context;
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
        NotsyController.context = context;
        typeConfigs.clear();
        typeConfigs.putAll(configs);
        NotsyController.overrideCallbacks = overrideCallbacks;
        initialized = true;
    }

    // Hears how each cached Ad Manager load ends; package-visible so a test can hand it a filled ad.
    static final NotsyAdLoadCallback cacheCallback = new NotsyAdLoadCallback() {
        @Override
        public void onAdLoaded(NotsyAd notsyAd) {
            idleAds.add(notsyAd);
        }

        @Override
        public void onAdLoadFailed(NotsyAd notsyAd, BMError error) {
            Log.w("NotsyController", notsyAd.getUnitData().getAdUnitId() + " dropped: " + error);
        }
    };

    /**
     * Loads ads for every configured format.
     */
    public static synchronized void cache() {
        for (AdsFormat adsFormat : typeConfigs.keySet()) {
            cache(adsFormat);
        }
    }

    /**
     * Loads one Ad Manager ad of the format's kind for each of its configured unit ids; its price is 0 until it loads.
     */
    public static synchronized void cache(AdsFormat adsFormat) {
        NotsyTypeConfig config = typeConfigs.get(adsFormat);
        if (config == null) {
            return;
        }
        String kind = adsFormat.name();
        for (String unitId : config.getAdUnitIds()) {
            NotsyUnitData unitData = new NotsyUnitData(unitId, 0, 0);
            if (kind.startsWith("Banner")) {
                AdManagerAdView adView = new AdManagerAdView(context);
                NotsyBannerInstance ad = new NotsyBannerInstance(unitData, adView);
                adView.setAdUnitId(unitId);
                adView.setAdSize(adsFormat == AdsFormat.Banner_300x250 ? AdSize.MEDIUM_RECTANGLE
                        : adsFormat == AdsFormat.Banner_728x90 ? AdSize.LEADERBOARD : AdSize.BANNER);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        cacheCallback.onAdLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        cacheCallback.onAdLoadFailed(ad, BMError.adapter(error.getMessage()));
                    }
                });
                adView.loadAd(new AdManagerAdRequest.Builder().build());
            } else if (kind.startsWith("Interstitial")) {
                NotsyFullscreenAd ad = new NotsyFullscreenAd(unitData);
                AdManagerInterstitialAd.load(context, unitId, new AdManagerAdRequest.Builder().build(),
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                cacheCallback.onAdLoaded(ad);
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                cacheCallback.onAdLoadFailed(ad, BMError.adapter(error.getMessage()));
                            }
                        });
            } else if (kind.startsWith("Rewarded")) {
                NotsyFullscreenAd ad = new NotsyFullscreenAd(unitData);
                RewardedAd.load(context, unitId, new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        cacheCallback.onAdLoaded(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        cacheCallback.onAdLoadFailed(ad, BMError.adapter(error.getMessage()));
                    }
                });
            }
        }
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
