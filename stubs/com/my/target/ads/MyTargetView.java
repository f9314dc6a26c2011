/* Stand-in for myTarget's banner view: an empty view that keeps its slot, size and refresh
 * settings; it loads nothing, so no listener is ever called. */
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    /** Hears the banner's load and click events. */
    public interface MyTargetViewListener {
    }

    /** The banner sizes. */
    public enum AdSize {
        ADSIZE_320x50,
        ADSIZE_728x90
    }

    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private boolean refreshAd = true;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public void destroy() {
        removeAllViews();
    }
}
