package com.ixtefen.data.bean.net;

import com.ixtefen.app.bean.other.StatusMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One payout channel of the withdraw page (a tab): its name, its icon and its amount tiles. */
public class ItemGroup implements Serializable {

    public String title = "";
    public String iconUrl = "";
    public List<StatusMessage> items = new ArrayList<>();

    public ItemGroup(String title, String iconUrl, List<StatusMessage> items) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.items = items;
    }

    /** A tab from an entry of the server's withdraw page: one tile per amount, each knowing its channel. */
    public static ItemGroup fromEntry(StatsEntry entry) {
        List<StatusMessage> tiles = new ArrayList<>();
        for (ProductOrder order : entry.getItems()) {
            StatusMessage tile = new StatusMessage(order);
            tile.item = entry.getName();
            tiles.add(tile);
        }
        return new ItemGroup(entry.getName(), entry.getLabel(), tiles);
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public List<StatusMessage> getItems() {
        return items;
    }
}
