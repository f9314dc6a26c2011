/*
 * Writes debug-log messages to Android's Log at error, warning and debug levels, all under one
 * shared tag.
 */
package com.fyber.offerwall

import android.util.Log

object DebugTagLogger : DebugLog {
    override fun error(message: String) {
        Log.e("DT", message)
    }

    override fun warn(message: String) {
        Log.w("DT", message)
    }

    override fun debug(message: String) {
        Log.d("DT", message)
    }
}
