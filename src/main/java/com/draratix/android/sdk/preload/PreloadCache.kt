/*
 * The preload cache of VAST ads and their media assets, as PreloadController uses it.
 */
package com.draratix.android.sdk.preload

import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.api.data.MediaAsset
import com.draratix.android.sdk.api.data.VastOffer

interface PreloadCache {
    fun setCacheListener(listener: VastCacheStateListener)
    suspend fun initialize()
    suspend fun commitAd(adId: String, ad: VastOffer)
    suspend fun commitAsset(url: String, asset: MediaAsset)
    suspend fun startVideoCacheJob(url: String, adId: String)
    suspend fun clearCache(): Boolean
    suspend fun getAdCacheState(): Map<String, Boolean>
    fun getAdCache(): Map<String, VastOffer>
    fun getAd(adId: String): VastOffer
    fun findAssetByAdId(adId: String): MediaAsset?
    suspend fun getAsset(url: String): MediaAsset
    suspend fun setAssetIncomplete(url: String)
    suspend fun removeAd(adId: String)
    suspend fun removeAssetFromDisk(url: String)
    suspend fun loadAdForActivity(activity: AppCompatActivity, adId: String): String?
    suspend fun cancelDownloads(url: String?)
    fun close()
}
