/*
 * Exposes the native preload controller to the JS engine and calls its JS counterpart.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.core.js.JsEngine
import org.json.JSONObject

class PreloadControllerSharedInterfaceImpl(private val jsEngine: JsEngine) : PreloadControllerSharedInterface {

    override fun exposeObject(obj: Any) {
        jsEngine.registerInterface(NATIVE_OBJECT, obj)
    }

    override fun setScreenSize(width: Int, height: Int) {
        jsEngine.evaluate("$JS_OBJECT.setScreenSize($width, $height);")
    }

    override fun unloadPreloadState(viewModelIdentifier: String) {
        jsEngine.evaluate("$JS_OBJECT.unloadPreloadState(${JSONObject.quote(viewModelIdentifier)});")
    }

    override fun storeCachedAd(cachedAdJSON: JSONObject, preloadJson: JSONObject) {
        jsEngine.evaluate("$JS_OBJECT.storeCachedAd($cachedAdJSON, $preloadJson);")
    }

    companion object {
        const val NATIVE_OBJECT = "HYPRNativePreloadController"
        const val JS_OBJECT = "HYPRPreloadController"
    }
}
