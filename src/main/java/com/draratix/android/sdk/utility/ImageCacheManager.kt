/*
 * Warms the disk cache with the images an ad will show.
 */
package com.draratix.android.sdk.utility

class ImageCacheManager(private val assetDownloader: AssetDownloader) {
    suspend fun cacheImage(url: String): Boolean = assetDownloader.downloadToCache(url)
}
