package com.fyber.fairbid.sdk.mediation.adapter.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.fyber.SdkStarter;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.marketplace.fairbid.bridge.LoadError;
import com.fyber.offerwall.BidResult;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J54: once FairBid is started with an app id, the locator's exchange adapter has started (the
 * exchange SDK's configuration is valid), and an exchange bid it fetches goes through the
 * marketplace bridge, whose answer (a VAST bid no response handler parses here) ends the fetch.
 * Its own sandbox gives it an SDK that no other test has started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.sdk.mediation.adapter.marketplace")
public class MarketplaceAdapterTest {

    @Test
    public void startedAdapterLoadsAnExchangeBidThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStarter.start("1234", activity);
        NetworkAdapter adapter = ServiceLocator.INSTANCE.getAdapterPool().get("FyberMarketplace", true);

        BidResult bid = new BidResult(new JSONObject().put("ad", "<VAST/>"), Collections.singletonMap("X-Ad-Type", "2"), 1.5);
        FetchFailure failure = adapter.fetch(FetchOptions.builder("FyberMarketplace", Constants.AdType.REWARDED)
                .setIsExchange(true).setExchangeData(bid).setNetworkInstanceId("spot").build())
                .getFetchResultFuture().get(5, TimeUnit.SECONDS).getFetchFailure();

        assertEquals(RequestFailure.INTERNAL, failure.getErrorType());
        assertEquals(LoadError.FAILED_TO_PARSE_AD_CONTENT.getErrorMessage(), failure.getMessage());
        assertFalse(adapter.isReady(Constants.AdType.REWARDED, "spot"));
    }
}
