/*
 * Forwards VAST cache state updates to the JS engine as a call on HYPRRequestParameterManager.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.core.js.JsEngine

internal class JsVastCacheStateUpdater(private val jsEngine: JsEngine) : VastCacheStateListener {
    /**
     * Passes the given VAST cache state to the JS side.
     */
    override fun updateVastCacheState(adState: String) {
        // adState is inserted verbatim as a JS expression.
        jsEngine.evaluate("HYPRRequestParameterManager.updateVastCacheState($adState);")
    }

}
