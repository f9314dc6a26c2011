/*
 * Cache key of an asset URL: the MD5 of the URL in hex, a valid file name for the disk cache.
 */
package com.draratix.android.sdk.utility

import java.security.MessageDigest

fun urlKey(url: String): String =
    MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
