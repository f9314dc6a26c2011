/*
 * Groups the lifecycle and page events of a FullscreenView as methods on a singleton object.
 * RetainMethodSignature keeps their names and parameter lists fixed, so callers that depend on
 * those exact signatures keep working. Each method returns without acting on its arguments.
 */
package com.draratix.android.sdk.fullscreen

import com.draratix.android.sdk.annotation.RetainMethodSignature

/**
 * Singleton class exposing the callbacks that drive a full screen View.
 * The signatures of these functions are retained, so they must not be changed.
 */
object FullscreenCallbacks {
    /**
     * JvmStatic makes each method a true static on FullscreenCallbacks, callable without going
     * through INSTANCE.
     */
    @JvmStatic
    @RetainMethodSignature
    fun onProgress(view: FullscreenView, percent: Int) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onPageLoaded(view: FullscreenView, url: String) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onPageError(view: FullscreenView, url: String, code: Int) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onResume(view: FullscreenView) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onPause(view: FullscreenView) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onClose(view: FullscreenView) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onDestroy(view: FullscreenView) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onOrientationChanged(view: FullscreenView, orientation: Int) {
    }

    @JvmStatic
    @RetainMethodSignature
    fun onFocusChanged(view: FullscreenView, hasFocus: Boolean) {
    }
}
