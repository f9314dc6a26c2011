/*
 * Detaches an ad from the cached asset listing it; when no ads remain, the asset's file and cache
 * entry are deleted and the asset list is saved again.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.utility.urlKey
import kotlinx.coroutines.withContext

/**
 * Removes an ad from the asset it references and deletes the asset once no ad uses it anymore.
 * @param adId id of the ad to remove.
 */
internal suspend fun CacheController.removeAdFromAsset(adId: String) {
    val videoInfo = findAssetByAdId(adId) ?: return

    videoInfo.adIds.remove(adId)

    if (videoInfo.adIds.isEmpty()) {
        // Cleanup runs in the controller scope's context.
        withContext(scope.coroutineContext) {
            removeAssetFromDisk(videoInfo.url)
            assetCache.remove(urlKey(videoInfo.url))
            writeAssetsToDisk()
        }
    }
}
