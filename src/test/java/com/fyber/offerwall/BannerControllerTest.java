package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.placements.Placement;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J49 through the SDK's start: a banner placement shown through the public Banner API reaches the
 * locator's BannerController, which places its view at the app's container and loads it through
 * the mediation core; no network fills it (an empty waterfall, a local exchange answering 204), so
 * the banner event handler tells the app's listener of the request and the no fill. Hide frees the
 * location and hides the view; destroy drops the view and cancels its request. Its own sandbox
 * (instrumentation config) gives it an SDK that no other test has started or handed parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.ads.banner")
public class BannerControllerTest {

    @Test
    public void bannerShowEndsInNoFillThenHideAndDestroyFreeItsLocation() throws Exception {
        HttpServer exchange = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        exchange.createContext("/", request -> {
            request.sendResponseHeaders(204, -1);
            request.close();
        });
        exchange.start();
        System.setProperty("fairbid.exchange.endpoint", "http://127.0.0.1:" + exchange.getAddress().getPort() + "/auction");
        try {
            showHideAndDestroy();
        } finally {
            System.clearProperty("fairbid.exchange.endpoint");
            exchange.stop(0);
        }
    }

    private void showHideAndDestroy() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        Banner.setBannerListener(new BannerListener() {
            public void onError(String placementId, BannerError error) { events.add("error " + placementId + " " + error.getFailure()); }
            public void onLoad(String placementId) { events.add("load " + placementId); }
            public void onShow(String placementId, ImpressionData impressionData) { events.add("show " + placementId); }
            public void onClick(String placementId) { events.add("click " + placementId); }
            public void onRequestStart(String placementId) { events.add("requestStart " + placementId); }
        });
        AdUnit adUnit = new AdUnit("unit", 3, Collections.emptyList(), Collections.emptyList(), "",
                DefaultParams.INSTANCE, TriState.UNDEFINED, -1, true, FallbackMode.WATERFALL, FallbackMode.NONE, false, null);
        ServiceLocator.INSTANCE.getPlacementsHandler().setPlacements(Collections.singletonMap(7,
                new Placement(7, "main", Constants.AdType.BANNER, false, Collections.singletonList(adUnit))), true);
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        FrameLayout container = new FrameLayout(activity);
        SdkStarter.start("app-7", activity);

        Banner.show("7", new BannerOptions().placeInContainer(container), activity);
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[requestStart 7, error 7 NO_FILL]", events.toString());
        BannerController controller = (BannerController) ServiceLocatorComponentsKt.getBannerEventListener(ServiceLocator.INSTANCE);
        BannerView bannerView = controller.getBannerViews().get(7);
        assertEquals(Integer.valueOf(7), controller.getPlacementIdsByLocation().get(container.hashCode()));
        assertEquals(0, container.getChildCount());

        Banner.hide("7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bannerView.getVisibility());
        assertTrue(controller.getPlacementIdsByLocation().isEmpty());

        Banner.destroy("7");
        assertNull(controller.getBannerViews().get(7));
        assertTrue(bannerView.getMediationRequest().isCancelled());
    }
}
