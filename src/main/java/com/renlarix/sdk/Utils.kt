/*
 * Shared helpers of the SDK: the main-thread handler.
 */
package com.renlarix.sdk

import android.os.Handler
import android.os.Looper

object Utils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
