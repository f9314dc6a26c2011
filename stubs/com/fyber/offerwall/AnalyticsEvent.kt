/* Stand-in for the FairBid SDK's analytics event record: its event type and the data it is sent
 * as. The event's details (params) and the parameter blocks a caller attaches go into that data. */
package com.fyber.offerwall

class AnalyticsEvent(val type: AnalyticsEvent2) {
    val data: MutableMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
        put("event_id", type.code)
    }

    /** The event's own details, sent with the rest of its data. */
    val params: MutableMap<String, Any?>
        get() = data

    var placementParams: MapConvertible? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    var pluginInfo: MapConvertible? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    /** Builds the events the reporters send. */
    class EventFactory {
        fun create(type: AnalyticsEvent2): AnalyticsEvent = AnalyticsEvent(type)
    }
}
