/* Stand-in for the Mintegral (MBridge) SDK's banner view: an empty view (nothing is loaded into
 * it) of one unit; a load answers its listener with no fill, and it empties itself on release. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener gets the no-fill error. */
    public void load() {
        if (listener != null) {
            listener.onLoadFailed(ids, NoFill.message());
        }
    }

    public void release() {
        removeAllViews();
    }
}
