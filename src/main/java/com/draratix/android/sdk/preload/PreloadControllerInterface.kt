/*
 * The preload calls the JS engine makes on the native side.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.webview.PreloadedWebView

interface PreloadControllerInterface {
    fun updateScreenSize()
    fun storeInstance(viewModelIdentifier: String)
    fun removeInstance(viewModelIdentifier: String)
    fun getPreloadedWebView(viewModelIdentifier: String): PreloadedWebView?
    fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownloads: Boolean)
    fun commitVastOffer(adState: String, adId: String)
    fun retrieveVastOffer(adToPreload: String)
    fun preloadUIImage(url: String, widthDpi: Int, heightDpi: Int, minScale: Float?, useCache: Boolean?,
                       widthDpiFallback: Int?, heightDpiFallback: Int?)
    fun preloadPortraitImage(portraitUrl: String, widthDpi: Int, heightDpi: Int, useCache: Boolean?)
    fun removeVastOffer(adId: String)
    fun resetVastCache(): Boolean
}
