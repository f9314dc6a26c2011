/*
 * Models remote configuration payloads parsed from org.json objects: a promoted item (title, url,
 * channel, image, package name, version code), a fetch snapshot that can be written back to JSON,
 * and sampling statistics. Each parser reads keys produced by StringDecryptor and uses the lenient
 * opt* getters, so a missing or mistyped key leaves a default instead of throwing.
 */
package com.milavia.report.sdk;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.json.JSONObject;

public class ConfigItem {

    public String url;
    public String title;
    public String description;
    public String channel;
    public String imageUrl;
    public String packageName;
    public int versionCode;

    /**
     * Missing string keys come back as empty strings from optString, and a missing version code
     * becomes 0, so the result is never null and the fields are never null.
     */
    public static ConfigItem fromJson(JSONObject json) {
        ConfigItem configItem = new ConfigItem();
        configItem.title = json.optString(StringDecryptor.decrypt("", ""));
        configItem.url = json.optString(StringDecryptor.decrypt("", ""));
        configItem.channel = json.optString(StringDecryptor.decrypt("", ""));
        configItem.description = json.optString(StringDecryptor.decrypt("", ""));
        configItem.imageUrl = json.optString(StringDecryptor.decrypt("", ""));
        configItem.packageName = json.optString(StringDecryptor.decrypt("", ""));
        configItem.versionCode = json.optInt(StringDecryptor.decrypt("", ""), 0);
        return configItem;
    }

    public boolean isValid() {
        // True when either channel or packageName matches its decrypted constant. The constant is
        // the receiver of equals, so the check stays false rather than failing if a field was set
        // to null after parsing.
        return StringDecryptor.decrypt("", "").equals(channel) || StringDecryptor.decrypt("", "").equals(packageName);
    }

    /** When the remote config was last fetched, and how many fetches it allows. */
    public static class Snapshot {
        public int maxFetchCount;
        public long lastFetchTime;

        /**
         * Reads the same two keys that toJson writes, so a stored snapshot can be parsed back;
         * absent keys give 0 for both the count and the time.
         */
        public static Snapshot fromJson(JSONObject json) {
            Snapshot snapshot = new Snapshot();
            snapshot.maxFetchCount = json.optInt(StringDecryptor.decrypt("", ""), 0);
            snapshot.lastFetchTime = json.optLong(StringDecryptor.decrypt("", ""), 0);
            return snapshot;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            // JSONException is swallowed, so on failure the caller gets whatever fields were put
            // before the error instead of an exception.
            try {
                json.put(StringDecryptor.decrypt("", ""), maxFetchCount);
                json.put(StringDecryptor.decrypt("", ""), lastFetchTime);
            } catch (org.json.JSONException ignored) {
            }
            return json;
        }
    }

    public static class SampleStats {
        public double rate;
        public int minCount;
        public int maxCount;
        public long intervalMillis;

        /**
         * Every numeric field defaults to 0 when its key is missing, so a rate of 0 and an
         * interval of 0 stand for both "unset" and an explicit zero.
         */
        public static SampleStats fromJson(JSONObject json) {
            SampleStats sampleStats = new SampleStats();
            sampleStats.rate = json.optDouble(StringDecryptor.decrypt("", ""), 0);
            sampleStats.minCount = json.optInt(StringDecryptor.decrypt("", ""), 0);
            sampleStats.maxCount = json.optInt(StringDecryptor.decrypt("", ""), 0);
            sampleStats.intervalMillis = json.optLong(StringDecryptor.decrypt("", ""), 0);
            return sampleStats;
        }
    }
}
