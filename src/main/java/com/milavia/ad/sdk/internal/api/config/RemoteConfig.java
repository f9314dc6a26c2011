/*
 * Holds a named configuration with a token and an immutable set of entries, built either from a
 * JSON object or from a binary stream and written back to a stream by write. The JSON path
 * normalises values as it reads them and makes every entry version 2. The stream path reads each
 * entry in a layout chosen by a version number read before it. Each ConfigEntry keeps a reference
 * to the config that built it, and equality is by value, so duplicate entries collapse inside the
 * set.
 */
package com.milavia.ad.sdk.internal.api.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.internal.api.utils.MathUtils;
import com.torvifen.VersionedObject;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig extends VersionedObject {

    @NonNull
    public final String name;

    @NonNull
    public final String token;

    @NonNull
    public final Set<ConfigEntry> entries;

    /**
     * Stream constructor: i is this config's own version, passed to VersionedObject, and does not
     * change which fields are read. The read order must mirror write: name, token, entry count,
     * then the entries.
     */
    public RemoteConfig(int i, @NonNull ObjectInput objectInput) throws IOException {
        super(i);
        this.name = objectInput.readUTF();
        this.token = objectInput.readUTF();
        int readInt = objectInput.readInt();
        HashSet hashSet = new HashSet();
        for (int i2 = 0; i2 < readInt; i2++) {
            // Each entry is preceded by its own version int, read first so ConfigEntry can pick
            // its layout. An entry equal to one already added is dropped by the HashSet, so the
            // set can end up smaller than the count read.
            hashSet.add(new ConfigEntry(objectInput.readInt(), objectInput, this));
        }
        this.entries = Collections.unmodifiableSet(hashSet);
    }

    /**
     * JSON constructor: name, token and the entry array are required, so a missing or mistyped key
     * throws JSONException and no config is built.
     */
    public RemoteConfig(@NonNull JSONObject jSONObject) throws JSONException {
        super(0);
        this.name = jSONObject.getString(StringDecryptor.decrypt("", ""));
        this.token = jSONObject.getString(StringDecryptor.decrypt("", ""));
        HashSet hashSet = new HashSet();
        JSONArray jSONArray = jSONObject.getJSONArray(StringDecryptor.decrypt("", ""));
        for (int i = 0; i < jSONArray.length(); i++) {
            // this is passed before entries is assigned, so an entry must not read parent.entries
            // while it is being constructed.
            hashSet.add(new ConfigEntry(jSONArray.getJSONObject(i), this));
        }
        this.entries = Collections.unmodifiableSet(hashSet);
    }

    @Override
    public void write(@NonNull ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(this.name);
        objectOutput.writeUTF(this.token);
        // The count is the size after de-duplication, so it matches the number of entries that
        // follow.
        objectOutput.writeInt(this.entries.size());
        for (ConfigEntry configEntry : this.entries) {
            configEntry.serialize(objectOutput);
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteConfig.class != obj.getClass()) {
            return false;
        }
        RemoteConfig remoteConfig = (RemoteConfig) obj;
        return Objects.equals(this.name, remoteConfig.name) && Objects.equals(this.token, remoteConfig.token) && Objects.equals(this.entries, remoteConfig.entries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.token, this.entries);
    }

    /**
     * One entry of the config. In a version 0 stream two extra ints follow timeout and are
     * skipped. threshold is present only from version 2 on and is 0.0 otherwise. write always
     * emits the newest layout: no skipped ints, with threshold.
     */
    public static class ConfigEntry extends VersionedObject {

        @NonNull
        public final RemoteConfig parent;
        public final long timestamp;
        public final boolean active;

        @NonNull
        public final String tag;

        @NonNull
        public final String data;
        public final float ratio;

        public final int level;
        public final int interval;
        public final int delay;
        public final int timeout;
        public final double threshold;
        public final boolean muted;

        /**
         * Example: a version 1 entry is read as timestamp, tag, data, level, ratio, interval,
         * delay, timeout, active, muted, leaving threshold at 0.0. A version 0 entry also has two
         * ints between timeout and active that are read and discarded.
         */
        public ConfigEntry(int i, @NonNull ObjectInput objectInput, @NonNull RemoteConfig remoteConfig) throws IOException {
            super(i);
            this.parent = remoteConfig;
            this.timestamp = objectInput.readLong();
            this.tag = objectInput.readUTF();
            this.data = objectInput.readUTF();
            this.level = objectInput.readInt();
            this.ratio = objectInput.readFloat();
            this.interval = objectInput.readInt();
            this.delay = objectInput.readInt();
            this.timeout = objectInput.readInt();
            if (i == 0) {
                objectInput.readInt();
                objectInput.readInt();
            }
            this.active = objectInput.readBoolean();
            this.threshold = i >= 2 ? objectInput.readDouble() : 0.0d;
            this.muted = objectInput.readBoolean();
        }

        /**
         * Always builds a version 2 entry. timestamp, tag, data and level are required keys. The
         * others fall back when absent: ratio 0, muted false, interval 0, delay 0, timeout 30,
         * active false, threshold 0.
         */
        public ConfigEntry(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws JSONException {
            super(2);
            this.parent = remoteConfig;
            this.timestamp = MathUtils.maxLong(jSONObject.getLong(StringDecryptor.decrypt("", "")), 0L);
            this.tag = jSONObject.getString(StringDecryptor.decrypt("", ""));
            this.data = jSONObject.getString(StringDecryptor.decrypt("", ""));
            this.level = jSONObject.getInt(StringDecryptor.decrypt("", ""));
            // The optional double is narrowed to float, then passed to clampFloat with bounds 0
            // and 1.
            this.ratio = MathUtils.clampFloat((float) jSONObject.optDouble(StringDecryptor.decrypt("", ""), 0.0d), 0.0f, 1.0f);
            this.muted = jSONObject.optBoolean(StringDecryptor.decrypt("", ""), false);
            this.interval = MathUtils.maxInt(jSONObject.optInt(StringDecryptor.decrypt("", ""), 0), 0);
            this.delay = MathUtils.maxInt(jSONObject.optInt(StringDecryptor.decrypt("", ""), 0), 0);
            // Defaults to 30 when absent and is passed to maxInt with 30 as its second argument.
            this.timeout = MathUtils.maxInt(jSONObject.optInt(StringDecryptor.decrypt("", ""), 30), 30);
            int optInt = jSONObject.optInt(StringDecryptor.decrypt("", ""), 0);
            // Only 0 and 1 are kept; any other number is first mapped to 0. Example: 1 gives true,
            // while 2 becomes 0 and gives false.
            this.active = (optInt == 0 || optInt == 1 ? optInt : 0) == 1;
            this.threshold = MathUtils.maxDouble(jSONObject.optDouble(StringDecryptor.decrypt("", ""), 0.0d), 0.0d);
        }

        @Override
        public void write(@NonNull ObjectOutput objectOutput) throws IOException {
            objectOutput.writeLong(this.timestamp);
            objectOutput.writeUTF(this.tag);
            objectOutput.writeUTF(this.data);
            objectOutput.writeInt(this.level);
            objectOutput.writeFloat(this.ratio);
            objectOutput.writeInt(this.interval);
            objectOutput.writeInt(this.delay);
            objectOutput.writeInt(this.timeout);
            // This order must match the stream constructor for version 2 and later: active comes
            // before threshold, and muted is last.
            objectOutput.writeBoolean(this.active);
            objectOutput.writeDouble(this.threshold);
            objectOutput.writeBoolean(this.muted);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || ConfigEntry.class != obj.getClass()) {
                return false;
            }
            ConfigEntry configEntry = (ConfigEntry) obj;
            // parent, threshold and muted are not compared, so entries that differ only in those
            // are equal and one is dropped from a config's set. Leaving parent out also stops
            // equals from recursing through the parent's entries.
            return this.timestamp == configEntry.timestamp && this.level == configEntry.level && Float.compare(configEntry.ratio, this.ratio) == 0 && this.interval == configEntry.interval && this.delay == configEntry.delay && this.timeout == configEntry.timeout && this.active == configEntry.active && Objects.equals(this.tag, configEntry.tag) && Objects.equals(this.data, configEntry.data);
        }

        @Override
        public int hashCode() {
            return Objects.hash(Long.valueOf(this.timestamp), this.tag, this.data, Integer.valueOf(this.level), Float.valueOf(this.ratio), Integer.valueOf(this.interval), Integer.valueOf(this.delay), Integer.valueOf(this.timeout), Boolean.valueOf(this.active));
        }

        @NonNull
        @Override
        public String toString() {
            return StringDecryptor.decrypt("", "") + this.timestamp
                    + StringDecryptor.decrypt("", "") + this.tag + ""
                    + StringDecryptor.decrypt("", "") + this.data + ""
                    + StringDecryptor.decrypt("", "") + this.level + ""
                    + StringDecryptor.decrypt("", "") + this.ratio + ""
                    + StringDecryptor.decrypt("", "") + this.interval + ""
                    + StringDecryptor.decrypt("", "") + this.delay + ""
                    + StringDecryptor.decrypt("", "") + this.timeout + ""
                    + StringDecryptor.decrypt("", "")
                    + this.active + "";
        }
    }
}
