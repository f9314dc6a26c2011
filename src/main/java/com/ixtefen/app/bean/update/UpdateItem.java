/*
 * Serializable leaf of the update tree, held in the items list of UpdateInfo.
 */
package com.ixtefen.app.bean.update;

import java.io.Serializable;

public class UpdateItem implements Serializable {
    public void setVersionName(String versionName) {}
    public void setDescription(String description) {}
}
