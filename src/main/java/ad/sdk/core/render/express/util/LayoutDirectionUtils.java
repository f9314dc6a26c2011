/*
 * Whether the context lays out right to left.
 */
package ad.sdk.core.render.express.util;

import android.content.Context;
import android.view.View;

public class LayoutDirectionUtils {

    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
