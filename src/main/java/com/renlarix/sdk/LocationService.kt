/*
 * The last device location the app handed to the SDK, used in tracking macros.
 */
package com.renlarix.sdk

import android.location.Location

object LocationService {
    @JvmStatic
    @Volatile
    var lastKnownLocation: Location? = null
}
