/* Stand-in for the Vungle SDK: a banner view (empty). */
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    public VungleBanner(Context context) {
        super(context);
    }

    public void destroyAd() {
        removeAllViews();
    }

    public void renderAd() {
    }

    public void disableLifeCycleManagement(boolean disable) {
    }
}
