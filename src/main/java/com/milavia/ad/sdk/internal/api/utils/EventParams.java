/*
 * Builds the flat key/value map for one ad event. It holds timing and record fields, the
 * reporter's provider, category and name, the tag and a 1/0 success flag, followed by caller
 * extras and then pairs the reporter supplies for the target and tag.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.util.Pair;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.internal.api.Record;

import java.util.HashMap;
import java.util.List;

public class EventParams extends HashMap<String, Object> {
    public final AdEventReporter ripper;
    public final String tag;
    /**
     * Alternating key and value entries; each key becomes a string through toString.
     */
    public final Object[] extras;
    public final Object target;

    public EventParams(AdEventReporter ripper, long time, Record r, String tag, boolean successful, Object[] extras, Object target) {
        this.ripper = ripper;
        this.tag = tag;
        this.extras = extras;
        this.target = target;

        put(StringDecryptor.decrypt("", ""), time);
        put(StringDecryptor.decrypt("", ""), r.createdAt);
        put(StringDecryptor.decrypt("", ""), r.key);
        put(StringDecryptor.decrypt("", ""), r.priority);
        put(StringDecryptor.decrypt("", ""), AdEventReporter.getProvider(ripper));
        put(StringDecryptor.decrypt("", ""), AdEventReporter.getCategory(ripper));
        put(StringDecryptor.decrypt("", ""), AdEventReporter.getName(ripper));
        put(StringDecryptor.decrypt("", ""), this.tag);
        // Stored as the number 1 or 0 rather than a boolean.
        put(StringDecryptor.decrypt("", ""), successful ? 1 : 0);

        if (this.extras != null && this.extras.length > 0) {
            // Example: {"a", 1, "b", 2} adds a=1 and b=2, while a length of 3 throws before any
            // extra is added.
            if (this.extras.length % 2 != 0) {
                throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
            }

            for (int i = 0; i < this.extras.length; i += 2) {
                put(this.extras[i].toString(), this.extras[i + 1]);
            }
        }
        // Added last, so a pair whose key matches a fixed or extra entry replaces it; a null list
        // adds nothing.
        List<Pair<String, Object>> extraParams = this.ripper.getExtraParams(this.target, this.tag);
        if (null != extraParams) {
            for (Pair<String, Object> pair : extraParams) {
                put(pair.first, pair.second);
            }
        }
    }
}
