/*
 * Immutable pairing of a Settings2 instance with a list of Item objects, both fixed at
 * construction and also exposed as public final fields.
 */
package app.model;

import ads.event.core.model.Item;

import java.util.List;

public class Payload {

    public final Settings2 settings;
    public final List<Item> items;

    public Payload(Settings2 settings, List<Item> items) {
        this.settings = settings;
        this.items = items;
    }

    public Settings2 getSettings() {
        return settings;
    }

    public List<Item> getItems() {
        return items;
    }

}
