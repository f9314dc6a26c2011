package io.bidmachine.ads.networks.notsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotsyAdapterTest {

    private final ContextProvider contextProvider = new ContextProvider() {
        @Override
        public Context getApplicationContext() {
            return RuntimeEnvironment.getApplication();
        }
    };

    @Test
    public void initNeedsAdManagerAndBiddingAndLoadsFindNoIdleAd() throws Throwable {
        NotsyAdapter adapter = new NotsyAdapter();
        assertEquals(java.util.Arrays.asList(AdsType.Banner, AdsType.Interstitial, AdsType.Rewarded), adapter.getSupportedTypes());

        List<String> results = new ArrayList<>();
        Map<String, String> network = new HashMap<>();
        network.put("waterfall_configurations", "[{\"ad_format\":\"Interstitial\",\"ad_unit_ids\":[\"/1/inter\"]},"
                + "{\"ad_format\":\"Rewarded\",\"ad_unit_ids\":[\"/1/rew\"]},{\"ad_format\":\"Banner\",\"ad_unit_ids\":[\"/1/banner\"]}]");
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

        List<String> collected = new ArrayList<>();
        HeaderBiddingCollectParamsCallback collect = new HeaderBiddingCollectParamsCallback() {
            @Override
            public void onCollectFinished(Map<String, String> params) {
                collected.add("finished");
            }

            @Override
            public void onCollectFail(BMError error) {
                collected.add(error.getMessage());
            }
        };
        UnifiedAdRequestParams request = new UnifiedAdRequestParams(AdsFormat.Interstitial);
        adapter.onCollectHeaderBiddingParams(contextProvider, request, new NetworkAdUnit(Collections.emptyMap()),
                new HeaderBiddingAdRequestParams(), collect);
        adapter.onCollectHeaderBiddingParams(contextProvider, request,
                new NetworkAdUnit(Collections.singletonMap("ad_unit_id", "/1/inter")), new HeaderBiddingAdRequestParams(), collect);
        assertEquals(2, collected.size());
        assertTrue(collected.get(0).contains("ad_unit_id"));
        assertEquals("Can't find idle ad", collected.get(1));
        // The init's cache and the collect's cache of interstitials load each unit id through Ad Manager: no fill drops them.
        ShadowLooper.idleMainLooper();
        List<String> dropped = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NotsyController")) {
            dropped.add(item.msg.substring(0, item.msg.indexOf(' ')));
        }
        Collections.sort(dropped);
        assertEquals(java.util.Arrays.asList("/1/banner", "/1/inter", "/1/inter", "/1/rew"), dropped);

        List<String> banner = new ArrayList<>();
        UnifiedBannerAdCallback bannerCallback = new UnifiedBannerAdCallback() {
            @Override
            public void onAdLoaded(View adView) {
                banner.add("loaded");
            }

            @Override
            public void setVisibilitySource(VisibilitySource visibilitySource) {
                banner.add(visibilitySource.name());
            }

            @Override
            public void onAdLoadFailed(BMError error) {
                banner.add(error.getMessage());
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
        Map<String, String> params = new HashMap<>();
        params.put("ad_unit_id", "/1/banner");
        params.put("price", "1.5");
        adapter.createBanner().load(contextProvider, bannerCallback, new UnifiedBannerAdRequestParams(AdsFormat.Banner),
                new UnifiedMediationParams(params), new NetworkAdUnit(params));
        params.put("score", "3");
        adapter.createBanner().load(contextProvider, bannerCallback, new UnifiedBannerAdRequestParams(AdsFormat.Banner),
                new UnifiedMediationParams(params), new NetworkAdUnit(params));
        assertEquals("score not found", banner.get(0));
        assertEquals("banner not found", banner.get(banner.size() - 1));

        List<String> fullscreen = new ArrayList<>();
        UnifiedFullscreenAdCallback fullscreenCallback = new UnifiedFullscreenAdCallback() {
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
        };
        adapter.createInterstitial().load(contextProvider, fullscreenCallback,
                new UnifiedFullscreenAdRequestParams(AdsFormat.Interstitial), new UnifiedMediationParams(params), new NetworkAdUnit(params));
        adapter.createRewarded().load(contextProvider, fullscreenCallback,
                new UnifiedFullscreenAdRequestParams(AdsFormat.Rewarded), new UnifiedMediationParams(params), new NetworkAdUnit(params));
        assertEquals(java.util.Arrays.asList("interstitial not found", "rewarded not found"), fullscreen);
    }
}
