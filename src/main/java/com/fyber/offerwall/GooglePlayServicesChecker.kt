/*
 * Checks lazily whether Google Play services is available on the device: the first read of
 * googlePlayAvailable runs the check, and later reads reuse that answer.
 */
package com.fyber.offerwall

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayServicesChecker(val context: Context) {
    val googlePlayAvailable : Lazy<Boolean> = lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }
}
