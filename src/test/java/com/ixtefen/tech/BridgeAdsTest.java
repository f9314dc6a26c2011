package com.ixtefen.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.AdManager2;
import com.ixtefen.ads.R;
import com.ixtefen.ads.listener.AdManager;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.ads.widget.AdPreloader;
import com.ixtefen.ads.widget.BannerAdsView;
import com.ixtefen.ads.widget.NativeAdsView;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdData;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdReadyCallback;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.ContainerProvider;
import com.milavia.ad.sdk.internal.api.flavor.EventSink;
import com.torvifen.SdkCore;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import pelnorix.AdLauncher;

/** The ad calls the game makes on OutcastCore, through AdLauncher and AdManager2 to the ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {

    private final OutcastCore core = OutcastCore.getInstance();
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdLauncher.bind(game, null);
        // the SDK has started (its config enables natives) with no mediation setup: every load fails at once
        SdkCore.start(new AdConfig2.AdConfigBuilder(game).build(), null);
        AdSdk.initialized = true;
    }

    @After
    public void tearDown() {
        AdSdk.initialized = false;
        SdkCore.nativeEnabled = false;
        SdkCore.adNetwork.initState = 0;
        SdkCore.adNetwork.pendingRequests.clear();
        AdManager.getInstance().listeners.clear();
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void bannerAndNativeOverlaysComeAndGoOnTheGameScreen() {
        core.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.findViewById(R.id.banner_ads_view) instanceof BannerAdsView);

        core.closeBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.findViewById(R.id.banner_ads_view));

        core.showNative(-1);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdsView nativeView = game.findViewById(R.id.native_ads_view);
        assertNotNull(nativeView);
        // the native preloader asked the SDK, got no fill and asks again after a back-off
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);

        core.destroyNative();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.findViewById(R.id.native_ads_view));
        assertFalse(nativeView.isShow());
    }

    @Test
    public void readinessAsksTheSdkAndLoadsWhatIsMissing() {
        assertTrue(core.isRewardAdReady());

        // nothing is ready: both full-screen placements are loaded, each failing three times
        assertFalse(core.isAdReady(0));
        assertEquals(0, AdManager2.getErrorCount());
        assertTrue(com.ixtefen.ads.listener.AdManager.getInstance().listeners.isEmpty());

        AdManager2.setLoading(true);
        core.stopPlayAd();
        assertFalse(AdManager2.isLoading);

        AdSdk.initialized = false;
        assertFalse(core.isAdReady(2));
    }

    @Test
    public void aClickedAdStillPassesItsRewardToTheCaller() {
        SdkCore.adNetwork.initState = 0; // the mediation is still starting: loads wait in its queue
        String[] rewarded = new String[1];
        AdManager2.getInstance().loadAd(game, true, "slot", new AdTimingListener() {
            @Override
            public void onReward(String stack, String platform, String name, double price, String code, String currency) {
                rewarded[0] = name;
            }
        });
        AdTimingListener shown = AdManager.getInstance().listeners.iterator().next();

        shown.onClick("slot", "net", "unit", 1.0, "", "");
        shown.onReward("slot", "net", "unit", 1.0, "", "");
        assertEquals("unit", rewarded[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShownNativeAdLeavesTheRestOfThePoolWaiting() throws Exception {
        // two preloaded natives; each reports its show as it is shown
        AdLoader2 loader = new AdLoader2() {
            @Override public AdData getModel() { return null; }
            @Override public void show(Activity activity, ContainerProvider container, String adTag, AdCallback callback) {
                ((EventSink) callback).onShow("native", "net", "unit", "");
            }
        };
        Field poolField = AdPreloader.class.getDeclaredField("adPool");
        poolField.setAccessible(true);
        List<AdLoader2> pool = (List<AdLoader2>) poolField.get(AdPreloader.getInstance());
        pool.add(loader);
        pool.add(loader);
        NativeAdsView view = new NativeAdsView(game);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        view.loadAd(game);
        assertEquals(1, AdPreloader.getInstance().getPoolSize());
        pool.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDestroyedNativeOverlayLeavesThePreloadersListeners() throws Exception {
        Field listenersField = AdPreloader.class.getDeclaredField("listeners");
        listenersField.setAccessible(true);
        Set<AdReadyCallback> listeners = (Set<AdReadyCallback>) listenersField.get(AdPreloader.getInstance());
        int before = listeners.size();

        core.showNative(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, listeners.size());

        core.destroyNative();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, listeners.size());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aBannerLoadedAtItsDefaultHeightIsFiftyDpTall() {
        BannerAdsView banner = new BannerAdsView(game);
        banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        banner.loadBanner(game);
        assertEquals(100, banner.getLayoutParams().height);
        banner.destroy();
    }
}
