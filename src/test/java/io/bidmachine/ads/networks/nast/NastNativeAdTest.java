package io.bidmachine.ads.networks.nast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import io.bidmachine.AdsFormat;
import io.bidmachine.core.VisibilitySource;
import io.bidmachine.nativead.NativeNetworkAdapter;
import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedNativeAdCallback;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;
import io.bidmachine.utils.BMError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NastNativeAdTest {

    static final class Recorder implements UnifiedNativeAdCallback {
        NativeNetworkAdapter loaded;
        BMError failed;
        VisibilitySource visibility;

        @Override
        public void onAdLoaded(NativeNetworkAdapter ad) {
            loaded = ad;
        }

        @Override
        public void setVisibilitySource(VisibilitySource visibilitySource) {
            visibility = visibilitySource;
        }

        @Override
        public void onAdLoadFailed(BMError error) {
            failed = error;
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
    }

    @Test
    public void nativeAdIsBuiltFromMediationParamsOrFailsWithoutThem() throws Throwable {
        Map<String, String> params = new HashMap<>();
        params.put("title", "Farm");
        params.put("icon_url", "http://127.0.0.1/icon.png");
        params.put("click_url", "http://127.0.0.1/click");
        params.put("video_url", "http://127.0.0.1/v.mp4");
        params.put("rating", "4.5");
        Recorder ok = new Recorder();
        new NastNativeAd().load(null, ok, new UnifiedNativeAdRequestParams(AdsFormat.values()[0]),
                new UnifiedMediationParams(params), null);

        assertEquals("Farm", ok.loaded.getTitle());
        assertEquals(4.5f, ok.loaded.getRating(), 0f);
        assertTrue(ok.loaded.hasVideo());
        assertEquals(VisibilitySource.BidMachine, ok.visibility);

        params.remove("click_url");
        Recorder missing = new Recorder();
        new NastNativeAd().load(null, missing, new UnifiedNativeAdRequestParams(AdsFormat.values()[0]),
                new UnifiedMediationParams(params), null);
        assertNull(missing.loaded);
        assertTrue(missing.failed.getMessage().contains("click_url"));
    }
}
