/*
 * Runs one server-side auction for a placement and settles the shared auctionResult future with
 * the outcome. startAuction records the start time and calls sendAuctionRequest. That method
 * collects programmatic network entries from adapters that are started and able to fetch, and
 * builds a JSON body from user, privacy, device, location and marketplace bridge data. It then
 * POSTs the body on scheduledExecutorService behind a timeout and registers a listener. The
 * listener passes the response or failure to onAuctionResponse, which classifies it, reports to
 * analytics and settles auctionResult. startTimeMillis links the steps, so startAuction must run
 * first for the reported durations to make sense.
 */
package com.fyber.offerwall

import android.text.TextUtils
import android.util.Pair
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Holds one auction's inputs. All of its work goes through auctionResult, which this class settles
 * asynchronously; the caller keeps the same future.
 */
class AuctionRequest(
    val mediationRequest: MediationRequest,
    val programmaticNetworks: List<NetworkModel>,
    val placement: Placement,
    val adUnit: AdUnit,
    val exchangeData: Map<String, Any>,
    val adapterPool: AdapterPool,
    val scheduledExecutorService: ScheduledExecutorService,
    val clockHelper: Utils.ClockHelper,
    val idUtils: IdUtils,
    analyticsReporter: AnalyticsReporter,
    val marketplaceDisabled: Boolean,
    val demandTestMode: Boolean,
    auctionLogger: TaggedDebugLogger?,
    auctionResult: SettableFuture<TimeRange>
) {
    /**
     * When the caller passes no logger, a tagged logger is built around this request, so every
     * debug line names this auction.
     */
    val auctionLogger = auctionLogger ?: TaggedDebugLogger(
        "AuctionAgent",
        this,
        AdDescriptionFormatter(this)
    )

    /**
     * Stays zero until startAuction sets it. onAuctionResponse uses it as the baseline for
     * waterfallStart, for upstreamRequestMillis and for the start timestamp of each result. If
     * sendAuctionRequest is called directly, those durations are measured from the epoch.
     */
    var startTimeMillis: Long = 0

    /**
     * Handed in by the caller and returned by startAuction. onAuctionResponse settles it with set
     * or setException. Timeout and error reporting run only when setException returns true, so a
     * second attempt to settle it does not report the same outcome twice.
     */
    val auctionResult = auctionResult

    /**
     * Receives every analytics callback in this class. onAuctionResponse reaches it through the
     * AuctionRequest instance, not through a parameter.
     */
    val auctionAnalytics = analyticsReporter

    /**
     * Returns auctionResult through apply, so the caller gets the future at once. The result
     * arrives later from the executor thread that runs the response listener.
     */
    fun startAuction(
        auctionUrl: String,
        autoRequestTimeoutSeconds: Int,
        waterfallAuditResult: WaterfallAuditResult,
        disableAutoRequest: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isAutomaticPauseResumeEnabled: Boolean
    ) = auctionResult.apply {
        // Set before anything is sent, so the waterfall and upstream durations both start from
        // this moment.
        startTimeMillis = System.currentTimeMillis()
        auctionLogger.logDebug("go")
        sendAuctionRequest(
            auctionUrl,
            autoRequestTimeoutSeconds,
            waterfallAuditResult,
            disableAutoRequest,
            userSessionTracker,
            trackingIDsUtils,
            privacyStore,
            isAutomaticPauseResumeEnabled
        )
    }

    /**
     * Blocks while programmatic adapters finish starting, then builds the body and fires the HTTP
     * request. It returns without waiting for the reply, which is handled by the listener
     * registered at the end.
     */
    fun sendAuctionRequest(
        baseUrl: String,
        autoRequestTimeoutSeconds: Int,
        waterfallAuditResult: WaterfallAuditResult,
        disableAutoRequest: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isAutomaticPauseResumeEnabled: Boolean
    ) {
        // Settled through the timeout wrapper below. The wrapper makes the listener see a timeout
        // failure if nothing settles it within autoRequestTimeoutSeconds, for example 5 gives 5
        // seconds.
        val auctionRequestResult = SettableFuture.create<AuctionRequestResponse>()
        val auctionTimeoutAdapter = FutureUtils.withTimeout(auctionRequestResult, scheduledExecutorService, autoRequestTimeoutSeconds.toLong(), TimeUnit.SECONDS)

        val programmaticNetworks = programmaticNetworks
        val adType = mediationRequest.adType
        // Filled only by adapters that pass every check below. The same list is sent as pmn_bids
        // and later handed to PMNAd.create, so both see the same networks.
        val programmaticNetworkInfoList = ArrayList<ProgrammaticNetworkInfo>()

        // One start future per adapter that was kept. The code waits on all of them together
        // before any session info is read.
        val startFutureList = mutableListOf<SettableFuture<Boolean>>()

        // First pass: look up each network's adapter. The pool is locked for each lookup. Networks
        // with no adapter become null and are removed by filterNotNull.
        programmaticNetworks.map { networkModel ->
            val networkAdapter: NetworkAdapter? = synchronized(adapterPool) {
                adapterPool[networkModel.name, true]
            }

            if (networkAdapter == null) {
                return@map null
            }

            Pair(networkAdapter, networkModel)

        }.filterNotNull().mapNotNull {

            val adapter = it.first
            val networkModel = it.second

            // Second pass: keep only adapters that implement ProgrammaticNetworkAdapter and say
            // they support this instance and this request. Any other adapter is logged and dropped
            // through mapNotNull.
            if (adapter !is ProgrammaticNetworkAdapter || !adapter.supportsProgrammatic(
                    networkModel.instanceId,
                    mediationRequest
                )
            ) {
                auctionLogger.logDebugFormat(
                    "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], " +
                            "but does not support it!",
                    networkModel.name,
                    adapter.getInstanceNameResource(),
                    networkModel.instanceId,
                    adType
                )
                return@mapNotNull null
            }

            // Adding to the list here, as a side effect inside mapNotNull, is what lets allOf
            // below wait only on adapters that passed the checks.
            startFutureList.add(adapter.timeoutConstrainedAdapterStartedFuture)

            Pair(adapter, networkModel)

        }.toList().run {

            try {
                // Blocks the calling thread until every start future completes. If this wait
                // throws, the outer catch skips every network, and the auction is still sent with
                // an empty pmn_bids list.
                FutureUtils.allOf(
                    startFutureList, scheduledExecutorService
                ).get()

                forEach {

                    val networkModel = it.second
                    val adapter = it.first

                    // Each adapter has its own try, so one failing adapter is logged without
                    // skipping the adapters after it.
                    try {
                        val programmaticNetworkAdapter = it.first as ProgrammaticNetworkAdapter
                        // Reads this adapter's own start outcome. false means the adapter did not
                        // start, and the network is logged and left out.
                        val adapterStarted = it.first
                            .timeoutConstrainedAdapterStartedFuture
                            .get()

                        if (!adapterStarted) {

                            auctionLogger.logDebugFormat(
                                "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], " +
                                        "but the adapter is not started!",
                                networkModel.name,
                                adapter.getInstanceNameResource(),
                                networkModel.instanceId,
                                adType
                            )

                        } else {

                            val fetchConstraintsWhileOnScreen =
                                programmaticNetworkAdapter.programmaticFetchConstraintsWhileShowing()

                            val onScreenAdTracker = programmaticNetworkAdapter.onScreenAdTracker
                            val marketingName = programmaticNetworkAdapter.marketingName
                            val instanceId = networkModel.instanceId

                            // Checks the adapter's constraints on fetching while showing against
                            // its on-screen tracker. A network is added only if the check allows a
                            // fetch now.
                            if (fetchConstraintsWhileOnScreen.canFetchWhileOnScreen(
                                    onScreenAdTracker,
                                    instanceId,
                                    adType,
                                    marketingName
                                )
                            ) {
                                // A null session info drops the network quietly, with no log line.
                                programmaticNetworkAdapter.getProgrammaticSessionInfo(
                                    networkModel,
                                    mediationRequest
                                )?.let { pmnSessionInfo ->
                                    val pmnInfo = buildProgrammaticNetworkInfo(
                                        networkModel,
                                        pmnSessionInfo,
                                        adapter,
                                        adType
                                    )
                                    programmaticNetworkInfoList.add(pmnInfo)
                                }
                            } else {
                                auctionLogger.logDebugFormat(
                                    "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], " +
                                            "but the adapter does not support requesting while showing!",
                                    networkModel.name,
                                    adapter.getInstanceNameResource(),
                                    networkModel.instanceId,
                                    adType
                                )
                            }

                        }

                    } catch (e: Exception) {
                        // The log text ends in "yet" when the failure is a timeout, and otherwise
                        // ends with the exception's message.
                        auctionLogger.logDebugFormat(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], " +
                                    "but the adapter is not started %s!",
                            networkModel.name,
                            adapter.getInstanceNameResource(),
                            networkModel.instanceId,
                            adType,
                            if (FutureUtils.isTimeout(e))
                                ("yet")
                            else ("- error message " + "->" + e.message)
                        )
                    }
                }
            } catch (ignored: Exception) {
                // Reached when allOf or the blocking get fails. No programmatic info is gathered
                // in that case.
                auctionLogger.logDebug(
                    "Something wrong happened while waiting for the adapters to start"
                )
            }
        }

        // The cast needs the pool to hold a MarketplaceAdapter under this canonical name; anything
        // else throws here, before any request is built.
        val marketplaceAdapter =
            adapterPool[Network.FYBERMARKETPLACE.canonicalName] as MarketplaceAdapter
        // Looks up the bridge data by the placement id written as a string. Every section of the
        // body reads from this entry.
        val marketplaceData = marketplaceAdapter.marketplaceBridge[placement.id.toString()]
        // Records the auction in the session tracker. This happens before user_sessions is
        // serialized from the same tracker further down.
        userSessionTracker.trackAuction()
        // The non-null assertion throws if the bridge has no entry for the placement. After it,
        // the compiler treats marketplaceData as non-null.
        marketplaceData!!

        // Each section below is built in its own runCatching. A failure inside one section is
        // logged and leaves only that section out of the body; the others are still added.
        val auctionRequestBody = JSONObject()

        val clientParams = JSONObject()
        runCatching {
            // Age is sent only when it is known and not negative. For example, a result of -1
            // leaves the key out.
            UserInfo.getAgeFromBirthdate()?.takeIf { it >= 0 }?.let {
                clientParams.put("age", it)
            }
            // Only MALE or FEMALE is sent, using its code. Any other gender value leaves the key
            // out.
            UserInfo.getGender()?.takeIf { it == Gender.MALE || it == Gender.FEMALE }?.let {
                clientParams.put("gender", it.code)
            }
            clientParams.put("coppa_applies", UserInfo.isChild() || isAutomaticPauseResumeEnabled)
            clientParams.put("is_child", UserInfo.isChild())
            // A non-empty system property adds distributor_id. If the property is missing or
            // empty, no key is written.
            val distributorId = System.getProperty("fairbid.exchange.testEnvironmentConfiguration.portal")
            if (!distributorId.isNullOrEmpty()) {
                clientParams.put("distributor_id", distributorId)
            }
            // When no advertising id is available, JSONObject.NULL is written, so the key is still
            // present with a JSON null value.
            val advertisingIdInfo = idUtils.getTimingResult(500L)
            clientParams.put("bundle_id", marketplaceData.bundleId)
            clientParams.put("android_advertising_id", advertisingIdInfo?.label ?: JSONObject.NULL)
            // Both app set keys are written together, and only when the id is not empty.
            val appSetIdInfo = idUtils.getScopedId(500L)
            if (appSetIdInfo != null) {
                val appSetId = appSetIdInfo.id
                if (appSetId.length > 0) {
                    clientParams.put("app_set_id", appSetId)
                    clientParams.put("app_set_id_scope", appSetIdInfo.scope)
                }
            }
            clientParams.put("publisher_supplied_user_id", UserInfo.getRawUserId())
            clientParams.put("install_id", trackingIDsUtils.installId)
            clientParams.put("sdk_session_id", trackingIDsUtils.sdkSessionId)
            clientParams.put("disable_marketplace", disableAutoRequest)

            val privacy = JSONObject()
            // A parsed value of -1 leaves the key out. A value of 1 sends true, and any other
            // value sends false.
            val gdprConsent = PrivacyStore.parseConsent(privacyStore.readGdprConsent())
            if (gdprConsent != -1) {
                privacy.put("gdpr_privacy_consent", gdprConsent == 1)
            }
            // With org.json, putting a null value removes the key. So a missing preference leaves
            // gdpr_consent_string, and us_privacy on the next line, out of the body.
            privacy.put("gdpr_consent_string", privacyStore.privacyPreferences.getString("gdpr_consent_string", null))
            privacy.put("us_privacy", privacyStore.defaultPreferences.getString("IABUSPrivacy_String", null))
            val lgpdConsent = PrivacyStore.parseConsent(privacyStore.readLgpdConsent())
            if (lgpdConsent != -1) {
                privacy.put("lgpd_privacy_consent", lgpdConsent == 1)
            }
            // The limit-ad-tracking flag from the advertising id wins. The bridge's do-not-track
            // flag is used only when that lookup returned nothing.
            val doNotTrack = if (advertisingIdInfo != null) {
                advertisingIdInfo.enabled
            } else {
                marketplaceData.isDoNotTrackEnabled
            }
            privacy.put("do_not_track", doNotTrack)
            clientParams.put("privacy", privacy)
            auctionRequestBody.put("client_params", clientParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val sdkParams = JSONObject()
        runCatching {
            // Each array is added only when its list is not null, so an absent list leaves its key
            // out.
            marketplaceData.supportedApis?.let {
                sdkParams.put("api", JSONArray(it))
            }
            marketplaceData.supportedProtocols?.let {
                sdkParams.put("protocols", JSONArray(it))
            }
            marketplaceData.supportedMimes?.let {
                sdkParams.put("mimes", JSONArray(it))
            }
            auctionRequestBody.put("sdk_params", sdkParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting sdk params to json", it)
        }

        val deviceParams = JSONObject()
        runCatching {
            // Any value that is null here removes its key rather than writing a JSON null.
            deviceParams.put("height", marketplaceData.height)
            deviceParams.put("width", marketplaceData.width)
            deviceParams.put("language", marketplaceData.language)
            deviceParams.put("device_model", marketplaceData.deviceModel)
            deviceParams.put("framework_name", Framework.framework)
            marketplaceData.inputLanguages?.let {
                deviceParams.put("input_languages", JSONArray(it))
            }
            auctionRequestBody.put("device_params", deviceParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting device params to json", it)
        }

        val locationParams = JSONObject()
        runCatching {
            // Location fields are copied from the bridge as they are. Null values leave their keys
            // out, as with the other puts.
            locationParams.put("mobile_country_code", marketplaceData.mobileCountryCode)
            locationParams.put("mobile_network_code", marketplaceData.mobileNetworkCode)
            locationParams.put("network", marketplaceData.network)
            locationParams.put("latitude_longitude", marketplaceData.latitudeLongitude)
            locationParams.put("vertical_accuracy", marketplaceData.verticalAccuracy)
            locationParams.put("horizontal_accuracy", marketplaceData.horizontalAccuracy)
            locationParams.put("time_accuracy", marketplaceData.timeAccuracy)
            locationParams.put("carrier", marketplaceData.carrier)
            auctionRequestBody.put("location_params", locationParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting location params to json", it)
        }

        val requestParams = JSONObject()
        runCatching {
            // The system property must equal PMN_ENABLED exactly for demand_test_ad to be set.
            // demandTestMode below can also set it.
            if (System.getProperty("fairbid.exchange.testEnvironmentConfiguration.pmnTestMode") == "PMN_ENABLED") {
                requestParams.put("demand_test_ad", true)
            }
            requestParams.put("version", "2.2.0-fairbid-android-3.43.0")
            // Sent as 1 when cleartext traffic is not permitted and 0 when it is.
            requestParams.put("secure", if (!FairBidHttpUtils.isCleartextPermitted()) 1 else 0)
            requestParams.put("supported_types_bitwise", marketplaceData.supportedTypesBitwise)
            requestParams.put("ad_request_id", mediationRequest.requestId)
            auctionRequestBody.put("request_params", requestParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val placementId = placement.id
        val unitId = adUnit.priority
        val unitParams = JSONObject()
        runCatching {
            unitParams.put("app_version", marketplaceData.appVersion)
            unitParams.put("placement_id", placementId)
            unitParams.put("unit_id", unitId)
            auctionRequestBody.put("unit_params", unitParams)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting unit params to json", it)
        }

        val mediationAuctionData = JSONObject()
        runCatching {
            // Combines three inputs: the audited waterfall bids, the programmatic entries gathered
            // above, and a JSON copy of exchangeData.
            mediationAuctionData.put("mediation_bids", AuctionJsonConverter.toWaterfallJson(waterfallAuditResult))
            mediationAuctionData.put("pmn_bids", AuctionJsonConverter.programmaticBidsToJson(programmaticNetworkInfoList))
            mediationAuctionData.put("exchange_data", JSONObject(exchangeData))
            auctionRequestBody.put("mediation_auction_data", mediationAuctionData)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting mediation auction data to json", it)
        }

        val placementAdType = placement.adType
        // Taken now and passed with the placement's ad type, so the user sessions are serialized
        // relative to this moment.
        val sessionTimestamp = System.currentTimeMillis()
        val contextualData = JSONObject()
        runCatching {
            contextualData.put(
                "user_sessions",
                AuctionJsonConverter.sessionsToJson(userSessionTracker, placementAdType, sessionTimestamp)
            )
            auctionRequestBody.put("contextual_data", contextualData)
        }.onFailure {
            Logger.error("AuctionRequestBody - Error when converting contextual data to json", it)
        }

        // Added outside runCatching, so only a JSONException is caught and logged here.
        val marketplaceSdkParams = marketplaceData.marketplaceEntry
        try {
            auctionRequestBody.put("marketplace_sdk_params", marketplaceSdkParams)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestBody - Error when adding Marketplace SDK params to json", e)
        }

        // Reuses request_params if it was built. If that section failed, a new object is made that
        // holds only demand_test_ad.
        if (demandTestMode) {
            try {
                // opt returns null when the key is missing, and the elvis operator then starts an
                // empty object.
                val testRequestParams = auctionRequestBody.opt("request_params") as JSONObject? ?: JSONObject()
                testRequestParams.put("demand_test_ad", true)
                auctionRequestBody.put("request_params", testRequestParams)
            } catch (e: JSONException) {
                Logger.error("AuctionRequestBody - Error when converting request params to json", e)
            }
        }

        val bodyProvider = JsonPostBodyProvider(auctionRequestBody)

        // A non-empty endpoint system property overrides baseUrl. An empty string or a missing
        // property falls back to baseUrl.
        val auctionUri =
            System.getProperty("fairbid.exchange.endpoint")
                ?.takeUnless(TextUtils::isEmpty) ?: baseUrl

        // Gets the timeout-wrapped future. onAuctionResponse later reads this handler's
        // lastStatusCode and errorMessage for failure reporting.
        val responseHandler = AuctionResponseHandler(auctionTimeoutAdapter)

        val adTypeAuctioned = placement.adType.toString().lowercase(Locale.ROOT)

        auctionLogger.logDebug(
            "Requesting $adTypeAuctioned from Fyber Marketplace - $auctionUri"
        )

        // Time from the waterfall audit to the start of the auction. For example, an audit at
        // 10_200 and a start at 10_500 give 300.
        val waterfallStart = startTimeMillis - waterfallAuditResult.timestampMillis
        auctionAnalytics.onWaterfallAudited(
            mediationRequest,
            waterfallStart,
            placement,
            waterfallAuditResult,
            marketplaceDisabled
        )

        val userAgentProvider = DefaultUserAgentProvider(marketplaceAdapter.marketplaceBridge)

        // The fallback header is sent only when marketplaceDisabled is true; otherwise no extra
        // headers are added.
        val headers = when (marketplaceDisabled) {
            true -> mapOf("X-FairBid-Fallback" to "true")
            else -> mapOf<String, String>()
        }

        // Fires the request on the executor and returns straight away. The body, user agent and
        // headers are fixed at this point.
        HttpClient.createHttpConnectionBuilder(auctionUri)
            .withResponseHandler(responseHandler)
            .withPostBodyProvider(bodyProvider)
            .withUserAgentProvider(userAgentProvider)
            .withHeaders(headers)
            .build().trigger(scheduledExecutorService)

        // Registered after the trigger. The listener runs on the same executor with either a
        // response or a throwable and hands both to onAuctionResponse along with the gathered
        // programmatic list.
        auctionTimeoutAdapter.addListener(SettableFuture.Listener<AuctionRequestResponse> { response, throwable ->
            onAuctionResponse(
                this,
                responseHandler,
                programmaticNetworkInfoList,
                autoRequestTimeoutSeconds,
                response,
                throwable
            )
        }, scheduledExecutorService)
    }

    companion object {
        /**
         * Copies the session fields into a network entry. In test mode, meaning testModeInfo is
         * present and its second value is true, the adapter may supply a test instance id, and a
         * null test id falls back to the model's own instance id.
         */
        fun buildProgrammaticNetworkInfo(
            networkModel: NetworkModel,
            pmnSessionInfo: ProgrammaticSessionInfo,
            adapter: NetworkAdapter,
            adType: Constants.AdType
        ): ProgrammaticNetworkInfo {
            val testModeInfo = adapter.testModeInfo
            val instanceId =
                if (testModeInfo != null && testModeInfo.second) {
                    adapter.provideTestModePmnInstanceId(
                        adType,
                        networkModel.instanceId
                    ) ?: networkModel.instanceId
                } else {
                    networkModel.instanceId
                }
            return ProgrammaticNetworkInfo(
                networkModel.name,
                pmnSessionInfo.programmaticName,
                pmnSessionInfo.appId,
                instanceId,
                pmnSessionInfo.sessionId,
                networkModel.postbackData
            )
        }

        /**
         * Does nothing when no receiver is listening. Otherwise it posts the placement id in arg1
         * and the status in obj on the main-thread bus.
         */
        fun notifyAuctionFinished(placementId: Int, auctionStatus: AuctionStatus) {
            // 18 is the auction-finished event
            if (EventBus.hasReceivers(18)) {
                val eventBus = EventBus.eventBusMainThread
                val message = eventBus.obtainMessage(18)
                message.arg1 = placementId
                message.obj = auctionStatus
                eventBus.sendMessage(message)
            }
        }

        /**
         * Turns the outcome of the timeout-wrapped request into exactly one branch of analytics
         * and a settled auctionResult. A response and a throwable are checked separately, and the
         * final block covers the case where both are null.
         */
        fun onAuctionResponse(
            auctionRequest: AuctionRequest,
            responseHandler: AuctionResponseHandler,
            programmaticNetworkInfoList: List<ProgrammaticNetworkInfo>,
            autoRequestTimeoutSeconds: Int,
            auctionRequestResponse: AuctionRequestResponse?,
            throwable: Throwable?
        ) {
            val responseTime = System.currentTimeMillis()

            // Time since startAuction. For example, a start at 1_000 and a response at 1_450 give
            // 450.
            val upstreamRequestMillis = responseTime - auctionRequest.startTimeMillis
            val ctx = auctionRequest.mediationRequest

            if (auctionRequestResponse != null) {

                auctionRequest.auctionAnalytics.onNetworkResponded(
                    ctx, auctionRequest.adUnit,
                    upstreamRequestMillis,
                    auctionRequestResponse.statusCode,
                    auctionRequest.marketplaceDisabled
                )

                // A 204 status is treated as no fill. The request is reported as a no fill, and
                // the future gets a NoFillAuctionResponse with both timestamps.
                if (auctionRequestResponse.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {

                    notifyAuctionFinished(auctionRequest.placement.id, AuctionStatus.NO_FILL)
                    auctionRequest.auctionLogger.logDebug(
                        "Request success - returned `no fill` response - ${HttpURLConnection.HTTP_NO_CONTENT}"
                    )
                    auctionRequest.auctionAnalytics.onAdRequestFinished(
                        auctionRequest.placement,
                        auctionRequest.adUnit,
                        ctx,
                        auctionRequest.marketplaceDisabled
                    )
                    auctionRequest.auctionResult.set(
                        NoFillAuctionResponse(
                            auctionRequest.startTimeMillis,
                            responseTime
                        )
                    )
                } else if (auctionRequestResponse.response.length() > 0) {

                    // Reached only for a status other than 204 with a non-empty JSON body.
                    auctionRequest.auctionLogger.logDebugFormat(
                        "Request success - returned status code -> %d - response -> %s",
                        auctionRequestResponse.statusCode,
                        auctionRequestResponse.response.toString()
                    )

                    val jSONObject = auctionRequestResponse.response
                    val map = auctionRequestResponse.headers

                    var auctionType: AuctionData.Type
                    // The header is parsed as an integer. A missing, empty or non-numeric value
                    // gives null, and the type becomes UNKNOWN.
                    val adTypeString = map["X-IA-Ad-Type"]

                    val xIaAdType = adTypeString.takeIf {
                        it != null && it.isNotEmpty()
                    }?.let {
                        try {
                            it.toInt()
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }

                    // Only the listed codes map to a type. For example, "11" gives PMN, "6" gives
                    // DTX, and "7" gives UNKNOWN.
                    if (xIaAdType != null) {
                        when (xIaAdType) {
                            14 -> auctionType = AuctionData.Type.TMN
                            11 -> auctionType = AuctionData.Type.PMN
                            6, 15, 8, 4 -> auctionType = AuctionData.Type.DTX
                            else -> auctionType = AuctionData.Type.UNKNOWN
                        }
                    } else {
                        auctionType = AuctionData.Type.UNKNOWN
                    }

                    // Null when the header is missing or not a whole number; otherwise the parsed
                    // value is passed into every data type built below.
                    val defaultSessionTimeOut = map["X-IA-SESSION-TIMEOUT"]?.toLongOrNull()

                    // optString returns an empty string for each missing key, so the triple always
                    // has three values.
                    val impressionHandlerTriple = if (jSONObject == null) {
                        StringTriple.EMPTY
                    } else {
                        StringTriple(
                            jSONObject.optString("impression"),
                            jSONObject.optString("click"),
                            jSONObject.optString("completion")
                        )
                    }

                    // A missing auction object gives an empty entry, so a missing pricing_value
                    // makes the price 0.0.
                    val gsonElement = Utils.getJSONEntryOrEmpty(jSONObject, "auction")
                    val cpm = gsonElement.optDouble("pricing_value", 0.0)

                    val auctionData: AuctionData;

                    // TMN data is built from the tracking triple, price and headers only, and
                    // never reads the ad markup.
                    if (auctionType == AuctionData.Type.TMN) {
                        auctionData = AuctionData.TmnData(
                            impressionHandlerTriple,
                            cpm,
                            auctionType,
                            map,
                            defaultSessionTimeOut,
                            System.currentTimeMillis()
                        )
                    } else {
                        // auctionJson can be null when there is no auction object. A missing ad or
                        // markup makes markup an empty string.
                        val hasAd = jSONObject.has("ad")
                        val auctionJson = jSONObject.optJSONObject("auction")
                        val markup = Utils.getJSONEntryOrEmpty(jSONObject, "ad")
                            .optString("markup", "")

                        if (auctionType == AuctionData.Type.DTX) {
                            // DTX takes its domain, creative, campaign and network fields from
                            // response headers, not from the body.
                            val primaryAdomain = map["X-IA-Adomain"]
                            val primaryCreativeId = map["X-IA-Creative-ID"]
                            val primaryCampaignId = map["X-IA-Campaign-ID"]
                            val adNetwork = map["X-IA-AdNetwork"]
                            auctionData = AuctionData.DtxData(
                                impressionHandlerTriple,
                                primaryAdomain,
                                primaryCreativeId,
                                primaryCampaignId,
                                adNetwork,
                                cpm,
                                hasAd,
                                auctionJson,
                                auctionType,
                                markup,
                                map,
                                defaultSessionTimeOut,
                                System.currentTimeMillis()
                            )
                        } else if (auctionType == AuctionData.Type.PMN) {

                            // PMN data also gets the pmn entry, which is empty when the body has
                            // none.
                            val pmnElement = Utils.getJSONEntryOrEmpty(jSONObject, "pmn")
                            auctionData = AuctionData.PmnData(
                                impressionHandlerTriple,
                                pmnElement,
                                cpm,
                                hasAd,
                                auctionJson,
                                auctionType,
                                markup,
                                map,
                                defaultSessionTimeOut,
                                System.currentTimeMillis()
                            )
                        } else {
                            // UNKNOWN always becomes NoBidData, whatever the body contains.
                            auctionData = AuctionData.NoBidData(System.currentTimeMillis())
                        }
                    }

                    // The validation decides between the fill path and the error path. Its message
                    // is reused in the error reports.
                    val auctionValidation = auctionData.validation

                    if (auctionValidation.isValid) {
                        val auctionTimestamp = System.currentTimeMillis()
                        notifyAuctionFinished(auctionRequest.placement.id, AuctionStatus.FILL)

                        // TMN marks the placement as skipped in analytics and settles the future
                        // with a plain AuctionResult.
                        if (auctionData.type === AuctionData.Type.TMN) {

                            val placement = auctionRequest.placement
                            val adUnit = auctionRequest.adUnit
                            val mediationRequest = ctx
                            auctionRequest.auctionAnalytics.onPlacementSkipped(
                                placement, adUnit, mediationRequest
                            )
                            auctionRequest.auctionResult.set(
                                AuctionResult(
                                    auctionData.trackingTriple,
                                    auctionRequest.startTimeMillis,
                                    auctionTimestamp,
                                    auctionData
                                )
                            )
                        } else if (auctionData.type === AuctionData.Type.PMN) {
                            // Builds the ad from the markup, the auction JSON and the price,
                            // matched against the gathered programmatic list. A JSONException
                            // becomes ParseError, and any other exception becomes
                            // ProgrammaticError carrying its message.
                            try {
                                val auctionJson = auctionData.auctionJson
                                val ad = PMNAd.create(
                                    auctionData.markup,
                                    auctionJson,
                                    auctionData.price,
                                    programmaticNetworkInfoList
                                )
                                auctionRequest.auctionResult.set(
                                    PmnAuctionResult(
                                        ad,
                                        auctionRequest.programmaticNetworks,
                                        auctionRequest.startTimeMillis,
                                        auctionTimestamp,
                                        auctionData
                                    )
                                )

                            } catch (e: JSONException) {
                                val message = "There was a problem parsing the json" +
                                        " for a programmatic response"
                                auctionRequest.auctionAnalytics.onAdStarted(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx, auctionData,
                                    message,
                                )
                                auctionRequest.auctionResult.setException(
                                    AdEventType.ParseError()
                                )
                            } catch (e: Exception) {
                                val errorMessage = e.message ?: ""
                                auctionRequest.auctionAnalytics.onAdStarted(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx, auctionData,
                                    errorMessage,
                                )
                                auctionRequest.auctionResult.setException(
                                    AdEventType.ProgrammaticError(errorMessage)
                                )
                            }

                        } else if (auctionData.type === AuctionData.Type.DTX) {
                            // DTX keeps the raw response body and headers together with the price
                            // for the marketplace result.
                            val bidResult = BidResult(
                                auctionRequestResponse.response,
                                auctionRequestResponse.headers,
                                auctionData.price
                            )
                            auctionRequest.auctionResult.set(
                                MarketplaceAuctionResult(
                                    bidResult,
                                    auctionRequest.startTimeMillis,
                                    auctionTimestamp,
                                    auctionData
                                )
                            )
                        }
                    } else {

                        // Invalid data reports ERROR to the bus before the type-specific analytics
                        // call.
                        notifyAuctionFinished(auctionRequest.placement.id, AuctionStatus.ERROR)

                        val type = auctionData.type
                        val auctionValidationResult = auctionData.validation

                        // Reporting is chosen by the position of the type in its enum
                        when (type.ordinal) {
                            0 ->
                                auctionRequest.auctionAnalytics.onAdStarted(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx, auctionData,
                                    auctionValidationResult.message,
                                )

                            2 ->
                                auctionRequest.auctionAnalytics.onAdReady(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx, auctionData,
                                    auctionValidationResult.message,
                                    auctionRequest.marketplaceDisabled
                                )

                            3 ->
                                auctionRequest.auctionAnalytics.onAdRequestFinished(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx,
                                    auctionRequest.marketplaceDisabled
                                )

                            else -> Unit
                        }

                        // Always runs on the invalid path, carrying the message from the first
                        // validation read.
                        auctionRequest.auctionResult.setException(
                            AdEventType.RequestError(auctionValidation.message)
                        )
                    }
                } else {

                    // A non-204 status with an empty body is reported as a finished request and
                    // fails the future with the handler's error message, or an empty string when
                    // there is none.
                    auctionRequest.auctionAnalytics.onAdRequestFinished(
                        auctionRequest.placement,
                        auctionRequest.adUnit,
                        ctx,
                        auctionRequest.marketplaceDisabled
                    )
                    auctionRequest.auctionLogger.logDebugFormat(
                        "Request finish - returned status code -> %s - empty response",
                        auctionRequestResponse.statusCode
                    )

                    val errorMessage = responseHandler.errorMessage ?: ""
                    auctionRequest.auctionResult.setException(
                        AdEventType.EmptyResponseError(errorMessage)
                    )
                }
            }
            // Checked separately from the response. Completion through this listener gives one or
            // the other, so usually only one block runs.
            if (throwable != null) {
                if (FutureUtils.isTimeout(throwable)) {
                    auctionRequest.auctionLogger.logDebug(
                        "Auction request timed out after $autoRequestTimeoutSeconds seconds"
                    )
                    val exception: TimeoutException
                    // Uses the throwable's cause as the timeout when it has one. Otherwise a new
                    // TimeoutException is built from the throwable's message.
                    if (throwable.cause == null) {
                        exception = TimeoutException(throwable.message)
                    } else {
                        exception = throwable.cause as TimeoutException
                    }
                    // The bus notice and timeout analytics run only when this call actually
                    // settles the future.
                    if (auctionRequest.auctionResult.setException(AdEventType.TimeoutError(exception))) {
                        notifyAuctionFinished(
                            auctionRequest.placement.id,
                            AuctionStatus.TIMEOUT
                        )

                        auctionRequest.auctionAnalytics.onNetworkTimedOut(
                            ctx, auctionRequest.adUnit, upstreamRequestMillis,
                            autoRequestTimeoutSeconds,
                            auctionRequest.marketplaceDisabled
                        )
                    }
                } else {
                    auctionRequest.auctionLogger.logDebugFormat(
                        "Auction - exception performing the request %s",
                        throwable.localizedMessage
                    )

                    // The exception is built by the error factory from the throwable. Reporting
                    // happens only when this call settles the future.
                    if (auctionRequest.auctionResult.setException(
                            AdEventType.fromThrowable(throwable)
                        )
                    ) {
                        notifyAuctionFinished(auctionRequest.placement.id, AuctionStatus.ERROR)

                        // The type of the cause chooses the report. An AuctionResponseException
                        // reports a fetch failure with its code. A CodedException reports a
                        // network response with its code and then a finished request. Anything
                        // else reports a fetch failure with the handler's last status code.
                        val cause = throwable.cause

                        when (cause) {
                            is AuctionResponseException -> {

                                auctionRequest.auctionAnalytics.onAdFetchFailed(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx,
                                    auctionRequest.startTimeMillis,
                                    cause.code,
                                    cause.message ?: "",
                                    auctionRequest.marketplaceDisabled
                                )
                            }
                            is CodedException -> {
                                auctionRequest.auctionAnalytics.onNetworkResponded(
                                    ctx,
                                    auctionRequest.adUnit,
                                    upstreamRequestMillis,
                                    cause.errorCode,
                                    auctionRequest.marketplaceDisabled
                                )

                                auctionRequest.auctionAnalytics.onAdRequestFinished(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx,
                                    auctionRequest.marketplaceDisabled
                                )
                            }
                            else -> {
                                auctionRequest.auctionAnalytics.onAdFetchFailed(
                                    auctionRequest.placement,
                                    auctionRequest.adUnit,
                                    ctx,
                                    auctionRequest.startTimeMillis,
                                    responseHandler.lastStatusCode,
                                    throwable.message ?: "",
                                    auctionRequest.marketplaceDisabled
                                )
                            }
                        }
                    }
                }
            }

            // Covers completion with neither a response nor a throwable. Only a fetch failure is
            // reported here, using the handler's last status and error message, and auctionResult
            // is left as it was.
            if (auctionRequestResponse == null && throwable == null) {
                auctionRequest.auctionAnalytics.onAdFetchFailed(
                    auctionRequest.placement,
                    auctionRequest.adUnit,
                    ctx,
                    auctionRequest.startTimeMillis,
                    responseHandler.lastStatusCode,
                    responseHandler.errorMessage!!,
                    auctionRequest.marketplaceDisabled
                )
            }
        }
    }
}
