/*
 * Downloads the video of an asset that is not ready yet on the IO dispatcher, then updates the
 * asset from the result in the controller's scope context. Failures raise the retry count and may
 * delete the file. Playable successes record the path, a UTC cache date and readiness. Unplayable
 * files are deleted and counted as another attempt. Each outcome is saved through
 * writeAssetsToDisk or commitAsset.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.api.data.MediaAsset
import com.draratix.android.sdk.utility.DownloadResult
import com.draratix.android.sdk.utility.DraraTixLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the video of an asset that is not ready yet and records the outcome in the cache.
 * @param videoInfo the asset to download
 */
internal suspend fun CacheController.startVideoDownload(videoInfo: MediaAsset) {
    // Assets that are already ready are never downloaded again.
    if (videoInfo.isReady) {
        return
    }

    // The download runs on Dispatchers.IO, and the state changes below wait until it finishes.
    val downloadResult = withContext(Dispatchers.IO) {
        assetDownloader.downloadVideo(videoInfo.url)
    }
    withContext(scope.coroutineContext) {

        try {
            when (downloadResult) {
                is DownloadResult.Failure -> {
                    DraraTixLog.w("Error caching video for url: ${videoInfo.url}")
                    videoInfo.attemptCount++
                    if (downloadResult.shouldRemoveAsset) {
                        removeAssetFromDisk(videoInfo.url)
                        writeAssetsToDisk()
                    }
                    // For example, a count of 2 becomes 3 on this failure, which triggers a save.
                    if (videoInfo.attemptCount > 2) {
                        writeAssetsToDisk()
                    }
                }
                is DownloadResult.Success -> {
                    if (downloadResult.isPlayable) {
                        DraraTixLog.d("Video successfully cached for url: ${videoInfo.url}")
                        videoInfo.filePath = downloadResult.filePath
                        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                        df.timeZone = TimeZone.getTimeZone("UTC")
                        videoInfo.cacheDate = df.format(Date())
                        // A success resets the retry count.
                        videoInfo.attemptCount = 0
                        videoInfo.isReady = true
                        commitAsset(videoInfo.url, videoInfo)
                    } else {
                        DraraTixLog.d("Video is not playable for url: ${videoInfo.url}")
                        removeAssetFromDisk(videoInfo.url)
                        videoInfo.attemptCount++
                        commitAsset(videoInfo.url, videoInfo)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught and logged; other exceptions propagate.
            DraraTixLog.e("Exception while putting video to disk", e)
        }
    }
}
