package io.bidmachine.ads.networks.notsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.HeaderBiddingAdRequestParams;
import io.bidmachine.HeaderBiddingCollectParamsCallback;
import io.bidmachine.InitializationParams;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.NetworkInitializationCallback;
import io.bidmachine.core.VisibilitySource;
import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.unified.UnifiedBannerAdRequestParams;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams;
import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.utils.BMError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The notsy adapter bids with the idle Ad Manager ad it reserves for the auction's ad unit and loads that ad into BidMachine's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NotsyAdapterTest {

    private final ContextProvider contextProvider = new ContextProvider() {
        @Override
        public Context getApplicationContext() {
            return RuntimeEnvironment.getApplication();
        }
    };

    private static NetworkAdUnit unit(String unitId) {
        return new NetworkAdUnit(Collections.singletonMap("ad_unit_id", unitId));
    }

    private static Map<String, String> bid(String unitId, String score, String price) {
        Map<String, String> bid = new HashMap<>();
        bid.put("ad_unit_id", unitId);
        bid.put("score", score);
        bid.put("price", price);
        return bid;
    }

    @Test
    public void bidsWithAReservedIdleAdAndLoadsIt() throws Throwable {
        NotsyAdapter adapter = new NotsyAdapter();

        List<String> results = new ArrayList<>();
        Map<String, String> network = new HashMap<>();
        network.put("waterfall_configurations", "[{\"ad_format\":\"Interstitial\",\"ad_unit_ids\":[\"/1/inter\"]},"
                + "{\"ad_format\":\"Banner\",\"ad_unit_ids\":[\"/1/banner\"]}]");
        adapter.onNetworkInitialize(contextProvider, new InitializationParams(), new NetworkConfigParams(network),
                new NetworkInitializationCallback() {
                    @Override
                    public void onSuccess() {
                        results.add("success");
                    }

                    @Override
                    public void onFail(String message) {
                        results.add(message);
                    }
                });
        assertEquals(Collections.singletonList("success"), results);
        ShadowLooper.idleMainLooper();

        List<Object> collected = new ArrayList<>();
        HeaderBiddingCollectParamsCallback collect = new HeaderBiddingCollectParamsCallback() {
            @Override
            public void onCollectFinished(Map<String, String> params) {
                collected.add(params);
            }

            @Override
            public void onCollectFail(BMError error) {
                collected.add(error.getMessage());
            }
        };
        UnifiedAdRequestParams interstitial = new UnifiedAdRequestParams(AdsFormat.Interstitial);
        NetworkAdUnit auction = unit("/1/inter");
        NetworkAdUnit other = unit("/1/inter");
        adapter.onCollectHeaderBiddingParams(contextProvider, interstitial, new NetworkAdUnit(Collections.emptyMap()),
                new HeaderBiddingAdRequestParams(), collect);
        // The Ad Manager stand-in fills nothing, so the idle pool is empty.
        adapter.onCollectHeaderBiddingParams(contextProvider, interstitial, auction, new HeaderBiddingAdRequestParams(), collect);
        // An Ad Manager fill joins the idle pool through the controller's load callback.
        NotsyController.cacheCallback.onAdLoaded(new NotsyFullscreenAd(new NotsyUnitData("/1/inter", 2, 1.5)));
        adapter.onCollectHeaderBiddingParams(contextProvider, interstitial, auction, new HeaderBiddingAdRequestParams(), collect);
        adapter.onCollectHeaderBiddingParams(contextProvider, interstitial, other, new HeaderBiddingAdRequestParams(), collect);
        // The lost auction gives its ad back to the pool, where the other auction reserves it.
        adapter.onLossAuction(auction);
        adapter.onCollectHeaderBiddingParams(contextProvider, interstitial, other, new HeaderBiddingAdRequestParams(), collect);
        assertEquals(5, collected.size());
        assertTrue(((String) collected.get(0)).contains("ad_unit_id"));
        Map<String, String> interstitialBid = bid("/1/inter", "2.0", "1.5");
        assertEquals(Arrays.asList("Can't find idle ad", interstitialBid, "Can't find idle ad", interstitialBid),
                collected.subList(1, 5));

        List<String> fullscreen = new ArrayList<>();
        adapter.createInterstitial().load(contextProvider, new UnifiedFullscreenAdCallback() {
            @Override
            public void onAdLoaded() {
                fullscreen.add("loaded");
            }

            @Override
            public void onAdLoadFailed(BMError error) {
                fullscreen.add(error.getMessage());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFinished() {
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdShowFailed(BMError error) {
            }

            @Override
            public void onAdClicked() {
            }
        }, new UnifiedFullscreenAdRequestParams(AdsFormat.Interstitial), new UnifiedMediationParams(interstitialBid), other);
        assertEquals(Collections.singletonList("loaded"), fullscreen);

        NotsyBannerInstance banner = new NotsyBannerInstance(new NotsyUnitData("/1/banner", 1, 0.8),
                new AdManagerAdView(RuntimeEnvironment.getApplication()));
        NotsyController.cacheCallback.onAdLoaded(banner);
        NetworkAdUnit bannerAuction = unit("/1/banner");
        adapter.onCollectHeaderBiddingParams(contextProvider, new UnifiedAdRequestParams(AdsFormat.Banner), bannerAuction,
                new HeaderBiddingAdRequestParams(), collect);
        Map<String, String> bannerBid = bid("/1/banner", "1.0", "0.8");
        assertEquals(bannerBid, collected.get(5));

        List<Object> loaded = new ArrayList<>();
        UnifiedBannerAdCallback bannerCallback = new UnifiedBannerAdCallback() {
            @Override
            public void onAdLoaded(View adView) {
                loaded.add(adView);
            }

            @Override
            public void setVisibilitySource(VisibilitySource visibilitySource) {
                loaded.add(visibilitySource);
            }

            @Override
            public void onAdLoadFailed(BMError error) {
                loaded.add(error.getMessage());
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdShowFailed(BMError error) {
            }

            @Override
            public void onAdClicked() {
            }
        };
        Map<String, String> noScore = new HashMap<>(bannerBid);
        noScore.remove("score");
        adapter.createBanner().load(contextProvider, bannerCallback, new UnifiedBannerAdRequestParams(AdsFormat.Banner),
                new UnifiedMediationParams(noScore), bannerAuction);
        assertEquals(1, loaded.size());
        assertTrue(((String) loaded.get(0)).contains("score"));
        adapter.createBanner().load(contextProvider, bannerCallback, new UnifiedBannerAdRequestParams(AdsFormat.Banner),
                new UnifiedMediationParams(bannerBid), bannerAuction);
        assertSame(VisibilitySource.BidMachine, loaded.get(1));
        assertSame(banner.getAdView(), loaded.get(2));
    }
}
