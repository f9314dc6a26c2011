/*
 * Downloads an asset over HTTP straight into the disk cache under its URL key. A video counts as
 * playable when its cached file is not empty.
 */
package com.draratix.android.sdk.utility

import android.content.Context
import com.draratix.android.sdk.analytics.ClientErrorController
import com.draratix.android.sdk.network.NetworkController
import com.draratix.android.sdk.preload.DiskLruCacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

class AssetDownloader(
    private val appContext: Context,
    private val clientErrorController: ClientErrorController,
    private val networkController: NetworkController,
    private val diskLruCacheHelper: DiskLruCacheHelper,
    private val scope: CoroutineScope
) {
    /** Puts the body of the URL into the disk cache; false when the request or the write fails. */
    suspend fun downloadToCache(url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                if (connection.responseCode !in 200..299) {
                    DraraTixLog.e("Download of $url failed with HTTP ${connection.responseCode}")
                    false
                } else {
                    diskLruCacheHelper.putToDiskCache(urlKey(url), connection.inputStream)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            DraraTixLog.e("Download of $url failed: ${e.message}")
            false
        }
    }

    suspend fun downloadVideo(url: String): DownloadResult {
        if (!downloadToCache(url)) {
            return DownloadResult.Failure(shouldRemoveAsset = diskLruCacheHelper.containsKeyDiskCache(urlKey(url)))
        }
        val key = urlKey(url)
        val filePath = diskLruCacheHelper.getFromDiskCache(appContext, key)
        return DownloadResult.Success(filePath, filePath.isNotEmpty() && diskLruCacheHelper.getLength(key) > 0)
    }

    companion object {
        const val TIMEOUT_MS = 15000
    }
}
