/*
 * Shares a row's length among its items. Shrinkable items keep their size when it fits; the
 * others are flex items that share the space left, in proportion to their size (their weight).
 * When the shrinkable items alone do not fit, they are scaled down to the length and the flex
 * items get none. The given items are not changed: copies are returned.
 */
package app.flex.layout;

import java.util.ArrayList;
import java.util.List;

public class FlexDistributor {

    public static List<FlexMeasurer.FlexItem> distribute(float total, List<FlexMeasurer.FlexItem> items) {
        List<FlexMeasurer.FlexItem> result = new ArrayList<>();
        float fixed = 0;
        float weights = 0;
        for (FlexMeasurer.FlexItem item : items) {
            result.add((FlexMeasurer.FlexItem) item.clone());
            if (item.shrinkable) {
                fixed += item.size;
            } else {
                weights += item.size;
            }
        }
        float free = total - fixed;
        for (FlexMeasurer.FlexItem item : result) {
            if (item.shrinkable) {
                if (free < 0 && fixed > 0) {
                    item.size = item.size * total / fixed;
                }
            } else {
                item.size = free > 0 && weights > 0 ? free * item.size / weights : 0;
            }
        }
        return result;
    }
}
