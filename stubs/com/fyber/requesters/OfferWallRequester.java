/* Stand-in for the offer-wall SDK's offer-wall requester: asks for the intent that opens the offer
 * wall. It goes through BaseRequester (context, WebView, SDK started, callback
 * type) and OfferwallRequest, whose configurers give the request its ids and custom parameters
 * (0), the offer-wall format (1) and the user data (6); the intent opens OfferWallActivity on the
 * built URL with the request id, and reaches the IntentCallback on the main thread. */
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.SdkConfig;
import com.fyber.ads.AdType;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.offerwall.OfferwallRequest;
import com.fyber.offerwall.RequestDispatcher;

public class OfferWallRequester extends BaseRequester<OfferWallRequester> {

    public OfferWallRequester(IntentCallback callback) {
        super(callback);
    }

    public static OfferWallRequester create(IntentCallback callback) {
        return new OfferWallRequester(callback);
    }

    @Override
    public final RequestDispatcher<Intent, Void> createHolder() {
        return new RequestDispatcher<Intent, Void>(IntentCallback.class) {
            @Override
            public void onRequest(Intent intent) {
                ((IntentCallback) listener).onIntent(intent);
            }

            @Override
            public void onResponse(Void response) {
            }
        };
    }

    @Override
    public final void configure() {
        requestParams.endpoint = AdType.OFFER_WALL.value;
        requestParams.chainIndexes = new int[]{0, 1, 6};
    }

    @Override
    public final void fetch(Context context, OfferwallRequest offerwallRequest) {
        Intent intent = new Intent(context, OfferWallActivity.class)
                .putExtra("EXTRA_URL", offerwallRequest.getRequest().name)
                .putExtra("EXTRA_REQUEST_ID", offerwallRequest.getSubId());
        SdkConfig.MAIN_HANDLER.post(() -> ((RequestDispatcher<Intent, Void>) callbackHolder).onRequest(intent));
    }

    @Override
    public final OfferWallRequester buildResult() {
        return this;
    }
}
