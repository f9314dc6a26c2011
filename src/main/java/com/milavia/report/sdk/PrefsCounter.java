/*
 * Keeps nested event counters in SharedPreferences, one string per group key, stored as JSON of
 * the form {eventKey: {appendKey: count}}. loadCounts parses that string into nested maps.
 * incrementCount loads it, adds one to a single count and writes the whole structure back.
 * EventReporter reads two of these groups and attaches them to each uploaded event.
 */
package com.milavia.report.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsCounter {
    public static final PrefsCounter INSTANCE = new PrefsCounter();

    /**
     * Returns null if the key is missing or empty, or if the text is not a JSON object. A group
     * whose value is not an object becomes an empty map, and a non-numeric count becomes 0 through
     * optInt.
     */
    public Map<String, Map<String, Integer>> loadCounts(String key) {
        Map<String, Map<String, Integer>> counts = null;
        String data = ReportPrefs.store.preferences.getString(key, null);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                counts = new HashMap<>(); // 组内 key -> 子组（key→count）
                for (Iterator<String> groupKeys = root.keys(); groupKeys.hasNext(); ) {
                    String group = groupKeys.next();
                    Map<String, Integer> map = new HashMap<>();
                    JSONObject counter = root.optJSONObject(group);
                    if (counter != null) {
                        for (Iterator<String> keys = counter.keys(); keys.hasNext(); ) {
                            String k = keys.next();
                            map.put(k, counter.optInt(k));
                        }
                    }
                    counts.put(group, map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return counts;
    }

    /**
     * 记录统计数据.
     *
     * @param groupKey  分组key.
     * @param eventKey  分组下属事件key.
     * @param appendKey 下属事件附加key.
     */
    public void incrementCount(String groupKey, String eventKey, String appendKey) {
        // Read, modify, write. With {"e":{"a":1}} stored, incrementCount(g, "e", "a") stores
        // {"e":{"a":2}}; calling it with "b" instead adds "b":1.
        Map<String, Map<String, Integer>> data = loadCounts(groupKey);
        if (data == null) {
            data = new HashMap<>();
        }
        Map<String, Integer> map = data.get(eventKey);
        if (map == null) {
            map = new HashMap<>();
            data.put(eventKey, map);
        }
        Integer count = map.get(appendKey);
        if (count == null) {
            map.put(appendKey, 1);
        } else {
            map.put(appendKey, count + 1);
        }
        // 将data转换为JSON并存储回SharedPreferences
        // 使用一个临时的JSONObject来转换
        String result = null;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Map<String, Integer>> entry : data.entrySet()) {
                Map<String, Integer> value = entry.getValue();
                JSONObject nestedJson = new JSONObject();
                for (Map.Entry<String, Integer> nestedEntry : value.entrySet()) {
                    nestedJson.put(nestedEntry.getKey(), nestedEntry.getValue());
                }
                json.put(entry.getKey(), nestedJson);
            }
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes asynchronously. If serialization failed, result is null, and putString with
        // null removes the key.
        ReportPrefs.store.preferences.edit().putString(groupKey, result).apply();
    }
}
