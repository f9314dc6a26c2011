/* Stand-in for the Ogury SDK: a banner view (empty; nothing loads). */
package com.ogury.ed;

import android.content.Context;
import android.widget.FrameLayout;

public class OguryBannerAdView extends FrameLayout {
    public OguryBannerAdView(Context context) {
        super(context);
    }
}
