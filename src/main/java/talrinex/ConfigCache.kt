package talrinex

import org.json.JSONObject
import codec.StringDecoder
import melvovel.MmkvStore

object ConfigCache {
    fun store(remote: String, region: String) {
        val rawKey = region.lowercase()
        val regionKey = if (rawKey == StringDecoder.decode("", "")) {
            StringDecoder.decode("", "")
        } else {
            rawKey
        }
        MmkvStore.putValue(regionKey + StringDecoder.decode("", ""), remote)
    }

    fun load(region: String, key: String): String? {
        val rawKey = region.lowercase()
        val regionKey =
            if (rawKey == StringDecoder.decode("", "")) StringDecoder.decode("", "") else rawKey
        val cached = MmkvStore.getStringOrEmpty(regionKey + StringDecoder.decode("", ""))
        if (!cached.isNullOrEmpty()) {
            try {
                return JSONObject(cached).optString(key)
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun loadJson(region: String): JSONObject? {
        val rawKey = region.lowercase()
        val regionKey =
            if (rawKey == StringDecoder.decode("", "")) StringDecoder.decode("", "") else rawKey
        val cached = MmkvStore.getStringOrEmpty(regionKey + StringDecoder.decode("", ""))
        if (!cached.isNullOrEmpty()) {
            try {
                return JSONObject(cached)
            } catch (e: Exception) {
            }
        }
        return null
    }
}
