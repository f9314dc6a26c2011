package com.quarilin.ads.mediation.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quarilin.ads.banner.BannerAdController;
import com.quarilin.ads.base.AdResponse;
import com.quarilin.ads.base.SizeInfo;
import com.quarilin.ads.base.model.MediationData;
import com.quarilin.ads.base.model.MediationNetwork;
import com.quarilin.ads.mediation.interstitial.InterstitialAdController;
import com.yandex.mobile.ads.impl.d4;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.y00;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BannerSizeParametersTest {

    static final List<String> events = new ArrayList<>();

    public static class TestBannerAdapter extends BannerAdapter {
        @Override
        public void destroy() {
            events.add("destroyed");
        }

        @Override
        public void loadAd(Context context, BannerRequest request, Map<String, Object> localExtras, Map<String, String> serverExtras) {
            events.add("load " + localExtras.get("width") + " " + serverExtras);
        }
    }

    interface Ad extends y00<Ad> {
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void addsTheBannerSizeInPixelsOnlyWhenASizeIsGiven() {
        Context context = RuntimeEnvironment.getApplication();

        HashMap sized = new BannerSizeParameters(new q2(new SizeInfo(320, 50))).a(context);
        assertEquals(640, sized.get("width"));
        assertEquals(100, sized.get("height"));

        assertTrue(new BannerSizeParameters(new q2(null)).a(context).isEmpty());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void waterfallLoadsTheFirstNetworkWithAnAdapterOrReportsNoFill() {
        Context context = RuntimeEnvironment.getApplication();
        d4 reporter = new d4() {
            @Override
            public void onAdLoaded(MediationNetwork network) {
                events.add("loaded " + network.getAdapter());
            }

            @Override
            public void onAdFailedToLoad(String reason) {
                events.add(reason);
            }
        };
        MediationData waterfall = new MediationData(Arrays.asList(
                new MediationNetwork("com.example.MissingAdapter", Collections.emptyMap()),
                new MediationNetwork(TestBannerAdapter.class.getName(), Collections.singletonMap("block_id", "R-1"))));
        AdResponse<String> response = new AdResponse<>("");

        BannerMediationLoader banner = new BannerMediationLoader(
                new BannerAdController(new q2(new SizeInfo(320, 50)), reporter, null), response, waterfall);
        banner.a(context, response);
        banner.a(context);
        assertEquals(Arrays.asList("load 640 {block_id=R-1}", "loaded " + TestBannerAdapter.class.getName(), "destroyed"), events);

        events.clear();
        InterstitialAdController<Ad> interstitial = new InterstitialAdController<>(new j00<Ad>() {
            @Override
            public q2 c() {
                return new q2(null);
            }

            @Override
            public d4 d() {
                return reporter;
            }
        }, response, waterfall);
        interstitial.a(context, response);
        assertEquals(Collections.singletonList("No fill: none of 2 networks has an adapter here"), events);
        assertNull(interstitial.adapterHolder.getAdapter());
    }
}
