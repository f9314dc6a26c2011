/*
 * Keeps a remote configuration string in MmkvStore under a key derived from the region, and reads
 * it back either as one field or as a whole JSONObject. All three methods derive the key the same
 * way: lowercase the region, swap one particular region value for a replacement from
 * StringDecryptor, then append a fixed suffix.
 */
package talrinex

import org.json.JSONObject
import com.elrovik.animalcrushmatch.StringDecryptor
import melvovel.MmkvStore

object ConfigCache {
    fun store(remote: String, region: String) {
        val rawKey = region.lowercase()
        // This derivation must stay identical in load and loadJson, or store writes to a key that
        // the reads never find.
        val regionKey = if (rawKey == StringDecryptor.decrypt("", "")) {
            StringDecryptor.decrypt("", "")
        } else {
            rawKey
        }
        MmkvStore.putValue(regionKey + StringDecryptor.decrypt("", ""), remote)
    }

    fun load(region: String, key: String): String? {
        val rawKey = region.lowercase()
        val regionKey =
            if (rawKey == StringDecryptor.decrypt("", "")) StringDecryptor.decrypt("", "") else rawKey
        val cached = MmkvStore.getStringOrEmpty(regionKey + StringDecryptor.decrypt("", ""))
        // A stored value that is not valid JSON is swallowed and reported as null, the same as a
        // missing entry, while a missing field in valid JSON gives the empty string from
        // optString.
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
            if (rawKey == StringDecryptor.decrypt("", "")) StringDecryptor.decrypt("", "") else rawKey
        val cached = MmkvStore.getStringOrEmpty(regionKey + StringDecryptor.decrypt("", ""))
        if (!cached.isNullOrEmpty()) {
            try {
                return JSONObject(cached)
            } catch (e: Exception) {
            }
        }
        return null
    }
}
