/*
 * JSON helpers: a string value, or null when the key is missing, null or empty.
 */
package com.draratix.android.sdk.utility

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun optStringOrNull(key: String, json: JSONObject): String? = getStringOrNull(key, json)
}

fun getStringOrNull(key: String, json: JSONObject): String? =
    if (json.isNull(key)) null else json.optString(key).ifEmpty { null }
