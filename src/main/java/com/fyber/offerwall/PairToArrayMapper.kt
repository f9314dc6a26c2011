/*
 * Turns a test-suite ad unit into a two-item list, ID text first and name second, through one
 * shared mapper instance.
 */
package com.fyber.offerwall

/**
 * Maps a [TestSuiteAdUnit] to a list holding its ID text and its name.
 */
internal class PairToArrayMapper : (TestSuiteAdUnit) -> List<String> {
    override fun invoke(adUnit: TestSuiteAdUnit): List<String> =
        listOf(adUnit.adUnitIdText, adUnit.name)

    internal companion object {
        val instance: PairToArrayMapper = PairToArrayMapper()
    }
}
