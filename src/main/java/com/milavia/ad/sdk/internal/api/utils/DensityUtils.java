/*
 * Converts density-independent pixels to physical pixels using the app context's display density.
 */
package com.milavia.ad.sdk.internal.api.utils;

import com.milavia.ad.sdk.AdSdk;

public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(final float dpValue) {
        final float scale = AdSdk.getAppContext().getResources().
                getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive input to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
