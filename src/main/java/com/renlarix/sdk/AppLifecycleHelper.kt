/*
 * The application context and its foreground/background state, followed through the activity
 * lifecycle callbacks: the app is in the foreground while one of its activities is started.
 */
package com.renlarix.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleHelper {

    interface ActivityLifecycleObserver {
        fun onApplicationInBackground()
        fun onApplicationInForeground()
    }

    private var application: Application? = null
    private val observers = CopyOnWriteArrayList<ActivityLifecycleObserver>()
    private var startedActivities = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedActivities++ == 0) observers.forEach { it.onApplicationInForeground() }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities > 0 && --startedActivities == 0) observers.forEach { it.onApplicationInBackground() }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext as? Application ?: return
        if (application === app) return
        application?.unregisterActivityLifecycleCallbacks(callbacks)
        application = app
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    @JvmStatic
    fun getGlobalContext(): Context =
        application ?: throw IllegalStateException("AppLifecycleHelper.init was not called")

    @JvmStatic
    fun addActivityLifecycleObserver(observer: ActivityLifecycleObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }
}
