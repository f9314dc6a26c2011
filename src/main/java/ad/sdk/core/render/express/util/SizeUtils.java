/*
 * Converts dp to pixels with the context's display density.
 */
package ad.sdk.core.render.express.util;

import android.content.Context;

public class SizeUtils {

    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
