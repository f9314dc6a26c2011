/*
 * Runs on the UI thread to show the ad for one request: it creates an AdEventListener bound to
 * this task and passes it to AdManager2 along with the top Activity.
 */
package pelnorix;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.ads.AdManager2;

/**
 * 显示广告任务
 */
public class ShowAdTask implements Runnable {
    public final AdCloseListener closeListener;
    public ShowAdTask(AdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void run() {
        AdEventListener showAdTask = new AdEventListener(this);
        Activity app = ActivityUtils.getTopActivity();
        // With no live Activity nothing is shown; only caller callbacks get onAdClosed, and the
        // default flow gets no event.
        if (!ActivityUtils.isActivityAlive(app)) {
            if (closeListener.loadCallback.callbacks != null) {
                closeListener.loadCallback.callbacks.onAdClosed();
            }
        } else {
            // A null or empty placement shows an interstitial; otherwise that placement is loaded.
            if (StringUtils.isEmpty(closeListener.loadCallback.placementId)) {
                AdManager2.getInstance().showInterstitial(app, showAdTask);
            } else {
                AdManager2.getInstance().loadPlacement(app, showAdTask, closeListener.loadCallback.placementId);
            }
        }
    }
}
