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

    var requestInfo: RequestParamsProvider? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.requestParams()) }
        }

    var adInstance: MapConvertible? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    var responseHeaders: ResponseHeaders? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    var adapterStatus: MapConvertible? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    var privacyParams: ConsentParams? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.params) }
        }

    /** The header of a module's event (crash reports carry it). */
    var event: BaseEvent? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    /** The custom parameters the app gave the show. */
    var customParameters: CustomParameters? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    /** The ad's creative metadata (ad transparency). */
    var metadata: MapConvertible? = null
        set(value) {
            field = value
            value?.let { data.putAll(it.toMap()) }
        }

    /** The reports of the adapters, sent as the event's networks. */
    var adapterReports: List<AdapterReportUtils.AdapterReport>? = null
        set(value) {
            field = value
            value?.let { reports -> data["networks"] = reports.map { it.toReportEntry() } }
        }

    /** A new event of the same type and data, with the given blocks in place of this one's. */
    fun copy(
        adInstance: MapConvertible? = this.adInstance,
        requestInfo: RequestParamsProvider? = this.requestInfo,
        responseHeaders: ResponseHeaders? = this.responseHeaders,
    ): AnalyticsEvent = AnalyticsEvent(type).also {
        it.data.putAll(data)
        it.placementParams = placementParams
        it.pluginInfo = pluginInfo
        it.privacyParams = privacyParams
        it.metadata = metadata
        it.event = event
        it.customParameters = customParameters
        it.adapterReports = adapterReports
        it.adInstance = adInstance
        it.requestInfo = requestInfo
        it.responseHeaders = responseHeaders
    }

    /** Builds the events the reporters send. */
    class EventFactory {
        fun create(type: AnalyticsEvent2): AnalyticsEvent = AnalyticsEvent(type)
    }
}
