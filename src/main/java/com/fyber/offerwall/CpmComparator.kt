/*
 * Orders network results from highest to lowest cpm, which ranks the merged audit results.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.NetworkResult
import java.util.Comparator

class CpmComparator : Comparator<NetworkResult> {

    // highest cpm first
    override fun compare(first: NetworkResult, second: NetworkResult) =
        compareValues(second.cpm, first.cpm)
}
