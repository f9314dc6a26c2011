/*
 * Receives the placements a Test Suite search left; PlacementSearcher delivers them on the main
 * thread and PlacementsListFragment shows them.
 */
package com.fyber.offerwall

fun interface OnListFiltered {
    fun onListFiltered(result: List<TestSuitePlacement>)
}
