/*
 * Converts dp to pixels with the display density captured at construction, and tells whether the
 * screen size class is large or above, computed once on first request and cached.
 */
package com.fyber.offerwall

import android.content.Context
import android.content.res.Configuration

class ScreenUtils(private val context: Context) {

    private val density: Float = context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncation rounds to nearest for non-negative dp: 3 dp at density 1.5
     * gives 4.5 + 0.5, truncated to 5 px.
     */
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    private val tabletCheck: Lazy<Boolean> = lazy {
        context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isTablet(): Boolean = tabletCheck.value

    @Suppress("unused")
    private val isMRect = lazy {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        (width == 300 && height == 250) || (height == 300 && width == 250)
    }
}
