/*
 * Holds one test-suite placement with its ad type, ad units and MREC flag, and keeps the id as
 * text in idString.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants

data class TestSuitePlacement(
    val name: String,
    val id: Int,
    val adType: Constants.AdType,
    val adUnits: List<TestSuiteAdUnit>,
    val isMrec: Boolean
) {
    val idString: String = id.toString()
}
