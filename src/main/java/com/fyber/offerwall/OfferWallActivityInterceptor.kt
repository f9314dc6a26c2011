/*
 * Watches activity lifecycle events to report when the offer wall closes. The request id is taken
 * from a created activity's intent. When an OfferWallActivity is destroyed, a future is completed
 * whose listener passes the placement and request id to the close reporter, and the interceptor
 * then unregisters itself.
 */
package com.fyber.offerwall

import android.app.Activity
import android.os.Bundle
import com.fyber.ads.ofw.OfferWallActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.utils.Logger

class OfferWallActivityInterceptor(
        private val placementId: String?,
        private val ofwCallbackDispatcher: OfferWallCloseReporter,
        private val activityProvider: ActivityProvider) : ActivityLifecycleCallbacksAdapter() {

    /**
     * The future's listener reads this, so onActivityCreated must run before the future is set, or
     * the read throws UninitializedPropertyAccessException.
     */
    private lateinit var requestId: String
    private val offerWallClosedFuture = SettableFuture.create<Boolean>()

    init {
        // The listener is attached once, at construction, and runs on the shared component
        // executor.
        offerWallClosedFuture.addListener(
                { _, _ ->
                    ofwCallbackDispatcher.onEvent(placementId, requestId)
                },
                ServiceLocator.instance.getScheduledExecutor()
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass.canonicalName != OfferWallActivity::class.java.canonicalName) return
        // If the intent has no extras or no such key, an error is logged and an empty string is
        // used instead.
        requestId = activity.intent.extras?.getString("EXTRA_REQUEST_ID") ?: run {
            Logger.logError(TAG, "Unable to obtain the requestId from the activity, falling back to an empty value")
            ""
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the offer wall's destruction matches; other activities pass through without effect.
        if (activity.javaClass.canonicalName == OfferWallActivity::class.java.canonicalName) {
            offerWallClosedFuture.set(true)
            activityProvider.unregisterActivityLifecycleCallbacks(this)
        }
    }

    companion object {
        private const val TAG = "OfferWallActivityInterceptor"
    }
}
