/*
 * Prefixes a message with the placement's ad type and name, so "x" becomes "<adType> - <name> -
 * x".
 */
package com.fyber.offerwall

class MessageFormatter(
    val placement: ExchangeFallback
) : (String) -> String by {
    "${placement.placement.adType} - ${placement.placement.name} - $it"
}
