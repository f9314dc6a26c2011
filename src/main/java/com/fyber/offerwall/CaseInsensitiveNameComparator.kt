/*
 * Orders TestSuitePlacement items by name, ignoring case, by comparing their US-locale lowercase
 * forms.
 */
package com.fyber.offerwall

import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

internal class CaseInsensitiveNameComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast, so any other type throws ClassCastException. For example, "banner"
     * sorts before "Interstitial".
     */
    override fun compare(o1: T, o2: T) = compareValues(
        (o1 as TestSuitePlacement).name.lowercase(Locale.US),
        (o2 as TestSuitePlacement).name.lowercase(Locale.US)
    )
}
