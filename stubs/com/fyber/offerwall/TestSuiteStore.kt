/* Stand-in for the FairBid SDK's Test Suite settings: the popup's "was_displayed" flag, kept per app
 * version in the app's shared preferences. */
package com.fyber.offerwall

import android.content.Context
import android.content.SharedPreferences

class TestSuiteStore(context: Context, appInfo: SdkInfo) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("fairbid_test_suite_" + appInfo.appVersion, Context.MODE_PRIVATE)

    fun dismissPopupForever() {
        preferences.edit().putBoolean("was_displayed", true).apply()
    }
}
