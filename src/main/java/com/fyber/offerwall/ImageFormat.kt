/*
 * Maps image format names to Android Bitmap compression formats for encoding bitmaps.
 */
package com.fyber.offerwall

import android.graphics.Bitmap

enum class ImageFormat(val formatName: String, val compressFormat: Bitmap.CompressFormat) {
    PNG("png", Bitmap.CompressFormat.PNG),
    JPEG("jpg", Bitmap.CompressFormat.JPEG);

    companion object ImageFormatLookup {
        /**
         * The match is exact and case-sensitive: only "png" and "jpg" match, and "jpeg" or "PNG"
         * give null.
         */
        operator fun get(format: String): ImageFormat? {
            return when(format) {
                "png" -> PNG
                "jpg" -> JPEG
                else -> null
            }
        }
    }
}
