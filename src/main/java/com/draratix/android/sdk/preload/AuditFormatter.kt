/*
 * The steps of CacheController that work on its journals and downloads: loading both journals,
 * telling the listener the restored state, starting an asset's download once, writing the ad
 * journal, detaching removed ads from their assets and handing the ad parameters to the listener.
 */
package com.draratix.android.sdk.preload

import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.api.data.MediaAsset
import com.draratix.android.sdk.api.data.VastOffer
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.launch
import org.json.JSONObject

internal object AuditFormatter {

    private fun readJournal(text: String?): JSONObject = try {
        if (text.isNullOrEmpty()) JSONObject() else JSONObject(text)
    } catch (e: Exception) {
        DraraTixLog.e("Unreadable cache journal: ${e.message}")
        JSONObject()
    }

    fun loadAdCache(cacheController: CacheController): MutableMap<String, VastOffer> {
        val json = readJournal(cacheController.adCacheSerializer.load(cacheController.appContext))
        val ads = LinkedHashMap<String, VastOffer>()
        for (key in json.keys()) {
            ads[key] = VastOffer.fromJson(json.getJSONObject(key), cacheController)
        }
        return ads
    }

    fun loadAssetCache(cacheController: CacheController): MutableMap<String, MediaAsset> {
        val json = readJournal(cacheController.assetCacheSerializer.load(cacheController.appContext))
        val assets = LinkedHashMap<String, MediaAsset>()
        for (key in json.keys()) {
            assets[key] = MediaAsset.fromJson(json.getJSONObject(key))
        }
        return assets
    }

    fun onCacheLoaded(cacheController: CacheController) {
        val state = JSONObject()
        for ((adId, ad) in cacheController.adCache) {
            state.put(adId, ad.assetUrl != null && cacheController.findAssetByAdId(adId)?.isCached == true)
        }
        cacheController.cacheListener?.updateVastCacheState(state.toString())
    }

    /** Starts the asset's download unless one is already running for its URL. */
    fun downloadAsset(asset: MediaAsset, cacheController: CacheController) {
        if (cacheController.downloadJobs[asset.url]?.isActive == true) {
            return
        }
        cacheController.downloadJobs[asset.url] = cacheController.launch {
            cacheController.startVideoDownload(asset)
        }
    }

    suspend fun loadAd(adId: String, cacheController: CacheController, activity: AppCompatActivity): String? {
        val url = cacheController.getAd(adId).assetUrl ?: return null
        return cacheController.retrieveAssetFilePath(url, activity.applicationContext)
    }

    fun commitAdParams(json: String, cacheController: CacheController) {
        cacheController.cacheListener?.updateVastCacheState(json)
    }

    suspend fun writeAds(cacheController: CacheController) {
        cacheController.writeAdsToDisk()
    }

    suspend fun removeAssetsForAd(adId: String, cacheController: CacheController) {
        cacheController.removeAdFromAsset(adId)
    }
}
