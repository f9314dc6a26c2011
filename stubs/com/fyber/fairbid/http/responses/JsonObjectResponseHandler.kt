/* Stand-in for the FairBid SDK's JSON response handler: reads the answer's body (gunzipped when
 * the content encoding says gzip) as a JSON object; an empty body gives null. */
package com.fyber.fairbid.http.responses

import org.json.JSONObject
import java.io.InputStream
import java.util.zip.GZIPInputStream

interface JsonObjectResponseHandler : ResponseHandler<JSONObject?> {
    override fun process(statusCode: Int, contentEncoding: String?, body: InputStream): JSONObject? {
        val stream = if ("gzip".equals(contentEncoding, ignoreCase = true)) GZIPInputStream(body) else body
        val text = stream.bufferedReader().use { it.readText() }
        return if (text.isBlank()) null else JSONObject(text)
    }
}
