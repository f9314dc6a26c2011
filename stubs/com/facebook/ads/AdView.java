/* Stand-in for Meta Audience Network: a banner view of a placement; nothing is ever loaded into it. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    /** Nothing is fetched: the listener gets no fill for a placement, an error without one. */
    public void loadAd(AdListener listener) {
        listener.onError(this, AdError.ofLoad(placementId));
    }

    public void destroy() {
        removeAllViews();
    }
}
