/*
 * Maps an asset URL to its cache key and returns the on-disk file path when the disk cache holds
 * that key, or null otherwise.
 */
package com.draratix.android.sdk.preload

import android.content.Context

import com.draratix.android.sdk.utility.urlKey

/**
 * Retrieves the file path from disk for an asset
 * @param url The asset's URL
 * @param appContext The Android [Context].
 */
internal suspend fun CacheController.retrieveAssetFilePath(
    url: String,
    appContext: Context
): String? {
    val key = urlKey(url)

    return try {
        // Checking containment first means an uncached key returns null without calling
        // getFilePath.
        if (diskLruCacheHelper.containsKeyDiskCache(key)) {
            diskLruCacheHelper.getFromDiskCache(appContext, key)
        } else {
            null
        }
    } catch (e: Exception) {
        /**
         * Any failure while looking up the asset on disk yields null.
         */
        null
    }
}
