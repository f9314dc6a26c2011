/* Stand-in for the FairBid SDK's analytics event record: its event type and the data it carries. */
package com.fyber.offerwall

class AnalyticsEvent(val type: AnalyticsEvent2) {
    val data: MutableMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
        put("event_id", type.code)
    }
}
