/*
 * Builds an item from JSON with optString, optInt and optLong, so missing keys give empty strings
 * and zero values instead of throwing.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class ReportItem {
    public String name;
    public String value;
    public int count;
    public long timestamp;

    public static ReportItem fromJson(JSONObject json) {
        ReportItem item = new ReportItem();
        item.name = json.optString(StringDecryptor.decrypt("", ""));
        item.value = json.optString(StringDecryptor.decrypt("", ""));
        item.count = json.optInt(StringDecryptor.decrypt("", ""), 0);
        item.timestamp = json.optLong(StringDecryptor.decrypt("", ""), 0);
        return item;
    }
}
