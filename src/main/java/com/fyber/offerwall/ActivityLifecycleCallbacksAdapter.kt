package com.fyber.offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Gives empty lifecycle callbacks, so subclasses override only what they need. The started,
 * save-instance-state and stopped callbacks are final and always do nothing in subclasses.
 */
open class ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {}

    final override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    final override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}
}
