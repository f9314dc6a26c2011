/*
 * Turns the start event's response body into JSON and then acts on its init_timestamp. When a
 * valid timestamp arrives, onSuccess stores it in the data holder and fills any first-start
 * timestamps that are still unset. It then either releases one queued event or marks the queuing
 * sender idle. A null body, a missing timestamp or any failure goes to
 * reportStartEventFailure, so that callback must be assigned before a response is handled.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream

/**
 * Handles the server response to the start event, storing the init timestamp it returns.
 */
class StartEventResponseHandler(private val dataHolder: DataHolder, private val queuingEventSender: QueuingEventSender,
    private val installMetricsManager: InstallMetricsManager) : ResponseHandlerBase<Any>() {
    private val logger: DebugLog = FairBidLogSink

    /**
     * Must be assigned before onSuccess or onFailure runs, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var reportStartEventFailure: (statusCode: Int, errorMessage: String?) -> Unit

    /**
     * A body that is not valid JSON makes the JSONObject constructor throw JSONException.
     */
    override fun process(i: Int, s: String?, inputStream: InputStream): JSONObject {
        val str = StreamUtils.readText(inputStream)
        // an empty body is treated as an empty JSON object
        val actualStr = str.takeIf { it.isNotEmpty() } ?: "{}"
        return JSONObject(actualStr)
    }

    override fun onSuccess(statusCode: Int, processedResponse: Any?): Boolean {
        // A null response skips the success block and falls through to the failure report below.
        val jsonObject = processedResponse as JSONObject?
        logger.info("StartEventResponseHandler - Event 2000 reported successfully - Status code: $statusCode")
        if (jsonObject != null) {
            // -1 is the missing-key sentinel, and optLong also returns it when the value can't be
            // read as a number, so a server value of exactly -1 counts as missing.
            val timestamp = jsonObject.optLong(START_EVENT_TIMESTAMP_KEY, -1)
            if (timestamp != -1L) {
                logger.info("[StartEventResponseHandler] - The start event got a valid timestamp from the server -> $timestamp")

                dataHolder.setStartEventTimestamp(timestamp)

                installMetricsManager.apply {
                    // Each first-start timestamp is written only while its preference still holds
                    // the -1 default, so later starts keep the earliest value.
                    if (storage.preferences.getLong("first_app_version_start_timestamp", -1L) == -1L) {
                        storage.setFirstAppVersionStartTimestamp(timestamp)
                    }
                    if (storage.preferences.getLong("first_sdk_start_timestamp", -1L) == -1L) {
                        storage.setFirstSDKStartTimestamp(timestamp)
                    }
                    if (storage.preferences.getLong("first_sdk_version_start_timestamp", -1L) == -1L) {
                        storage.setFirstSDKVersionStartTimestamp(timestamp)
                    }
                }

                // send the next queued event, or mark the sender idle when nothing is queued
                queuingEventSender.apply {
                    // Only the head event is taken here, and the idle flag stays false whenever
                    // an event was waiting.
                    val queuedEvent = eventQueue.poll()
                    if (queuedEvent != null) {
                        Logger.debug("[QueuingEventSender] The event " + queuedEvent.type.code + " will now be sent")
                        sendEvent(queuedEvent, false)
                    } else {
                        // compareAndSet leaves the flag as it is if it is already true.
                        idle.compareAndSet(false, true)
                    }
                }

                return true
            }
        }

        logger.info(
            "[StartEventResponseHandler] - The start event didn't get a valid timestamp from the server -> \n" +
                    jsonObject?.toString(2)
        )

        // Reached with the success status code whenever no usable timestamp was found, so the
        // caller sees a failure despite the successful HTTP exchange.
        reportStartEventFailure(statusCode, START_EVENT_MISSING_TIMESTAMP_ERROR)

        return false
    }

    override fun onFailure(statusCode: Int, processedResponse: Any?, errorMessage: String?) {
        val jsonObject = processedResponse as JSONObject?
        reportStartEventFailure(statusCode, errorMessage)

        var logMessage = ("[" + TAG + "] Error (status code: " + statusCode
                + ") while sending event 2000:\nError message: " + errorMessage)
        // toString(2) pretty-prints with a two-space indent and can throw JSONException, in which
        // case the message is logged without the server feedback; a null response appends "null".
        try {
            logMessage += ("\nError feedback from server:\n"
                    + jsonObject?.toString(2))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        logger.error(logMessage)
    }

    companion object {
        private const val TAG = "StartEventResponseHandler"
        private const val START_EVENT_TIMESTAMP_KEY = "init_timestamp"
        private const val START_EVENT_MISSING_TIMESTAMP_ERROR =
            "Missing \"$START_EVENT_TIMESTAMP_KEY\" key on the response"
    }
}
