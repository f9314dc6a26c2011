/*
 * Prefixes a log message with the placement's ad type and name, for example "REWARDED - main -
 * loaded".
 */
package com.fyber.offerwall

class LogMessagePrefixer(
    val instance: ExchangeFallback
) : Function1<String, String> {
    override fun invoke(message: String): String {
        return "${instance.placement.adType} - ${instance.placement.name} - $message"
    }
}
