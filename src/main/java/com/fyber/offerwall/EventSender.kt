/*
 * Posts analytics events as JSON. send converts the event's data and adds an event-id header.
 * sendPayload then wraps the object in a one-element events array and runs a POST on the holder's
 * executor, with responses going to the caller's handler.
 */
package com.fyber.offerwall

import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.http.responses.ResponseHandler
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventSender(
        val payloadSender: ExecutorHolder,
        val logger: DebugLog
) {
    fun <T> send(event: AnalyticsEvent, responseHandler: ResponseHandler<T>) {
        try {
            val eventDataJSON: JSONObject = AdapterReportUtils.toJsonObject(event.data)
            // The event id value, as a string, is the only header, held in a map that cannot be
            // changed.
            val headers = Collections.singletonMap("X-FairBid-EventId", event.type.code.toString())
            sendPayload(eventDataJSON, responseHandler, headers)
        } catch (exception: JSONException) {
            logger.warn("Sending event ${event.type.code} failed on attaching data: ${exception.message}")
        }
    }

    fun <T> sendPayload(eventDataJSON: JSONObject, responseHandler: ResponseHandler<T>, headers: Map<String, String>) {
        // wrap the data object into the request body format
        val body = JSONObject()
        val events = JSONArray()
        events.put(eventDataJSON)
        try {
            body.put("events", events)
        } catch (exception: JSONException) {
            // The failure is logged and the request still goes out, with a body that lacks the
            // events array.
            logger.warn("Sending events failed: ${exception.message}")
        }
        // Prepare the event request
        val request = HttpClient.createHttpConnectionBuilder(System.getProperty("fairbid.events.endpoint", "https://events.example/event"))
            .withPostBodyProvider(JsonPostBodyProvider(body))
            .withHeaders(headers)
            .withResponseHandler(responseHandler)
            .build()
        request.trigger(payloadSender.executor)
    }
}
