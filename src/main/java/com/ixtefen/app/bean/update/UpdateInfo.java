/*
 * Serializable entry of an UpdateGroup that holds the list of UpdateItem objects given to
 * setItems.
 */
package com.ixtefen.app.bean.update;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateInfo implements Serializable {
    /**
     * Null until setItems runs, because the constructor never assigns it.
     */
    public List<UpdateItem> items;

    public UpdateInfo() {
        super();
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        new ArrayList<>();
    }

    public void setVersionCode(int versionCode) {}
    public void setName(String name) {}
    public void setUrl(String url) {}
    /**
     * Stores the caller's reference as is, so later changes to that list are visible through this
     * field too.
     */
    public void setItems(List<UpdateItem> items) {
        this.items = items;
    }
}
