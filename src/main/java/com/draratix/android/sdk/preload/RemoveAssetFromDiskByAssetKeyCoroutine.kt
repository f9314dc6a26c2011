/*
 * Deletes one asset from the disk LRU cache by its key, logs the attempt and reports a
 * cache-journal client error when removal fails.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog

/**
 * Removes an Asset from disk
 * @param assetKey asset key to remove
 */
internal suspend fun CacheController.removeAssetFromDiskByAssetKey(assetKey: String) {
    DraraTixLog.d("Removing asset from disk with key: $assetKey")
    // A false result from removeAsset is treated as failure.
    if (!diskLruCacheHelper.removeFromDiskCache(assetKey)) {
        val errorMessage = "There was an error removing the asset with assetKey: $assetKey"
        DraraTixLog.e(errorMessage)
        clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
    }
}
