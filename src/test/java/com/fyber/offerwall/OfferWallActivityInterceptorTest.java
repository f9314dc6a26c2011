package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.fairbid.internal.ActivityProvider;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offer wall's close is reported with the offer wall's request id, also when it opened another activity. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallActivityInterceptorTest {

    @Test
    public void closeCarriesTheOfferWallsRequestId() throws Exception {
        List<String> closes = new CopyOnWriteArrayList<>();
        OfferWallActivityInterceptor interceptor = new OfferWallActivityInterceptor("ofw-1",
                (placementId, requestId) -> closes.add(placementId + " " + requestId),
                new ActivityProvider(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferWallActivity.class)
                .putExtra("EXTRA_REQUEST_ID", "req-7");
        OfferWallActivity offerWall = Robolectric.buildActivity(OfferWallActivity.class, intent).get();
        Activity opened = Robolectric.buildActivity(Activity.class).get();

        interceptor.onActivityCreated(offerWall, null);
        interceptor.onActivityCreated(opened, null);
        interceptor.onActivityDestroyed(offerWall);
        for (int i = 0; i < 200 && closes.isEmpty(); i++) {
            Thread.sleep(10);
        }

        assertEquals(List.of("ofw-1 req-7"), closes);
    }
}
