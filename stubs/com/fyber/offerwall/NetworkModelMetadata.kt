/* Stand-in for the FairBid SDK's metadata of a network model: the JSON the waterfall gave the
 * instance. EMPTY stands for a model made in the SDK (a marketplace or test entry), which has none. */
package com.fyber.offerwall

import org.json.JSONObject

class NetworkModelMetadata(val json: JSONObject) {
    companion object {
        @JvmField
        val EMPTY = NetworkModelMetadata(JSONObject())

        @JvmStatic
        fun fromJson(json: JSONObject): NetworkModelMetadata = NetworkModelMetadata(json)
    }
}
