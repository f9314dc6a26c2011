/*
 * Models one slot's ad setup: a slot id, groups of weighted ad units, a version and an autoRatio
 * flag. Each level is built either from a JSON object or from an ObjectInput stream, and write
 * emits fields in the same order the stream constructors read them. Both paths look up unit ids in
 * a shared map of RemoteConfig entries and give each unit a link to its parent group. Groups and
 * units are held in unmodifiable lists, and equality runs down the whole tree, so two configs can
 * be compared by value.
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

final public class SlotConfig extends VersionedObject {

    public final String slotId;
    public final List<SlotGroup> groups;
    public final int version;
    public final boolean autoRatio;

    /**
     * Reads in this order: slotId, group count, then each group preceded by its own int version,
     * then version (only when ver >= 1), then autoRatio; write must keep exactly this order.
     */
    public SlotConfig(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws IOException {
        super(ver);
        slotId = in.readUTF();
        int groupsLen = in.readInt();
        List<SlotGroup> groups = new ArrayList<>();
        for (int i = 0; i < groupsLen; i++) {
            groups.add(new SlotGroup(in.readInt(), in, adUnits));
        }
        this.groups = Collections.unmodifiableList(groups);
        // A stream written at ver 0 has no version int, so it defaults to 0 and the autoRatio read
        // that follows stays aligned.
        if (ver >= 1) {
            version = in.readInt();
        } else {
            version = 0;
        }
        autoRatio = in.readBoolean();
    }

    public SlotConfig(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws JSONException {
        // Passing 1 matches write, which always writes the version int.
        super(1);
        slotId = j.getString("sid");
        JSONArray groupsJson = j.getJSONArray("pGroups");
        List<SlotGroup> groups = new ArrayList<>();
        for (int i = 0; i < groupsJson.length(); i++) {
            groups.add(new SlotGroup(groupsJson.getJSONObject(i), adUnits));
        }
        this.groups = Collections.unmodifiableList(groups);
        // "ver" and "autoRatio" are optional and default to 0 and false, while "sid" and "pGroups"
        // are required and throw JSONException when missing.
        this.version = j.optInt("ver", 0);
        autoRatio = j.optBoolean("autoRatio", false);
    }

    @Override
    public void write(ObjectOutput out) throws IOException {
        out.writeUTF(slotId);
        out.writeInt(groups.size());
        for (SlotGroup pg : groups) {
            pg.serialize(out);
        }
        out.writeInt(version);
        out.writeBoolean(autoRatio);
    }

    /**
     * One ad unit in a group, with its weight and its resolved config entry.
     */
    final public static class SlotAdUnit extends VersionedObject
            implements Weighted {

        public final long unitId;
        public final int weight;
        public final RemoteConfig.ConfigEntry adConfig;
        /**
         * Back-reference to the owning group; equals and hashCode leave it out because SlotGroup's
         * hashCode covers its units, so including it would recurse.
         */
        public final SlotGroup group;

        public SlotAdUnit(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits, SlotGroup group) throws IOException {
            super(ver);
            this.group = group;
            unitId = in.readLong();
            weight = in.readInt();
            // HashMap.get yields null for an id missing from the map, and the unit is still kept
            // with a null adConfig.
            adConfig = adUnits.get(unitId);
        }

        public SlotAdUnit(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits, SlotGroup group) throws JSONException {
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
            SlotAdUnit that = (SlotAdUnit) o;
            return unitId == that.unitId
                    && weight == that.weight
                    && Objects.equals(adConfig, that.adConfig);
        }

        @Override
        public int hashCode() {
            return Objects.hash(unitId, weight, adConfig);
        }
    }

    final public static class SlotGroup extends VersionedObject {

        public final long groupId;
        public final List<SlotAdUnit> units;

        public SlotGroup(int ver, ObjectInput in, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws IOException {
            super(ver);
            groupId = in.readLong();
            int unitsCount = in.readInt();
            // Units equal in id, weight and adConfig collapse into one here before sorting.
            Set<SlotAdUnit> units = new HashSet<>();
            for (int i = 0; i < unitsCount; i++) {
                // Passes this while units is still unassigned, so a unit constructor may only
                // store the group, not read its fields.
                units.add(new SlotAdUnit(in.readInt(), in, adUnits, this));
            }
            // Set iteration order is then replaced by descending weight; for example weights 3,
            // 10, 3 become 10, 3, 3.
            this.units = Collections.unmodifiableList(sortByWeight(new ArrayList<>(units)));
        }

        public SlotGroup(JSONObject j, Map<Long, RemoteConfig.ConfigEntry> adUnits) throws JSONException {
            super(0);
            // groupId comes from the "tmout" key (5000 when absent) and is passed through
            // MathUtils.clampLong with bounds 100 and 30000.
            groupId = MathUtils.clampLong(j.optLong("tmout", 5000), 100, 30000);
            Set<SlotAdUnit> unitsSet = new HashSet<>();
            JSONArray units = j.getJSONArray("pids");
            for (int i = 0; i < units.length(); i++) {
                unitsSet.add(new SlotAdUnit(units.getJSONObject(i), adUnits, this));
            }
            this.units = Collections.unmodifiableList(sortByWeight(new ArrayList<>(unitsSet)));
        }

        @Override
        public void write(ObjectOutput out) throws IOException {
            out.writeLong(groupId);
            out.writeInt(units.size());
            for (SlotAdUnit unit : units) {
                unit.serialize(out);
            }
        }

        /**
         * Sorts the given list in place and returns it; negating Integer.compare gives descending
         * weight, and Collections.sort is stable, so equal weights keep their incoming order, e.g.
         * 2, 7, 7, 1 becomes 7, 7, 2, 1.
         */
        public final <T extends SlotAdUnit> List<T> sortByWeight(List<T> list) {
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T u1, T u2) {
                    return -Integer.compare(u1.weight, u2.weight);
                }
            });
            return list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SlotGroup slotGroup = (SlotGroup) o;
            return groupId == slotGroup.groupId
                && Objects.equals(units, slotGroup.units);
        }

        @Override
        public int hashCode() {
            return Objects.hash(groupId, units);
        }
    }

    /**
     * Groups are compared as ordered lists, so the same groups in a different order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SlotConfig slotConfig = (SlotConfig) o;
        return Objects.equals(slotId, slotConfig.slotId)
            && Objects.equals(groups, slotConfig.groups)
            && version == slotConfig.version
            && autoRatio == slotConfig.autoRatio;
    }

    @Override
    public int hashCode() {
        return Objects.hash(slotId, groups, version, autoRatio);
    }
}
