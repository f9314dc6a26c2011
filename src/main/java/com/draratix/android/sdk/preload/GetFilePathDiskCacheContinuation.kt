/*
 * Builds the file path where a URL's cached data lives under the app's files directory, and
 * reports whether the disk cache has an open handle. Path lookups run one at a time under a
 * coroutine mutex on the default dispatcher.
 */
package com.draratix.android.sdk.preload

import android.content.Context
import com.draratix.android.sdk.utility.AdDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Helper class for interaction with disklrucache library through concurrency safe coroutine context.
 *
 */
internal class DiskLruCacheHelperImpl {
    private val coroutineMutex = kotlinx.coroutines.sync.Mutex()
    private var diskCache: AdDialog? = null

    suspend fun getFilePathDiskCache(context: Context, url: String): String =
        coroutineMutex.withLock {
            withContext(Dispatchers.Default) {
                getFilePathForDiskCache(context, url)
            }
        }

    suspend fun isInitialized(): Boolean = withContext(Dispatchers.Default) {
        // A missing cache or one whose handle is cleared counts as not initialized
        val closed = diskCache?.let { cache -> synchronized(cache) { cache.handle == null } } ?: true
        !closed
    }

    fun getFilePathForDiskCache(context: Context, url: String): String {
        // The URL is appended unchanged, so with filesDir "/data/files" and url "abc" the result
        // is "/data/files/draratix_cache/abc.0".
        return File(
            context.filesDir.path + File.separator + DISK_CACHE_DIR
        ).toString() + File.separator + url + DISK_CACHE_FILEPATH_INDEX
    }
}
