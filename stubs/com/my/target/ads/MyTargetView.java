/* Stand-in for myTarget's banner view: an empty view that keeps its slot, size and refresh
 * settings; it loads nothing, so a load tells its listener there is no ad for the slot. */
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    /** Hears the banner's load and click events. */
    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);
    }

    /** The banner sizes. */
    public enum AdSize {
        ADSIZE_320x50,
        ADSIZE_728x90
    }

    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private boolean refreshAd = true;
    private MyTargetViewListener listener;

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

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /** Nothing is fetched: the listener hears there is no ad for the slot. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("No ad for slot " + slotId, this);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
