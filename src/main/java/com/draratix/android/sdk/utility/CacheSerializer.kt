/*
 * Saves, loads and deletes one cache journal in the app's files.
 */
package com.draratix.android.sdk.utility

import android.content.Context

interface CacheSerializer {
    fun save(context: Context, data: String): Boolean
    fun load(context: Context): String?
    fun delete(context: Context): Boolean
}
