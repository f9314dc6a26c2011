package game

import android.app.Activity
import com.ixtefen.ads.AdManager2

/** The "web game" entry of the bridge: an interstitial loaded ahead on the top screen. */
object InterstitialHelper {
    fun preload(activity: Activity) {
        AdManager2.getInstance().loadAds(activity)
    }

    /** Whether the ad SDK holds a loaded ad for one of the two placements [preload] loads. */
    fun isReady(activity: Activity): Boolean = !activity.isFinishing && AdManager2.getInstance().isAnyReady()
}
