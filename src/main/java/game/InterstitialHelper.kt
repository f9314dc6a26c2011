package game

import android.app.Activity
import com.ixtefen.ads.AdManager2

/** The "web game" entry of the bridge: an interstitial loaded ahead on the top screen. */
object InterstitialHelper {
    fun preload(activity: Activity) {
        AdManager2.getInstance().loadAds(activity)
    }

    fun isReady(activity: Activity): Boolean = !activity.isFinishing && AdManager2.getInstance().isReady()
}
