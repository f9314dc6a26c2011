/*
 * Hears script errors of the JavaScript engine.
 */
package com.draratix.android.sdk.core.js

fun interface JsErrorListener {
    fun onError(message: String)
}
