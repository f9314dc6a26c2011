/*
 * Text helpers of the tracking macros.
 */
package com.renlarix.videoplayer.model.utils

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Percent-encoding as JavaScript's encodeURIComponent does it (space as %20; !'()*~ kept). */
fun String.encodeUriComponent(): String =
    URLEncoder.encode(this, "UTF-8")
        .replace("+", "%20").replace("%21", "!").replace("%27", "'")
        .replace("%28", "(").replace("%29", ")").replace("%7E", "~")

/** The values joined with commas, "-1" when there is none. */
fun Collection<Enum<*>>.enumCollectionToString(): String =
    joinToString(",").ifEmpty { "-1" }

/** The current time, ISO 8601 in UTC with milliseconds. */
val iso8601Timestamp: String
    get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
