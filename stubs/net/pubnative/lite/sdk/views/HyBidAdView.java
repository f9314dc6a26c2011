/* Stand-in for the HyBid (Verve) SDK's banner view: an empty frame, as no banner is loaded here. */
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class HyBidAdView extends FrameLayout {
    public HyBidAdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
