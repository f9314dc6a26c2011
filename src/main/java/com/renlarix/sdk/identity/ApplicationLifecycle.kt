/*
 * A provider that follows the app going to the background and coming back.
 */
package com.renlarix.sdk.identity

interface ApplicationLifecycle {
    fun onApplicationInBackground()
    fun onApplicationInForeground()
}
