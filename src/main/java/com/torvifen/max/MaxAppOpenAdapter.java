/*
 * Loads and shows app-open ads through MaxAppOpenAd, built with the application context, so no
 * Activity is required. loadInterstitial creates a new ad object, wires a listener and a revenue
 * listener, and starts loading. Each successful load wraps the MaxAd in an AppOpenAdHolder that is
 * stored both in the listener's lastLoaded and in a one-slot array read by reportRevenue. The
 * display, click, display-failure and hide callbacks report against lastLoaded, while showAdOnView
 * shows whichever holder it is given.
 */
package com.torvifen.max;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public class MaxAppOpenAdapter extends AbstractMaxAd<AppOpenAdHolder> {

    public MaxAppOpenAdapter(AppLovinSdk sdk, RemoteConfig.ConfigEntry entry, MaxAdOptions channel) {
        super(sdk, AdContext.create(entry, AdContext.AdFormat.APP_OPEN), entry, true, channel);
    }

    @Override
    public void release(AppOpenAdHolder wrapper) {
        AppOpenAdHolder item = (AppOpenAdHolder) wrapper;
        // Null holders and holders without an ad object are ignored; otherwise the underlying
        // MaxAppOpenAd is destroyed.
        if (item != null && item.appOpenAd != null) {
            item.appOpenAd.destroy();
        }
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup viewGroup, String key, AppOpenAdHolder wrapper) {
        return showLoadedAd((AppOpenAdHolder) wrapper);
    }

    @Override
    public void loadInterstitial(Context context, final AdRequest2 start) {
        final AppOpenAdHolder[] current = new AppOpenAdHolder[1];
        // context must be non-null for getApplicationContext, and every load call creates a
        // separate MaxAppOpenAd.
        final MaxAppOpenAd appOpenAd = new MaxAppOpenAd(pidConfig.tag, context.getApplicationContext());
        appOpenAd.setListener(new MaxAdListener() {

            AppOpenAdHolder lastLoaded;
            private boolean displayed;
            private boolean clicked;

            @Override
            public void onAdLoaded(final MaxAd ad) {

                // A null ad is reported through logError and leaves both lastLoaded and the slot
                // unchanged.
                if (ad == null) {
                    logError(MaxAppOpenAdapter.this, "Ad null");
                    return;
                }
                AppOpenAdHolder adWrapper = new AppOpenAdHolder(appOpenAd, ad);
                // Both references hold the same holder: lastLoaded serves the listener callbacks
                // and current[0] serves reportRevenue.
                lastLoaded = adWrapper;
                current[0] = adWrapper;
                trackLoaded(MaxAppOpenAdapter.this, adWrapper);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                trackLoadFailure(MaxAppOpenAdapter.this, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                trackDisplayFailure(MaxAppOpenAdapter.this, lastLoaded, error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (lastLoaded != null) {
                    // The first display passes false and later ones pass true, with no extra
                    // values.
                    loadNowWithValue(lastLoaded, displayed, new String[0]);
                    displayed = true;
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (lastLoaded != null) {
                    // The first click passes false and later clicks pass true.
                    loadWithValue(lastLoaded, clicked, new String[0]);
                    clicked = true;
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Hiding calls preloadDefault through trackHidden, with lastLoaded still null if
                // nothing has loaded.
                trackHidden(MaxAppOpenAdapter.this, lastLoaded);
            }
        });

        appOpenAd.setRevenueListener(ad -> reportRevenue(current, ad));

        appOpenAd.loadAd();
    }

    public boolean showLoadedAd(AppOpenAdHolder item) {
        // cancel runs first. The result is true once showAd is called and false only when the
        // holder has no MaxAppOpenAd; a null holder throws at the field access.
        cancel(item);
        boolean displayed;

        if (item.appOpenAd == null) {
            displayed = false;
        } else {
            item.appOpenAd.showAd();
            displayed = true;
        }
        return displayed;
    }


    public final void reportRevenue(AppOpenAdHolder[] current, MaxAd ad) {
        try {
            // Revenue is reported only after a holder exists, preferring the holder's MaxAd, in
            // USD, with all exceptions swallowed.
            AppOpenAdHolder adWrapper = current[0];
            if (adWrapper != null) {
                if (adWrapper.ad != null) {
                    ad = adWrapper.ad;
                }
                reportMetric(adWrapper, ad.getRevenue(), "USD", parseRevenuePrecision(ad.getRevenuePrecision()));
            }
        } catch (Exception ignore) {
        }
    }

    public static void trackLoadFailure(MaxAppOpenAdapter adapter, int errorCode, String errorDesc) {
        adapter.notifyLoadFailed(errorCode, errorDesc);
    }

    /**
     * Track video loaded.
     *
     * @param adapter the adapter
     * @param item    the item
     */
    public static void trackLoaded(MaxAppOpenAdapter adapter, AppOpenAdHolder item) {
        adapter.dispatchShow(item);
    }

    public static void trackDisplayFailure(MaxAppOpenAdapter adapter, AppOpenAdHolder wrapper, int errorCode, String errorDesc) {
        adapter.fail(wrapper, errorCode, errorDesc);
    }


    public static void trackHidden(MaxAppOpenAdapter adapter, AppOpenAdHolder wrapper) {
        adapter.preloadDefault(wrapper);
    }

    public static void logError(MaxAppOpenAdapter adapter, String message) {
        adapter.failWith(message);
    }
}
