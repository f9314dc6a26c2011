package com.torvifen.fairbid;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads FairBid banners out of sight and later shows them in the caller's container, reporting
 * events through the base adapter. requestRewardedAd fails at once if FairBid has not started,
 * clears any banner for the tag, installs a listener, then shows the banner in a detached
 * FrameLayout and hides it right away. showAdOnView sets the info's shownFlag and shows
 * the banner again in the real container, and only shows after that flag is set are reported.
 */
public class FairBidBannerAdapter extends FairBidAdapterBase<FairBidShownAdInfo> {
    private static final Map<String, BannerListener> LISTENERS = new ConcurrentHashMap<>();

    private static final BannerListener DISPATCHER = new BannerListener() {
        @Override
        public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
            BannerListener l = LISTENERS.get(s);
            if (l != null) {
                l.onShow(s, impressionData);
            }
        }

        @Override
        public void onRequestStart(@NonNull String s) {
            BannerListener l = LISTENERS.get(s);
            if (l != null) {
                l.onRequestStart(s);
            }
        }

        @Override
        public void onClick(@NonNull String s) {
            BannerListener l = LISTENERS.get(s);
            if (l != null) {
                l.onClick(s);
            }
        }

        @Override
        public void onError(@NonNull String s, @NonNull BannerError bannerError) {
            BannerListener l = LISTENERS.get(s);
            if (l != null) {
                l.onError(s, bannerError);
            }
        }

        @Override
        public void onLoad(@NonNull String s) {
            BannerListener l = LISTENERS.get(s);
            if (l != null) {
                l.onLoad(s);
            }
        }
    };
    public FairBidBannerAdapter(RemoteConfig.ConfigEntry pidConfig, AtomicBoolean shownFlag, FairBidChannelConfig config) {
        super(AdContext.create(pidConfig, AdContext.AdFormat.BANNER), pidConfig, shownFlag, config, false);
    }

    @Override
    public void requestRewardedAd(final Activity activity, AdRequest2 adRequest2) {
        if (!SdkStarter.isSdkStarted()) {
            failWith("dt has not started");
            return;
        }
        try {
            // Any earlier banner for this tag is hidden and destroyed before the new load;
            // exceptions from either call are ignored.
            Banner.hide(pidConfig.tag);
            Banner.destroy(pidConfig.tag);
        } catch (Exception unused) {
        }
        LISTENERS.put(pidConfig.tag, new BannerListener() {
            private FairBidShownAdInfo info;
            private boolean loaded;

            @Override
            public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
                // Drops any onShow that arrives before showAdOnView has set shownFlag on this
                // info.
                if (info.shownFlag.get()) {
                    info.impressionData = impressionData;
                    loadNowWithValue(info, false);
                    reportPaidImpression(info);
                }
            }

            @Override
            public void onRequestStart(@NonNull String str) {
            }

            @Override
            public void onClick(@NonNull String s) {
                loadWithValue(info, false);
            }

            @Override
            public void onError(@NonNull String s, @NonNull BannerError bannerError) {
                // Before onLoad an error is a load failure and the banner is destroyed; after it,
                // the error is reported against the loaded ad.
                if (loaded) {
                    FairBidBannerAdapter.this.failWithMessage(info, bannerError.getErrorMessage());
                } else {
                    FairBidBannerAdapter.this.notifyAdFailed(info, bannerError.getErrorMessage());
                    Banner.destroy(pidConfig.tag);
                }
            }

            @Override
            public void onLoad(@NonNull String s) {
                // A fresh info is created for each load, and after this the listener's errors
                // count as failures of that ad.
                this.info = new FairBidShownAdInfo();
                FairBidBannerAdapter.this.dispatchShow(this.info);
                this.loaded = true;
            }
        });
        Banner.setBannerListener(DISPATCHER);
        // Preload into a detached container and keep it hidden until shown.
        BannerOptions bannerOptions = new BannerOptions();
        // The application context is used because this container is never attached to the
        // activity's views.
        bannerOptions.placeInContainer(new FrameLayout(activity.getApplicationContext()));
        Banner.show(pidConfig.tag, bannerOptions, activity);
        Banner.hide(pidConfig.tag);
    }

    @Override
    public void release(FairBidShownAdInfo fairBidShownAdInfo) {
        // The banner is destroyed by tag; the passed info is not used.
        Banner.destroy(pidConfig.tag);
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup adContainer, String tag, FairBidShownAdInfo fairBidShownAdInfo) {
        cancel(fairBidShownAdInfo);
        boolean ret = true;
        if (activity == null) {
            failWithMessage(fairBidShownAdInfo, "NoA");
            ret = false;
        } else {
            BannerOptions bannerOptions = new BannerOptions();
            bannerOptions.placeInContainer(adContainer);
            // compareAndSet changes the flag only from false to true, so showing the same info
            // again leaves it true.
            fairBidShownAdInfo.shownFlag.compareAndSet(false, true);
            Banner.show(pidConfig.tag, bannerOptions, activity);
        }
        return ret;
    }
}
