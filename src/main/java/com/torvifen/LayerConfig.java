/*
 * Models one slot's layered ad setup: a slot id, a wait time, a timeout, weighted groups of
 * weighted ad units, and a version. As in SlotConfig, each level is built either from JSON or from
 * an ObjectInput stream, and write mirrors the stream read order. Unit ids are looked up in a
 * shared RemoteConfig map, and each unit keeps a link to its group. Groups are deduplicated
 * through a HashSet and then ordered by descending group weight. Groups take part in hashing and
 * equality by weight and units, so whole configs compare by value.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.MathUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LayerConfig extends VersionedObject {

    public final long waitTime;
    public final long timeout;
    public final String slotId;
    public final List<LayerGroup> groups;
    public final int version;

    /**
     * Read order: slotId, waitTime, timeout, group count, then each group preceded by its own int
     * version, then version only when ver >= 1; write writes the same sequence.
     */
    public LayerConfig(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws IOException {
        super(ver);
        slotId = in.readUTF();
        waitTime = in.readLong();
        timeout = in.readLong();
        int groupsLen = in.readInt();
        // Groups equal in weight and units merge here; the sort below then puts the heaviest group
        // first.
        Set<LayerGroup> groups = new HashSet<>(groupsLen);
        for (int i = 0; i < groupsLen; i++) {
            groups.add(new LayerGroup(in.readInt(), in, adUnits));
        }
        this.groups = Collections.unmodifiableList(sortByWeight(new ArrayList<>(groups)));
        // A stream at ver 0 ends after the groups, so version defaults to 0.
        if (ver >= 1) {
            version = in.readInt();
        } else {
            version = 0;
        }
    }

    /**
     * "sid", "wt", "tmout" and "pGroups" are required and throw JSONException when missing, while
     * "ver" is optional; passing 1 to super matches write, which always writes the version.
     */
    public LayerConfig(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws JSONException {
        super(1);
        slotId = j.getString("sid");
        // The wait time and timeout pass through MathUtils.maxLong with 0.
        waitTime = MathUtils.maxLong(j.getLong("wt"), 0);
        timeout = MathUtils.maxLong(j.getLong("tmout"), 0);
        JSONArray groups = j.getJSONArray("pGroups");
        Set<LayerGroup> groupsSet = new HashSet<>();
        for (int i = 0; i < groups.length(); i++) {
            groupsSet.add(new LayerGroup(groups.getJSONObject(i), adUnits));
        }
        this.groups = Collections.unmodifiableList(sortByWeight(new ArrayList<>(groupsSet)));
        version = j.optInt("ver", 0);
    }

    @Override
    public void write(ObjectOutput out) throws IOException {
        out.writeUTF(slotId);
        out.writeLong(waitTime);
        out.writeLong(timeout);
        out.writeInt(groups.size());
        for (LayerGroup pg : groups) {
            pg.serialize(out);
        }
        out.writeInt(version);
    }

    /**
     * Orders groups in place by descending weight with a stable sort; for example group weights 5,
     * 0, 20 become 20, 5, 0.
     */
    public final <T extends LayerGroup> List<T> sortByWeight(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T u1, T u2) {
                return -Integer.compare(u1.weight, u2.weight);
            }
        });
        return list;
    }

    /**
     * One ad unit in a layer group, with its weight and its resolved config entry.
     */
    final public static class LayerAdUnit extends VersionedObject
            implements Weighted {

        public final long unitId;
        public final int weight;
        public final RemoteConfig.ConfigEntry adConfig;
        /**
         * Back-reference to the owning group; left out of equals and hashCode because LayerGroup
         * hashes its units, so including it would recurse.
         */
        public final LayerGroup group;

        public LayerAdUnit(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits, LayerGroup group) throws IOException {
            super(ver);
            this.group = group;
            unitId = in.readLong();
            weight = in.readInt();
            // Null when the id is not in the map; the unit is kept anyway.
            adConfig = adUnits.get(unitId);
        }

        public LayerAdUnit(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits, LayerGroup group) throws JSONException {
            super(0);
            this.group = group;
            unitId = MathUtils.maxLong(j.getLong("id"), 0);
            weight = MathUtils.maxInt(j.getInt("weight"), 0);
            adConfig = adUnits.get(unitId);
        }

        @Override
        public void write(ObjectOutput out) throws IOException {
            out.writeLong(unitId);
            out.writeInt(weight);
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getWeight() {
            return weight;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LayerAdUnit that = (LayerAdUnit) o;
            return unitId == that.unitId
                    && weight == that.weight
                    && Objects.equals(adConfig, that.adConfig);
        }

        @Override
        public int hashCode() {
            return Objects.hash(unitId, weight, adConfig);
        }
    }

    final public static class LayerGroup extends VersionedObject implements Weighted {

        public final int weight;
        public final List<LayerAdUnit> units;

        /**
         * Reads the group weight, then the unit count, then each unit preceded by its own int
         * version, which is the order write uses.
         */
        public LayerGroup(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws IOException {
            super(ver);
            this.weight = in.readInt();
            int unitsCount = in.readInt();
            Set<LayerAdUnit> units = new HashSet<>();
            for (int i = 0; i < unitsCount; i++) {
                // This is passed before units is assigned, so a unit may only store the reference.
                units.add(new LayerAdUnit(in.readInt(), in, adUnits, this));
            }
            this.units = Collections.unmodifiableList(sortByWeight(new ArrayList<>(units)));
        }

        public LayerGroup(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws JSONException {
            super(0);
            // "weight" and "pids" are required; the weight passes through MathUtils.maxInt with 0.
            weight = MathUtils.maxInt(j.getInt("weight"), 0);
            Set<LayerAdUnit> unitsSet = new HashSet<>();
            JSONArray units = j.getJSONArray("pids");
            for (int i = 0; i < units.length(); i++) {
                unitsSet.add(new LayerAdUnit(units.getJSONObject(i), adUnits, this));
            }
            // Duplicate units collapse in the set, and the rest are ordered heaviest first.
            this.units = Collections.unmodifiableList(sortByWeight(new ArrayList<>(unitsSet)));
        }

        @Override
        public void write(ObjectOutput out) throws IOException {
            out.writeInt(weight);
            out.writeInt(units.size());
            for (LayerAdUnit u : units) {
                u.serialize(out);
            }
        }

        /**
         * Sorts units in place by descending weight; the sort is stable, so ties keep the set's
         * iteration order.
         */
        public final <T extends LayerAdUnit> List<T> sortByWeight(List<T> list) {
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T u1, T u2) {
                    return -Integer.compare(u1.weight, u2.weight);
                }
            });
            return list;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getWeight() {
            return weight;
        }

        /**
         * Units are compared as ordered lists, so equality depends on their order as well as their
         * contents.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LayerGroup layerGroup = (LayerGroup) o;
            return weight == layerGroup.weight
                    && Objects.equals(units, layerGroup.units);
        }

        @Override
        public int hashCode() {
            return Objects.hash(weight, units);
        }
    }

    /**
     * Every field takes part, including the order of the groups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LayerConfig that = (LayerConfig) o;
        return waitTime == that.waitTime
                && timeout == that.timeout
                && Objects.equals(slotId, that.slotId)
                && Objects.equals(groups, that.groups)
                && version == that.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(slotId, waitTime, timeout, groups, version);
    }
}
