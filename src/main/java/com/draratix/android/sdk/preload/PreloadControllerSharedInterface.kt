/*
 * The calls the native preload side makes into the JS engine.
 */
package com.draratix.android.sdk.preload

import org.json.JSONObject

interface PreloadControllerSharedInterface {
    fun exposeObject(obj: Any)
    fun setScreenSize(width: Int, height: Int)
    fun unloadPreloadState(viewModelIdentifier: String)
    fun storeCachedAd(cachedAdJSON: JSONObject, preloadJson: JSONObject)
}
