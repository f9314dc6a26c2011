/*
 * State of one preloaded VAST ad: its tag URL and parse history, the parsed VAST as JSON and the
 * URL of its media asset, looked up in the cache that holds it.
 */
package com.draratix.android.sdk.api.data

import com.draratix.android.sdk.preload.PreloadCache
import com.draratix.android.sdk.utility.JsonUtils
import org.json.JSONObject

class VastOffer(var id: String, val assetCache: PreloadCache) {
    var url: String? = null
    var lastParseDate: String? = null
    var tagParseFailures = 0
    var tagDownloadFailures = 0
    var vastJSONString: String? = null
    var mediaAssetURL: String? = null

    val assetUrl: String?
        get() = mediaAssetURL

    /** The ad's id and whether its media asset is cached, as the JS side reads them. */
    fun getParameters(): JSONObject = JSONObject()
        .put("identifier", id)
        .put("cached", assetCache.findAssetByAdId(id)?.isCached ?: false)

    fun toJson(): JSONObject = JSONObject()
        .put("identifier", id)
        .put("url", url)
        .put("last_parse_date", lastParseDate)
        .put("tag_parse_failures", tagParseFailures)
        .put("tag_download_failures", tagDownloadFailures)
        .put("vastJSONString", vastJSONString)
        .put("mediaAssetURL", mediaAssetURL)
        .put("media_download_failures", assetCache.findAssetByAdId(id)?.mediaDownloadFailures ?: 0)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject, cache: PreloadCache): VastOffer = VastOffer(json.getString("identifier"), cache).apply {
            url = JsonUtils.optStringOrNull("url", json)
            lastParseDate = JsonUtils.optStringOrNull("last_parse_date", json)
            tagParseFailures = json.optInt("tag_parse_failures")
            tagDownloadFailures = json.optInt("tag_download_failures")
            vastJSONString = JsonUtils.optStringOrNull("vastJSONString", json)
            mediaAssetURL = JsonUtils.optStringOrNull("mediaAssetURL", json)
        }
    }
}
