/*
 * Bridges a JsEngine-driven preload flow to native caches. The object registers itself through
 * exposeObject when built, then receives calls that cache VAST media, commit or retrieve ad state,
 * remove ads and warm the image cache, each launched as a coroutine on the injected scope so the
 * caller returns at once. Preloaded web views are built asynchronously into a map keyed by
 * view-model identifier, and getPreloadedWebView hands each one out a single time. resetVastCache
 * is the only call that blocks its caller.
 */
package com.draratix.android.sdk.preload

import android.content.Context
import com.draratix.android.sdk.annotation.RetainMethodSignature
import com.draratix.android.sdk.core.js.JsEngine
import com.draratix.android.sdk.utility.DisplayUtils
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.ImageCacheManager
import com.draratix.android.sdk.utility.JsonUtils
import com.draratix.android.sdk.webview.PreloadedWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Delegating CoroutineScope to coroutineScope makes every bare launch below run in that scope, and
 * delegating the shared interface supplies exposeObject, setScreenSize, unloadPreloadState and
 * storeCachedAd.
 */
class PreloadController(
    jsEngine: JsEngine,
    private val cacheController: PreloadCache,
    private val imageCacheManager: ImageCacheManager,
    private val applicationContext: Context,
    private val preloadedWebViewMap: MutableMap<String,PreloadedWebView>,
    private val coroutineScope: CoroutineScope,
    private val preloadControllerSharedInterface: PreloadControllerSharedInterface
) : PreloadControllerInterface, CoroutineScope by coroutineScope,
    PreloadControllerSharedInterface by preloadControllerSharedInterface
     {
    // Builds an empty LinkedHashMap and a PreloadControllerSharedInterfaceImpl from the same
    // jsEngine the primary constructor receives.
    constructor(
        jsEngine: JsEngine,
        cacheController: PreloadCache,
        imageCacheManager: ImageCacheManager,
        applicationContext: Context,
        coroutineScope: CoroutineScope
    ) : this(
        jsEngine,
        cacheController,
        imageCacheManager,
        applicationContext,
        LinkedHashMap<String,PreloadedWebView>(),
        coroutineScope,
        PreloadControllerSharedInterfaceImpl(jsEngine)
    )

    init {
        // Runs after every constructor property is assigned, so the exposed object already holds
        // its caches, map and scope.
        exposeObject(this)
    }

    // Sends the full display width and height, each converted by pxToDp, as one setScreenSize
    // call.
    override fun updateScreenSize() {
        val width =
                DisplayUtils.pxToDp(applicationContext.resources.displayMetrics.widthPixels, applicationContext)
        val height =
                DisplayUtils.pxToDp(applicationContext.resources.displayMetrics.heightPixels, applicationContext)
        preloadControllerSharedInterface.setScreenSize(width, height)
    }

    override fun storeInstance(viewModelIdentifier: String) {
        DraraTixLog.d("storeInstance for $viewModelIdentifier")
        // The map write happens inside the coroutine, so a getPreloadedWebView made right after
        // this call can still return null. Storing the same identifier twice replaces the earlier
        // instance.
        launch {
            val instance = PreloadedWebView(applicationContext, null, null, 30)
            instance.initialize(viewModelIdentifier, null)
            preloadedWebViewMap[viewModelIdentifier] = instance
        }
    }

    override fun removeInstance(viewModelIdentifier: String) {
        DraraTixLog.d("removeInstance for $viewModelIdentifier")
        preloadedWebViewMap.remove(viewModelIdentifier)
        preloadControllerSharedInterface.unloadPreloadState(viewModelIdentifier)
    }

    override fun getPreloadedWebView(viewModelIdentifier: String): PreloadedWebView? {
        DraraTixLog.d("getPreloadedWebView for $viewModelIdentifier")
        // One-shot lookup: a found view is returned and also removed, so a second call for the
        // same identifier returns null.
        return if (preloadedWebViewMap.containsKey(viewModelIdentifier)) {
            DraraTixLog.d("Preloaded WebView found for $viewModelIdentifier")
            val preloadedWebView = preloadedWebViewMap[viewModelIdentifier]
            // Besides dropping the map entry, this also unloads the preload state for the
            // identifier.
            removeInstance(viewModelIdentifier)
            preloadedWebView
        } else {
            null
        }
    }

    @RetainMethodSignature
    override fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownloads: Boolean) {
        DraraTixLog.d("cacheVastAssetForOffer adId=$adId cancelExistingDownloads=$cancelExistingDownloads")
        launch {
            // Pending downloads for the ad are cancelled only when asked, and before the new video
            // job starts.
            if (cancelExistingDownloads) {
                cacheController.cancelDownloads(adId)
            }
            cacheController.startVideoCacheJob(assetURL, adId)
        }
    }

    @RetainMethodSignature
    override fun commitVastOffer(adState: String, adId: String) {
        DraraTixLog.d("commitVastOffer offerState=$adState adId=$adId")
        launch {
            cacheController.getAd(adId).let { offer ->
                val json = JSONObject(adState)
                // identifier and both failure counts are required keys. If one is missing,
                // JSONObject throws inside the coroutine, so commitAd below is never reached.
                offer.id = json.getString("identifier")
                offer.url = JsonUtils.optStringOrNull("url", json)
                offer.lastParseDate = JsonUtils.optStringOrNull("last_parse_date", json)
                offer.tagParseFailures = json.getInt("tag_parse_failures")
                offer.tagDownloadFailures = json.getInt("tag_download_failures")
                offer.vastJSONString = JsonUtils.optStringOrNull("vastJSONString", json)
                offer.mediaAssetURL = JsonUtils.optStringOrNull("mediaAssetURL", json)

                // The lookup uses the id just read from adState, not the adId argument. A missing
                // media_download_failures becomes 0.
                offer.assetCache.findAssetByAdId(offer.id)?.let {
                    JsonUtils.optStringOrNull("mediaAssetURL", json)?.let { url ->
                        it.url = url
                    }
                    it.mediaDownloadFailures = json.optInt("media_download_failures", 0)
                }
                cacheController.commitAd(adId, offer)

                // url and newUrl both come from the mediaAssetURL key, so the asset is committed
                // under the URL it now holds.
                offer.mediaAssetURL?.let { url ->
                    cacheController.getAsset(url).let { asset ->
                        val jsonObj = JSONObject(adState)
                        asset.mediaDownloadFailures =
                            jsonObj.optInt("media_download_failures")
                        JsonUtils.optStringOrNull("mediaAssetURL", jsonObj)?.let { newUrl ->
                            asset.url = newUrl
                        }
                        cacheController.commitAsset(url, asset)
                    }
                }
            }
        }
    }

    @RetainMethodSignature
    override fun retrieveVastOffer(adToPreload: String) {
        launch {
            val preloadJson = JSONObject(adToPreload)
            val adId = preloadJson.getString("id")
            val adState = cacheController.getAd(adId)

            // The ad may have been instantiated already with a vast URL, but this URL may have changed
            val vastTagUrl = preloadJson.optString("vast_tag_url")
            // optString yields an empty string when vast_tag_url is absent, leaving the stored ad
            // untouched. A non-empty tag that differs from adState.url is written and committed
            // before the ad is serialised.
            if (vastTagUrl.isNotEmpty() and (vastTagUrl != adState.url)) {
                adState.url = vastTagUrl
                cacheController.commitAd(adId, adState)
            }
            val cachedAdJSON = adState.toJson()
            // The JS side receives the current ad state together with the unmodified preload
            // request.
            preloadControllerSharedInterface.storeCachedAd(cachedAdJSON, preloadJson)
        }
    }

    @RetainMethodSignature
    override fun preloadUIImage(
            url: String, widthDpi: Int, heightDpi: Int, minScale: Float?, useCache: Boolean?,
            widthDpiFallback: Int?, heightDpiFallback: Int?) {
        launch {
            // Only the URL is passed on to cacheImage.
            imageCacheManager.cacheImage(url)
        }
    }

    @RetainMethodSignature
    override fun preloadPortraitImage(
            portraitUrl: String, widthDpi: Int, heightDpi: Int, useCache: Boolean?) {
        launch {
            imageCacheManager.cacheImage(portraitUrl)
        }
    }

    @RetainMethodSignature
    override fun removeVastOffer(adId: String) {
        launch {
            // Removal runs asynchronously, so the ad may still be cached when this method returns.
            cacheController.removeAd(adId)
        }
    }

    override fun resetVastCache(): Boolean {
        DraraTixLog.d("resetVastCache")
        // Blocks the calling thread until clearCache finishes on the IO dispatcher, then returns
        // its Boolean.
        return runBlocking(Dispatchers.IO) {
            cacheController.clearCache()
        }
    }
}
