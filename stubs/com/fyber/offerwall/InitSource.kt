/* Stand-in for the FairBid SDK's Test Suite opening methods, passed to the Test Suite activity as
 * its "opening_method" extra. */
package com.fyber.offerwall

enum class InitSource(val value: String) {
    POPUP("popup"),
    DEBUG_HEADERS("debug_headers"),
    ADB_SETPROP("adb_setprop")
}
