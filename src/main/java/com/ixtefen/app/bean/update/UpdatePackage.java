/*
 * Serializable root of the update tree, holding UpdateGroup objects that in turn hold UpdateInfo
 * and UpdateItem lists.
 */
package com.ixtefen.app.bean.update;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdatePackage implements Serializable {
    /**
     * Null until setGroups assigns it.
     */
    public List<UpdateGroup> groups;

    public UpdatePackage() {
        super();
        new ArrayList<>();
    }

    public void setGroups(List<UpdateGroup> groups) {
        this.groups = groups;
    }
}
