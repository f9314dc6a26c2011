/*
 * Access to the SDK's disk LRU cache through suspend calls.
 */
package com.draratix.android.sdk.preload

import android.content.Context
import java.io.InputStream

interface DiskLruCacheHelper {
    val size: Long
    suspend fun initialize()
    suspend fun getFromDiskCache(context: Context, key: String): String
    suspend fun putToDiskCache(key: String, stream: InputStream): Boolean
    suspend fun removeFromDiskCache(key: String): Boolean
    suspend fun containsKeyDiskCache(key: String): Boolean
    suspend fun clearAllCache(): Boolean
    suspend fun getLength(key: String): Long
    fun close()
}
