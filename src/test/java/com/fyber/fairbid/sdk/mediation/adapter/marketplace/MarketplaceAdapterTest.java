package com.fyber.fairbid.sdk.mediation.adapter.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.fyber.SdkStarter;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.BidResult;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Once FairBid is started with an app id, the locator's exchange adapter has started (the
 * exchange SDK's configuration is valid), and an exchange bid it fetches loads through the
 * marketplace bridge, so the adapter is ready; shown, the rewarded ad reports its display, and
 * closed, its reward and close. Its own sandbox gives it an SDK that no other test has started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.sdk.mediation.adapter.marketplace")
public class MarketplaceAdapterTest {

    @Test
    public void startedAdapterLoadsAnExchangeBidThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStarter.start("1234", activity);
        NetworkAdapter adapter = ServiceLocator.INSTANCE.getAdapterPool().get("FyberMarketplace", true);

        BidResult bid = new BidResult(new JSONObject().put("ad", new JSONObject().put("markup", "<p>video</p>")),
                Collections.singletonMap("X-IA-Ad-Type", "6"), 1.5);
        Future<FetchResult> fetched = adapter.fetch(FetchOptions.builder("FyberMarketplace", Constants.AdType.REWARDED)
                .setIsExchange(true).setExchangeData(bid).setNetworkInstanceId("spot").build()).getFetchResultFuture();
        // the bid is parsed in the background and loaded into its spot on the main thread
        for (int i = 0; i < 200 && !fetched.isDone(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(fetched.get(1, TimeUnit.SECONDS).getFetchFailure());
        assertTrue(adapter.isReady(Constants.AdType.REWARDED, "spot"));

        AdDisplay display = adapter.show(Constants.AdType.REWARDED, "spot", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(display.displayEventStream.firstEventFuture.get(5, TimeUnit.SECONDS).isSuccess());
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1).performClick();
        assertEquals(Boolean.TRUE, display.rewardListener.get(5, TimeUnit.SECONDS));
        assertEquals(Boolean.TRUE, display.closeListener.get(5, TimeUnit.SECONDS));
    }
}
