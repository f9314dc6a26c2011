/*
 * The stored mediation setup: the ad networks with their ad units (RemoteConfig), and the slot
 * (waterfall) and layer configs that pick among those units. Units are found by their id, which
 * RemoteConfig.ConfigEntry keeps in its timestamp field.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdConfig extends VersionedObject {

    public final List<RemoteConfig> networks;
    public final List<SlotConfig> slots;
    public final List<LayerConfig> layers;

    /**
     * Reads the networks, then the slot configs, then the layer configs, each list preceded by its
     * size and each item by its own version.
     */
    public AdConfig(int ver, ObjectInput in) throws IOException {
        super(ver);
        List<RemoteConfig> networks = new ArrayList<>();
        Map<Long, RemoteConfig.ConfigEntry> units = new HashMap<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            RemoteConfig network = new RemoteConfig(in.readInt(), in);
            networks.add(network);
            for (RemoteConfig.ConfigEntry entry : network.entries) {
                units.put(entry.timestamp, entry);
            }
        }
        List<SlotConfig> slots = new ArrayList<>();
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            slots.add(new SlotConfig(in.readInt(), in, units));
        }
        List<LayerConfig> layers = new ArrayList<>();
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            layers.add(new LayerConfig(in.readInt(), in, units));
        }
        this.networks = Collections.unmodifiableList(networks);
        this.slots = Collections.unmodifiableList(slots);
        this.layers = Collections.unmodifiableList(layers);
    }

    @Override
    public void write(ObjectOutput out) throws IOException {
        out.writeInt(networks.size());
        for (RemoteConfig network : networks) {
            network.serialize(out);
        }
        out.writeInt(slots.size());
        for (SlotConfig slot : slots) {
            slot.serialize(out);
        }
        out.writeInt(layers.size());
        for (LayerConfig layer : layers) {
            layer.serialize(out);
        }
    }
}
