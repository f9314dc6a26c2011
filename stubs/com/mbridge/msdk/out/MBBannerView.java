/* Stand-in for the Mintegral (MBridge) SDK's banner view: an empty view (nothing is loaded into
 * it) that empties itself on release. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    public MBBannerView(Context context) {
        super(context);
    }

    public void release() {
        removeAllViews();
    }
}
