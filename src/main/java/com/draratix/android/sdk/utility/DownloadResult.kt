/*
 * Outcome of an asset download into the disk cache.
 */
package com.draratix.android.sdk.utility

sealed class DownloadResult {
    class Success(val filePath: String, val isPlayable: Boolean) : DownloadResult()
    class Failure(val shouldRemoveAsset: Boolean) : DownloadResult()
}
