package com.quarilin.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.quarilin.ads.banner.BannerAdController;
import com.quarilin.ads.base.AdResponse;
import com.quarilin.ads.base.SizeInfo;
import com.quarilin.ads.base.model.MediationData;
import com.quarilin.ads.base.model.MediationNetwork;
import com.quarilin.ads.mediation.banner.BannerAdapter;
import com.quarilin.ads.mediation.banner.BannerMediationLoader;
import com.quarilin.ads.mediation.interstitial.InterstitialAdController;
import com.quarilin.ads.mediation.interstitial.InterstitialAdapter;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The banner and interstitial mediation loaders hand the waterfall's adapter their request, and the ad's reporter hears the outcome. */
@RunWith(RobolectricTestRunner.class)
public class MediationLoadersTest {

    static final List<Object> handed = new ArrayList<>();

    public static class TestBannerAdapter extends BannerAdapter {
        @Override
        public void destroy() {
            handed.add("destroyed");
        }

        @Override
        public void loadAd(Context context, BannerRequest request, Map<String, Object> localExtras, Map<String, String> serverExtras) {
            handed.addAll(Arrays.asList(request, localExtras, serverExtras));
        }
    }

    public static class TestInterstitialAdapter extends InterstitialAdapter {
        @Override
        public void destroy() {
        }

        @Override
        public void loadAd(Context context, InterstitialAdListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
            handed.addAll(Arrays.asList(listener, serverExtras));
        }

        @Override
        public void show(Activity activity) {
            handed.add(activity);
        }
    }

    interface Ad extends y00<Ad> {
    }

    private final List<String> reported = new ArrayList<>();
    private final d4 reporter = new d4() {
        @Override
        public void onAdLoaded(MediationNetwork network) {
            reported.add(network.getAdapter());
        }

        @Override
        public void onAdFailedToLoad(String reason) {
            reported.add("failed");
        }
    };
    private final AdResponse<String> response = new AdResponse<>("");

    private static MediationData waterfall(Class<?> adapter, String blockId) {
        return new MediationData(Collections.singletonList(
                new MediationNetwork(adapter.getName(), Collections.singletonMap("block_id", blockId))));
    }

    @After
    public void clear() {
        handed.clear();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerLoaderHandsTheAdapterItsRequestSizeAndNetworkData() {
        Context context = RuntimeEnvironment.getApplication();
        BannerMediationLoader loader = new BannerMediationLoader(
                new BannerAdController(new q2(new SizeInfo(320, 50)), reporter, null), response,
                waterfall(TestBannerAdapter.class, "R-1"));

        loader.a(context, response);
        Map<String, Object> size = new HashMap<>();
        size.put("width", 640);
        size.put("height", 100);
        assertEquals(Arrays.asList(loader.request, size, Collections.singletonMap("block_id", "R-1")), handed);
        assertEquals(Collections.singletonList(TestBannerAdapter.class.getName()), reported);

        loader.a(context);
        assertEquals("destroyed", handed.get(handed.size() - 1));
    }

    @Test
    public void interstitialControllerShowsOnlyTheAdapterThatTookTheLoad() {
        Context context = RuntimeEnvironment.getApplication();
        j00<Ad> adView = new j00<Ad>() {
            @Override
            public q2 c() {
                return new q2(null);
            }

            @Override
            public d4 d() {
                return reporter;
            }
        };
        Ad ad = new Ad() {
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        InterstitialAdController<Ad> unfilled = new InterstitialAdController<>(adView, response,
                new MediationData(Collections.singletonList(new MediationNetwork("com.example.MissingAdapter", Collections.emptyMap()))));
        unfilled.a(context, response);
        unfilled.a(ad, activity);
        assertEquals(Collections.singletonList("failed"), reported);
        assertTrue(handed.isEmpty());

        InterstitialAdController<Ad> controller = new InterstitialAdController<>(adView, response,
                waterfall(TestInterstitialAdapter.class, "R-2"));
        controller.a(context, response);
        controller.a(ad, activity);
        assertEquals(Arrays.asList(controller.listener, Collections.singletonMap("block_id", "R-2"), activity), handed);
        assertEquals(Arrays.asList("failed", TestInterstitialAdapter.class.getName()), reported);
    }
}
