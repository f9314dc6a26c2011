/*
 * Extends DefaultReporter so that each event is first forwarded as before. When the callback is an
 * EventSink, the event is then also delivered to its matching onLoad, onShow, onClick or onReward
 * with values read from the extra map. Missing or empty strings become empty strings and missing
 * or unparsable numbers become 0, so the extracted values are never null. Because EventSink makes
 * the basic callbacks final no-ops, an EventSink gets events only through the second step and any
 * other callback only through the first.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.util.Map;

/**
 * 将事件及附加信息转发给 EventSink 的上报实现
 */
public class ExtendedReporter extends DefaultReporter {


    @Override
    public void reportLoad(@NonNull AdCallback callback, @NonNull String positionId, boolean isCache,
                           @NonNull String providerName, int loadAdType, @NonNull String loadState,
                           @NonNull Map<String, String> extra) {
        // The super call runs for every callback type; the EventSink branch adds to it rather than
        // replacing it.
        super.reportLoad(callback, positionId, isCache, providerName, loadAdType, loadState, extra);
        if (callback instanceof EventSink) {
            String cpm = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            String loadEid = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            EventSink eventSink = (EventSink) callback;
            eventSink.onLoad(positionId, providerName, loadState, cpm, loadEid);
        }
    }

    @Override
    public void reportShow(@NonNull AdCallback callback, @NonNull String positionId,
                           @NonNull String showScene, @NonNull String providerName,
                           @NonNull Map<String, String> extra) {
        super.reportShow(callback, positionId, showScene, providerName, extra);
        if (callback instanceof EventSink) {
            String showCid = "";
            // Reads extra directly instead of through getOrEmpty. A missing key or a null map
            // leaves showCid as the empty string.
            if (extra != null) {
                if (extra.get(StringDecryptor.decrypt("", "")) != null) {
                    showCid = extra.get(StringDecryptor.decrypt("", ""));
                }
            }
            EventSink eventSink = (EventSink) callback;
            eventSink.onShow(positionId, showScene, providerName, showCid);
        }
    }

    @Override
    public void reportClick(@NonNull AdCallback callback, @NonNull String positionId,
                            @NonNull String showScene, @NonNull String providerName,
                            @NonNull Map<String, String> extra) {
        super.reportClick(callback, positionId, showScene, providerName, extra);
        if (callback instanceof EventSink) {
            String cpm = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            String showEid = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            EventSink eventSink = (EventSink) callback;
            eventSink.onClick(positionId, showScene, providerName,
                    getDoubleOr(StringDecryptor.decrypt("", ""), extra, 0), cpm, showEid);
        }
    }

    @Override
    public void reportReward(@NonNull AdCallback callback, @NonNull String positionId,
                             @NonNull String showScene, @NonNull String providerName, @Nullable RipInfo ripInfo, @NonNull Map<String, String> extra) {
        super.reportReward(callback, positionId, showScene, providerName, ripInfo, extra);
        if (callback instanceof EventSink) {
            String cpm = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            String showEid = getOrEmpty(StringDecryptor.decrypt("", ""), extra);
            EventSink eventSink = (EventSink) callback;
            eventSink.onReward(positionId, showScene, providerName,
                    getDoubleOr(StringDecryptor.decrypt("", ""), extra, 0), cpm, showEid);
        }
    }

    /**
     * Returns defaultValue when the map is null, when the key is missing or empty, or when parsing
     * throws. Example: "2.5" gives 2.5 and "abc" gives defaultValue. Double.parseDouble also
     * accepts forms such as "1e3".
     */
    public final double getDoubleOr(String key, Map<String, String> map, double defaultValue) {
        if (map == null || TextUtils.isEmpty(map.get(key))) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(map.get(key));
        } catch (Exception ignore) {
            return defaultValue;
        }
    }

    /**
     * A null map, a missing key and an empty value all return the empty string, so the result is
     * never null.
     */
    public final String getOrEmpty(String key, Map<String, String> map) {
        if (map == null || TextUtils.isEmpty(map.get(key))) {
            return "";
        } else {
            return map.get(key);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
