/*
 * Serializable holder for a list of UpdateInfo entries, the middle level of the UpdatePackage,
 * UpdateGroup, UpdateInfo, UpdateItem tree.
 */
package com.ixtefen.app.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateGroup implements Serializable {
    /**
     * Stays null until setItems assigns it, so code reading the field directly must handle null.
     */
    public List<UpdateInfo> items;

    public UpdateGroup() {
        super();
        new ArrayList<>();
    }

    public void setItems(List<UpdateInfo> items) {
        this.items = items;
    }

    public void setTitle(String title) {}
}
