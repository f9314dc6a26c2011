/*
 * Turns the HTTP reply to an auction request into the outcome of a SettableFuture. process reads
 * the raw stream, records the status code and parses the body, and it skips parsing for 204.
 * onSuccess completes the future with an AuctionRequestResponse, and onError fails it with a coded
 * exception. errorMessage and lastStatusCode keep details of the last processed reply for callers
 * to read.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.responses.JsonObjectResponseHandler
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils

import java.io.IOException
import java.io.InputStream

import org.json.JSONException
import org.json.JSONObject

class AuctionResponseHandler(
    private val completionFuture: SettableFuture<AuctionRequestResponse>
) : JsonObjectResponseHandler {

    /**
     * Set only when reading or parsing the body fails; it stays null otherwise.
     */
    var errorMessage: String? = null
    /**
     * Stays -1 until process has seen a reply.
     */
    var lastStatusCode: Int = -1

    override fun onError(
        statusCode: Int,
        headers: Map<String, List<String>>,
        body: JSONObject?,
        message: String?
    ) {
        Logger.debug("AuctionRequestResponseHandler - onError")
        val errorLog = """
            AuctionRequestResponseHandler - auction request Failed: 
            Status code: $statusCode
            Error message: $message
            Server response:
            ${Utils.safeJsonPrettyPrint(body)}
            """.trimIndent()

        FairBidHttpUtils.concatenateListIntoString(headers)
        Logger.error(errorLog)

        // A 2xx status reaching onError gets CodedException and any other status gets
        // AuctionResponseException, so callers can tell the two cases apart by type.
        if (statusCode in 200..299) {
            completionFuture.setException(
                CodedException(statusCode, message)
            )
        } else {
            completionFuture.setException(
                AuctionResponseException(statusCode, message)
            )
        }
    }

    override fun onSuccess(
        statusCode: Int,
        headers: Map<String, List<String>>,
        body: JSONObject?
    ) {
        Logger.debug("AuctionRequestResponseHandler - onSuccess")
        val headersStr = FairBidHttpUtils.concatenateListIntoString(headers)

        if (statusCode == 204) {
            Logger.debug("Auction replied with a 204 (no fill)")
        }

        completionFuture.set(
            AuctionRequestResponse(
                statusCode,
                headersStr,
                body ?: JSONObject()
            )
        )
    }

    override fun process(
        statusCode: Int,
        s: String?,
        inputStream: InputStream
    ): JSONObject? {
        lastStatusCode = statusCode
        // 204 means no fill, so there is no body to parse and null is returned.
        val body = if (statusCode == 204) {
            null
        } else {
            try {
                super.process(statusCode, s, inputStream)
            } catch (e: JSONException) {
                Logger.error(
                    "AuctionRequestResponseHandler - There was an error while parsing the response - ${e.message}",
                    e
                )
                errorMessage = e.message
                // A malformed body is rethrown as CodedException with a message joining the status
                // and s, so 200 and "OK" give "200 OK".
                throw CodedException(statusCode, "$statusCode $s")
            } catch (e: IOException) {
                errorMessage = e.message
                throw e
            }
        }
        return body
    }
}
