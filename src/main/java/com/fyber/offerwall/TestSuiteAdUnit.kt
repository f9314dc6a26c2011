/*
 * Groups an ad unit's id and name with its three lists of network instances; adUnitIdText is the
 * id as a string, so 42 becomes "42".
 */
package com.fyber.offerwall

data class TestSuiteAdUnit(
    val id: Int,
    val name: String,
    val waterfallInstances: List<TestSuiteNetworkInstance>,
    val programmaticInstances: List<TestSuiteNetworkInstance>,
    val nonTraditionalInstances: List<TestSuiteNetworkInstance>
) {
    val adUnitIdText = id.toString()
}
