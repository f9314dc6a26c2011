/*
 * Receives batches of Items with an app id and supplies the getInterval, canUpload and getLimit
 * values.
 */
package ads.event.core;

import ads.event.core.model.Item;

import java.util.List;

public interface LogCallback {
    void onEvents(int appId, List<Item> events);
    long getInterval();
    boolean canUpload();
    int getLimit();
}
