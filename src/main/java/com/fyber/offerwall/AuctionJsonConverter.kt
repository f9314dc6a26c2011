/*
 * Builds JSON arrays for auction requests from a waterfall audit, per-session tracking state and
 * programmatic network info. The waterfall and programmatic converters catch any exception, log it
 * and return whatever entries were already added. The session converter lets JSONException reach
 * its caller.
 */
package com.fyber.offerwall

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * JSON converters for auction request bodies.
 */
internal object AuctionJsonConverter {

    /**
     * Each kept entry gets request_outcome, placement_id, merged instance_data and a 1-based rank,
     * plus winner=true for the winner only. For example, [A not yet requested, B timeout, C
     * filled, D skipped] yields B with rank 1 and outcome timeout, then C with rank 2 and outcome
     * fill. D is left out but still took rank 3.
     */
    fun toWaterfallJson(waterfallAuditResult: WaterfallAuditResult): JSONArray {
        val jsonArray = JSONArray()

        runCatching {
            val winner = waterfallAuditResult.winner
            // Never-requested networks are dropped before indexing, so they take no rank.
            val filteredWaterfall = waterfallAuditResult.networkResults.filterNot {
                it.fetchResult.fetchFailure?.errorType == RequestFailure.NOT_YET_REQUESTED
            }
            filteredWaterfall.forEachIndexed { index: Int, item: NetworkResult ->
                val operation = when {
                    item.fetchResult.isSuccess -> "fill"
                    else -> item.fetchResult.fetchFailure?.let { fetchFailure ->
                        when (fetchFailure.errorType) {
                            RequestFailure.TIMEOUT -> "timeout"
                            RequestFailure.CAPPED -> "capped"
                            RequestFailure.ADAPTER_NOT_STARTED, RequestFailure.UNSUPPORTED_AD_TYPE,
                            RequestFailure.BAD_CREDENTIALS -> "adapter_failure"
                            // SKIPPED maps to null, so the entry is omitted, but its index still
                            // counts toward later ranks.
                            RequestFailure.SKIPPED -> null
                            else -> "no_fill"
                        }
                    }
                }

                if (!operation.isNullOrEmpty()) {
                    val networkModel = item.networkModel
                    val jsonObject = JSONObject()
                    jsonObject.put("request_outcome", operation)

                    // If the network result is the winning one
                    if (item == winner) {
                        jsonObject.put("winner", true)
                    }

                    jsonObject.put("placement_id", networkModel.instanceId)
                    // The network result has extra instance data, override the base value
                    val mapData: Map<String, Any?> = item.extraInstanceData?.let {
                        // Map.plus lets the extra keys win: base {a=1,b=2} plus extra {a=3} gives
                        // {a=3,b=2}.
                        networkModel.instanceData.plus(it)
                    } ?: networkModel.instanceData
                    jsonObject.put("instance_data", JSONObject(mapData))
                    jsonObject.put("rank", index + 1)

                    jsonArray.put(jsonObject)
                }
            }
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting mediation bids to json", it)
        }

        return jsonArray
    }

    /**
     * Emits one object per tracked session, with age relative to now, duration, and impressions
     * and clicks for the given ad type.
     */
    @Throws(JSONException::class)
    fun sessionsToJson(
        sessionTracker: UserSessionTracker,
        type: Constants.AdType,
        now: Long): JSONArray {
        val jsonArray = JSONArray()

        for (sessionTrackerState in sessionTracker.allSessions) {
            val jsonObject = JSONObject()
            jsonObject.put("age", sessionTrackerState.getAge(now))
            jsonObject.put("dur", sessionTrackerState.duration)
            jsonObject.put("imp", sessionTrackerState.impressionsFor(type))
            jsonObject.put("cli", sessionTrackerState.clicksFor(type))
            jsonObject.put(
                "com",
                if (type == Constants.AdType.REWARDED) {
                    // Completions only apply to rewarded ads; every other type reports 0.
                    sessionTrackerState.completions
                } else {
                    0
                }
            )

            jsonArray.put(jsonObject)
        }

        return jsonArray
    }

    fun programmaticBidsToJson(params: List<ProgrammaticNetworkInfo?>): JSONArray {
        val jsonArray = JSONArray()

        runCatching {
            params.forEach {
                // Null entries and entries lacking a name, placement or appId are skipped. An
                // empty appId still passes, since only null is checked, and pmn_session is added
                // only when non-empty.
                if (it == null || it.programmaticName.isNullOrEmpty()
                    || it.placementId.isNullOrEmpty() || it.appId == null) {
                    Logger.debug("AuctionRequestBody - Skipping network, as it has missing compulsory fields - $it")
                    return@forEach
                }

                val jsonObject = JSONObject()

                jsonObject.put("pmn_id", it.programmaticName)
                jsonObject.put("pmn_app_id", it.appId)
                jsonObject.put("pmn_placement", it.placementId)
                if (!it.sessionId.isNullOrEmpty()) {
                    jsonObject.put("pmn_session", it.sessionId)
                }

                jsonObject.put("instance_data", JSONObject(it.instanceData))
                jsonArray.put(jsonObject)
            }
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting programmatic bids to json", it)
        }

        return jsonArray
    }
}
