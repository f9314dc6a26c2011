package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.fyber.SdkStarter;
import com.fyber.fairbid.LocalServer;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.placements.Placement;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Through the SDK's start: banner placements shown through the public Banner API reach the
 * locator's BannerController, which places their views at the app's containers and loads them
 * through the mediation core (an empty waterfall, then the exchange, a local server). The exchange
 * bids on placement 7: the marketplace banner loads the bid and is shown, the listener hears of the
 * request, the load and the show, and the creative sits inside the app's container. It answers 204
 * for placement 8: the listener hears of the request and the no fill. Hide frees the location and
 * hides the view; destroy drops the view and cancels its request. Its own sandbox (instrumentation
 * config) gives it an SDK that no other test has started or handed parts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.ads.banner")
public class BannerControllerTest {

    @Test
    public void bannerShowsTheExchangeBidOrEndsInNoFillThenHideAndDestroyFreeItsLocation() throws Exception {
        ServerSocket exchange = LocalServer.serve((request, body) -> body.contains("\"placement_id\":7")
                ? LocalServer.answer("X-IA-Ad-Type: 6\r\n", "{\"auction\":{\"pricing_value\":1.5},\"ad\":{\"markup\":\"<div>bid for 7</div>\"}}")
                : "HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n");
        System.setProperty("fairbid.exchange.endpoint", "http://127.0.0.1:" + exchange.getLocalPort() + "/auction");
        System.setProperty("fairbid.events.endpoint", "http://127.0.0.1:" + exchange.getLocalPort() + "/event");
        try {
            showHideAndDestroy();
        } finally {
            System.clearProperty("fairbid.exchange.endpoint");
            System.clearProperty("fairbid.events.endpoint");
            exchange.close();
        }
    }

    private static void await(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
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
        Map<Integer, Placement> placements = new HashMap<>();
        for (int id = 7; id <= 8; id++) {
            AdUnit adUnit = new AdUnit("unit", 3, Collections.emptyList(), Collections.emptyList(), "unit",
                    DefaultParams.INSTANCE, TriState.UNDEFINED, -1, true, FallbackMode.WATERFALL, FallbackMode.NONE, false, null);
            placements.put(id, new Placement(id, "main", Constants.AdType.BANNER, false, Collections.singletonList(adUnit)));
        }
        ServiceLocator.INSTANCE.getPlacementsHandler().setPlacements(placements, true);
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout emptyContainer = new FrameLayout(activity);
        SdkStarter.start("app-7", activity);

        Banner.show("7", new BannerOptions().placeInContainer(container), activity);
        await(events, 3);
        assertEquals("[requestStart 7, load 7, show 7]", events.toString());
        BannerController controller = (BannerController) ServiceLocatorComponentsKt.getBannerEventListener(ServiceLocator.INSTANCE);
        BannerView bannerView = controller.getBannerViews().get(7);
        assertEquals(Integer.valueOf(7), controller.getPlacementIdsByLocation().get(container.hashCode()));
        View creative = container;
        while (creative instanceof ViewGroup) {
            creative = ((ViewGroup) creative).getChildAt(0);
        }
        assertEquals("bid for 7", ((TextView) creative).getText().toString().trim());

        Banner.show("8", new BannerOptions().placeInContainer(emptyContainer), activity);
        await(events, 5);
        assertEquals("[requestStart 7, load 7, show 7, requestStart 8, error 8 NO_FILL]", events.toString());
        assertEquals(0, emptyContainer.getChildCount());

        Banner.hide("7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bannerView.getVisibility());
        assertNull(controller.getPlacementIdsByLocation().get(container.hashCode()));

        Banner.destroy("7");
        assertNull(controller.getBannerViews().get(7));
        assertTrue(bannerView.getMediationRequest().isCancelled());
    }
}
