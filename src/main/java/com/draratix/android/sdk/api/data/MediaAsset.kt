/*
 * A media file of preloaded VAST ads, keyed in the cache by its URL: the ads that use it, where it
 * is cached and how its downloads went.
 */
package com.draratix.android.sdk.api.data

import org.json.JSONArray
import org.json.JSONObject

class MediaAsset(var url: String) {
    val adIds: MutableSet<String> = LinkedHashSet()
    var filePath: String? = null
    var cacheDate: String? = null
    var attemptCount = 0
    var mediaDownloadFailures = 0
    var isReady = false

    /** The asset's file is in the disk cache, the same state as [isReady]. */
    var isCached: Boolean
        get() = isReady
        set(value) {
            isReady = value
        }

    companion object {
        @JvmStatic
        fun toJson(asset: MediaAsset): JSONObject = JSONObject()
            .put("url", asset.url)
            .put("ad_ids", JSONArray(asset.adIds.toList()))
            .put("file_path", asset.filePath)
            .put("cache_date", asset.cacheDate)
            .put("attempt_count", asset.attemptCount)
            .put("media_download_failures", asset.mediaDownloadFailures)
            .put("is_ready", asset.isReady)

        @JvmStatic
        fun fromJson(json: JSONObject): MediaAsset = MediaAsset(json.getString("url")).apply {
            val ids = json.optJSONArray("ad_ids") ?: JSONArray()
            for (i in 0 until ids.length()) adIds.add(ids.getString(i))
            filePath = json.optString("file_path").ifEmpty { null }
            cacheDate = json.optString("cache_date").ifEmpty { null }
            attemptCount = json.optInt("attempt_count")
            mediaDownloadFailures = json.optInt("media_download_failures")
            isReady = json.optBoolean("is_ready")
        }
    }
}
