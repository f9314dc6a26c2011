/*
 * Builds an AdDisplay from an empty builder, throwing NullPointerException naming the given
 * expression when the builder returns null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay

object AdDisplayFactory {

    @JvmStatic
    fun createAdDisplay(expression: String): AdDisplay {
        val adDisplay = AdDisplay.newBuilder()
            .build()

        // Fails with the given expression text when no display was built
        return adDisplay ?: throw NullPointerException("$expression must not be null")

    }
}
