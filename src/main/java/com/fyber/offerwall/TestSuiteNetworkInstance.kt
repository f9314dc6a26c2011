/*
 * Immutable record of one network instance's prices, request state and type.
 */
package com.fyber.offerwall

data class TestSuiteNetworkInstance(
    val id: String,
    val networkName: String,
    val networkIcon: Int,
    val price: Double,
    val manualECpm: Double,
    val autoECpm: Double,
    val requestStatus: UIRequestStatus,
    val instanceType: NetworkType,
) {
    /**
     * Only an exact zero counts as having no manual eCPM.
     */
    fun hasManualECpm(): Boolean = manualECpm != 0.0
}
