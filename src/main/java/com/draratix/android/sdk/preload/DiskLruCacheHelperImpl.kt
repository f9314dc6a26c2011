/*
 * Wraps a disk-backed file cache, opened under the app's files directory, behind suspend functions
 * that take one shared Mutex and then run on Dispatchers.IO, so reads, writes, removals and clears
 * do not overlap. initialize must run first to open the cache. Until it succeeds, operations
 * return false, an empty string or 0. putToDiskCache streams bytes into an editor and then commits
 * or drops the edit. The lookups read through snapshots that they close after use, and
 * clearAllCache empties the directory and reopens the cache through initialize.
 */
package com.draratix.android.sdk.preload

import android.content.Context
import com.draratix.android.sdk.utility.AdDialog
import com.draratix.android.sdk.utility.FileUtils
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A Helper class for getting and saving information to the DiskCacheLru
 */
class DiskLruCacheHelperImpl(private val context: Context) : DiskLruCacheHelper {

    /**
     * Null until initialize succeeds, and set back to null when opening fails. Every operation
     * treats null or closed as not ready.
     */
    private var diskCache: AdDialog? = null

    /**
     * Guards the lookup, write, remove, clear and length operations; initialize, close and size do
     * not take it.
     */
    private val mutex = Mutex()

    /**
     * Returns true only when the cache exists and is open, and logs an error otherwise. Callers
     * use it as the gate before touching diskCache.
     */
    private fun IsInitializedLambda(diskLruCacheHelperImpl: DiskLruCacheHelperImpl): Boolean {
        val diskLRUCacheInstance = diskLruCacheHelperImpl.diskCache
        if (diskLRUCacheInstance == null || diskLRUCacheInstance.isClosed()) {
            DraraTixLog.e("DiskLRUCache is not initialized")
            return false
        }
        return true
    }

    /**
     * Returns the path of the entry's file at index 0 and closes the snapshot once the path is
     * read. It returns an empty string when the cache is null, the key is absent or the lookup
     * throws.
     */
    private fun FilePathDiskCacheLambda(helperImpl: DiskLruCacheHelperImpl, context: Context, key: String): String {
        val snapshot: AdDialog.Snapshot?
        try {
            snapshot = helperImpl.diskCache?.get(key)
        } catch (e: Exception) {
            DraraTixLog.e("Unable to fetch from DiskLruCache with exception: ${e.message}")
            return ""
        }

        if (snapshot != null) {
            val filePath = snapshot.getFilePath(0)
            snapshot.close()
            return filePath
        }
        return ""
    }

    /**
     * Reads the size under the cache's own monitor, the same lock clearAllCache trims under. The
     * value is 0 when no cache is open.
     */
    override val size: Long
        get() = diskCache?.let { cache -> synchronized(cache) { cache.size } } ?: 0L

    /**
     * An empty result stands for both a miss and a failed lookup, so callers cannot tell these
     * apart.
     */
    override suspend fun getFromDiskCache(context: Context, key: String): String {
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                FilePathDiskCacheLambda(this@DiskLruCacheHelperImpl, context, key)
            }
        }
    }

    /**
     * The stream is closed on every path: directly when the cache is not ready, otherwise by use.
     * The result is true only when copying reached the end of the stream while the coroutine
     * stayed active and the commit raised no errors.
     */
    override suspend fun putToDiskCache(key: String, stream: InputStream): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) io@{
                if (!withContext(Dispatchers.IO) { IsInitializedLambda(this@DiskLruCacheHelperImpl) }) {
                    stream.close()
                    return@io false
                }
                stream.use {
                    val cache = diskCache
                    var editor: AdDialog.Editor? = null
                    var success = false
                    try {
                        editor = cache?.edit(key)
                        // A null editor returns false before anything is written.
                        if (editor == null) {
                            return@io false
                        }
                        // This check runs after each read, so a cancelled coroutine stops copying
                        // at the next 8192-byte chunk and the block then yields false.
                        val shouldCancel = { !isActive }
                        BufferedOutputStream(editor.newOutputStream()).use { out ->
                            // Copy until the end of the stream or until the coroutine is cancelled
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = stream.read(buffer)
                                // read returns -1 at end of stream, which ends the copy normally.
                                if (read < 0 || shouldCancel()) {
                                    break
                                }
                                out.write(buffer, 0, read)
                            }
                            // This is the block's value: true if copying finished without
                            // cancellation.
                            isActive
                        }.also { success = it }
                    } catch (e: Exception) {
                        DraraTixLog.e("Unable to finish writing to DiskLruCache with exception: ${e.message}")
                        false
                    } finally {
                        // Runs after every outcome above, including exceptions thrown while
                        // copying.
                        try {
                            // Commit the edit; an edit with write errors is dropped from the cache
                            if (editor != null && cache != null) {
                                // hasErrors marks an edit whose writes failed. Such an edit is
                                // completed as unsuccessful and its key removed, so a partly
                                // written file is not kept under this key.
                                if (editor.hasErrors) {
                                    AdDialog.completeEdit(cache, editor, false)
                                    cache.remove(editor.entry.key)
                                } else {
                                    AdDialog.completeEdit(cache, editor, success)
                                }
                            }
                            if (editor != null && editor.hasErrors) {
                                DraraTixLog.e("There was an error during writing to the disk. key: $key")
                                // A return inside finally replaces whatever value the try block
                                // produced, so a copy that yielded true still ends as false here.
                                return@io false
                            }
                        } catch (e: Exception) {
                            // If committing throws, the edit is aborted, any IOException from
                            // abort is ignored, and the method returns false.
                            DraraTixLog.e("Unable to put to DiskLruCache with exception: ${e.message}")
                            try {
                                editor?.abort()
                            } catch (ignored: IOException) {
                            }
                            return@io false
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the cache at filesDir/draratix_cache; on IOException diskCache becomes null. It does not
     * take the mutex, so clearAllCache can call it while holding the lock, since Mutex is not
     * reentrant.
     */
    override suspend fun initialize() {
        withContext(Dispatchers.IO) {
            val cacheDirectory = File(context.filesDir.path + File.separator + "draratix_cache")
            diskCache = try {
                AdDialog.open(cacheDirectory)
            } catch (exception: IOException) {
                DraraTixLog.e("Unable to create DiskLruCache", exception)
                null
            }
            diskCache?.let {
                DraraTixLog.d("DiskLRUCache created successfully")
            }
        }
    }

    /**
     * Returns the cache's own remove result for the key, or false when the cache is not ready or
     * throws IOException.
     */
    override suspend fun removeFromDiskCache(key: String): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) io@{
                if (!withContext(Dispatchers.IO) { IsInitializedLambda(this@DiskLruCacheHelperImpl) }) {
                    return@io false
                }
                try {
                    diskCache?.remove(key) ?: false
                } catch (exception: IOException) {
                    DraraTixLog.e("Exception removing $key from disk cache", exception)
                    false
                }
            }
        }
    }

    /**
     * Opens a snapshot only to test whether the key is present, then closes it at once.
     */
    override suspend fun containsKeyDiskCache(key: String): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) io@{
                if (!withContext(Dispatchers.IO) { IsInitializedLambda(this@DiskLruCacheHelperImpl) }) {
                    return@io false
                }
                val snapshot = try {
                    diskCache?.get(key)
                } catch (e: Exception) {
                    DraraTixLog.e("Failed to get from DiskLruCache: ${e.message}")
                    return@io false
                }
                val containsKey = snapshot != null
                snapshot?.close()
                containsKey
            }
        }
    }

    /**
     * Closes without taking the mutex. Afterwards the ready check fails until initialize runs
     * again.
     */
    @Throws(IOException::class)
    override fun close() {
        diskCache?.close()
    }

    /**
     * When the cache is not ready, this tries to reopen it but still returns false.
     */
    override suspend fun clearAllCache(): Boolean {
        return mutex.withLock {
            withContext(Dispatchers.IO) io@{
                if (!withContext(Dispatchers.IO) { IsInitializedLambda(this@DiskLruCacheHelperImpl) }) {
                    initialize()
                    return@io false
                }
                try {
                    diskCache?.let { cache ->
                        // Trim the cache to its size limit and flush the journal
                        synchronized(cache) {
                            val journalWriter = cache.journalWriter ?: throw IllegalStateException("cache is closed")
                            if (cache.initialized) {
                                while (cache.size > cache.maxSize) {
                                    cache.remove(cache.lruEntries.entries.iterator().next().key)
                                }
                            }
                            journalWriter.flush()
                        }
                    }
                    // Closes the cache before deleting everything in its directory, so initialize
                    // below reopens an empty cache.
                    diskCache?.let { cache ->
                        cache.close()
                        FileUtils.deleteContents(cache.directory)
                    }
                    diskCache?.close()
                    DraraTixLog.d("DiskLRUCache cleared")

                    // Reopening here, and in the IOException handler, leaves the helper usable
                    // after a clear.
                    initialize()
                    true
                } catch (exception: IOException) {
                    DraraTixLog.e("Exception clearing DiskLruCache", exception)
                    initialize()
                    false
                }
            }
        }
    }

    /**
     * Returns the byte length of the entry's file at index 0. It is 0 when the cache is not ready,
     * the key is absent or the lookup fails, and use closes the snapshot.
     */
    override suspend fun getLength(key: String): Long {
        return mutex.withLock {
            withContext(Dispatchers.IO) io@{
                if (!withContext(Dispatchers.IO) { IsInitializedLambda(this@DiskLruCacheHelperImpl) }) {
                    return@io 0L
                }
                var snapshot: AdDialog.Snapshot? = null
                try {
                    snapshot = diskCache?.get(key)
                } catch (exception: Exception) {
                    DraraTixLog.e("Failed to get key, $key, from DiskLruCache", exception)
                }
                snapshot?.use {
                    it.lengths[0]
                } ?: 0L
            }
        }
    }
}
