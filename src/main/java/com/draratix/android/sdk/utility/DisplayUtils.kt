/*
 * Display unit helpers.
 */
package com.draratix.android.sdk.utility

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun pxToDp(px: Int, context: Context): Int = Math.round(px / context.resources.displayMetrics.density)
}
