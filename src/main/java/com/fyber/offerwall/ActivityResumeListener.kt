/*
 * Waits for an activity whose canonical class name is in classNames and that also passes
 * activityPredicate. It runs the action on that activity, then unregisters from the
 * ActivityProvider.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.internal.ActivityProvider

class ActivityResumeListener(
    val classNames : List<String>,
    val provider: ActivityProvider,
    val onActivityAction: (activity: Activity) -> Unit,
    val activityPredicate: (Activity) -> Boolean
) : ActivityLifecycleCallbacksAdapter() {

    override fun onActivityResumed(activity: Activity) {
        // Runs the action on the first matching resume and then stops listening.
        val canonicalName = activity.javaClass.canonicalName ?: return
        if (classNames.contains(canonicalName) && activityPredicate(activity)) {
            onActivityAction(activity)
            provider.removeActivityLifecycleCallbacks(this)
        }
    }
}
