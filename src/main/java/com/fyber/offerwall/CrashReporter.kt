/*
 * Collects context pushed in through the callbacks (FairBid and Offer Wall request params, ad-id
 * settings, start options, adapter status) and, when a failure arrives, turns it into one
 * analytics crash event. onFailure funnels into onRetry, which builds the event and its details
 * from whatever was stored earlier, so the callbacks must run before a failure for their data to
 * appear. If neither FairBid nor the Offer Wall is started, the payload only goes to
 * crashReportUtils. Otherwise a RetryingTask on a private single-thread executor sends it through
 * crashReportUtils and eventSender. When the adapter pool has a start future, sending waits for
 * the adapter start results and the adapter status repository so the "networks" detail can be
 * filled first.
 */
package com.fyber.offerwall

import com.fyber.SdkStarter
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.adapter.AdapterPool
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Handle sending the crash reports regardless of the error type.
 */
internal class CrashReporter(
    private val crashEventFactoryProvider: SessionDependencies,
    private val eventSender: EventSender,
    private val dataHolder: DataHolder,
    private val crashReportUtils: CrashReportUtils,
) : OfferWallCallbacks
{
    // Which of offerWall and fairBid is non-null decides the module of the crash event; when both
    // are set, FairBid wins.
    private var offerWall: RequestParamsProvider? = null
    private var fairBid: RequestParamsProvider? = null

    // Stored for the next crash event and only read when it is built; each callback overwrites the
    // previous value, including with null.
    private var extras: AdapterStatusRepository? = null
    private var config: AdIdSettings? = null
    private var startOptions: OfferWallStartOptions? = null

    // A non-null value here makes later crash events FairBid events and adds these request params
    // to their details.
    override fun onError(fairBidParams: RequestParamsProvider?) {
        this.fairBid = fairBidParams
    }

    override fun onShow(adIdSettings: AdIdSettings?) {
        this.config = adIdSettings
    }

    override fun onDisplayEvent(offerWallParams: DeviceInfoProvider?) {
        this.offerWall = offerWallParams
    }

    override fun onOfferWallStart(options: OfferWallStartOptions?) {
        this.startOptions = options
    }

    override fun onAdapterStatus(adapterStatus: AdapterStatusRepository?) {
        this.extras = adapterStatus
    }

    // A direct failure is reported as not wrapped and with no completion runnable.
    override fun onFailure(exception: Throwable, pool: AdapterPool?) {
        this.onRetry(exception, pool, false, null)
    }

    /**
     * Builds the crash event for [exception] and sends it, or only stores it when neither
     * FairBid nor the Offer Wall has been started. [runnable] runs once sending is done.
     */
    override fun onRetry(exception: Throwable, pool: AdapterPool?, wrapped: Boolean, runnable: Runnable?) {
        val fairBidRequestParams = this.fairBid
        val offerWallRequestParams = this.offerWall
        // With neither module's params set there is nothing to tag the event with, so this throws
        // instead of sending.
        val module = when {
            fairBidRequestParams != null -> ModuleType.FAIRBID
            offerWallRequestParams != null -> ModuleType.OFW
            else -> throw IllegalArgumentException("This should never happen™. Either FairBid or Offer Wall has to be running at this point.")
        }

        val applicationContext = crashEventFactoryProvider.context.applicationContext
        val event: BaseEvent = when (module) {
            ModuleType.FAIRBID -> FairBidEvent(
                2999,
                System.currentTimeMillis(),
                12,
                crashEventFactoryProvider.dataHolder,
                crashEventFactoryProvider.fairBidTrackingIDsUtils.trackingId,
                connectionType(applicationContext),
                crashEventFactoryProvider.userSessionManager.currentSession.id,
            )
            ModuleType.OFW -> OfferWallEvent(
                2999,
                System.currentTimeMillis(),
                12,
                crashEventFactoryProvider.dataHolder.getOfferWallSessionId(),
                crashEventFactoryProvider.offerWallTrackingIDsUtils.trackingId,
                connectionType(applicationContext),
                crashEventFactoryProvider.offerWallTrackingIDsUtils.trackingId,
            )
        }

        val payload = AnalyticsEvent(AnalyticsEvent2.UNCAUGHT_EXCEPTION)
        payload.event = event

        // static information we'll always include
        payload.params["fairbid_sdk_plugin_version"] = SdkStarter.getPluginVersion()
        payload.params["agp_version"] = SdkStarter.getAgpVersion()
        payload.params["soomla_integrated"] = dataHolder.isSoomlaIntegrated()

        // The ad-id settings take precedence over the start options; when neither is known the
        // detail is stored as null.
        payload.params["advertising_id_disabled"] = config?.isAdvertisingIdDisabled()
            ?: startOptions?.isAdvertisingIdDisabled

        // exception info
        payload.params["exception_name"] = exception.javaClass.name
        payload.params["exception_reason"] = exception.localizedMessage
        // The full stack trace is rendered into a string so it can travel as a plain detail value.
        val writer = StringWriter()
        exception.printStackTrace(PrintWriter(writer))
        payload.params["exception_stack_trace"] = writer.buffer.toString()
        payload.params["wrapped_runnable"] = wrapped

        // reserved here, filled in later with the adapter reports when there are any
        payload.params["networks"] = null

        // the Offer Wall's app id is reported as "app_id_ofw", FairBid's as "app_id"
        val params = (offerWallRequestParams?.requestParams()
            ?.mapKeys { if (it.key == "app_id") "app_id_ofw" else it.key }
            ?: mapOf("app_id_ofw" to null))
            .toMutableMap()
        // FairBid params are added after the Offer Wall ones, so they overwrite on equal keys;
        // with Offer Wall params {app_id: "a"} and no FairBid params the details get {app_id_ofw:
        // "a", app_id: null}.
        fairBidRequestParams?.let {
            params.putAll(it.requestParams())
        } ?: params.put("app_id", null)
        payload.params.putAll(params)

        // The adapter status payload is attached only when a status was delivered through
        // onAdapterStatus.
        extras?.let { payload.adapterStatus = it.getAdapterStatus() }

        // plugin frameworks also report their name and versions
        val framework = Framework.framework
        if (framework != null && framework !== "native") {
            // A framework name missing from valuesByName throws with that name as the message.
            val marshmallowPluginFramework = PluginInfoParams.PluginFramework.BY_VALUE[framework]
                ?: throw IllegalArgumentException(framework)
            // A missing plugin version is reported as "unknown" while the framework version is
            // passed on as it is.
            val pluginVersion = Framework.pluginVersion ?: "unknown"
            payload.pluginInfo = PluginInfoParams(marshmallowPluginFramework, Framework.frameworkVersion, pluginVersion)
        }

        // With nothing started, the payload is only handed to crashReportUtils and the runnable
        // runs right away on the calling thread.
        if (!SdkStarter.isSdkStarted() && !OfferWall.isStarted()) {
            crashReportUtils.send(payload)
            runnable?.run()
        } else {
            val handler = ResponseHandler(payload.type.code)
            val executorService = Executors.newSingleThreadScheduledExecutor()
            // The task wraps sendEvent and is also registered as a handler listener, so it is told
            // the outcome of each attempt.
            val task = RetryingTask({
                sendEvent(
                    payload,
                    handler,
                )
            }, executorService, { })
            handler.listeners.add(task)

            // Only success calls crashReportUtils.clear() and shuts down the executor; a failure
            // runs the runnable but leaves the executor running.
            handler.listeners.add(object : ResponseHandlerBase.ResponseListener {

                override fun onSuccess() {
                    crashReportUtils.clear()
                    runnable?.run()
                    executorService.shutdown()
                }

                override fun onFailure() {
                    runnable?.run()
                }

            })

            // wait for the adapters' start results when there are any, so they can be reported too
            val startFuture = pool?.startAdaptersFuture
            // The adapter start callback runs on the same executor as the sending; without a start
            // future the event is sent at once, with "networks" still null.
            if (startFuture != null) {
                startFuture.addListener({ result, e ->
                    onAdapterStartResult(executorService, payload, task, result, e)
                }, executorService)
            } else {
                task.runNow()
            }
        }
    }

    // The payload goes to crashReportUtils before it is sent, so it is handed over even if the
    // network send fails.
    private fun sendEvent(analyticsEvent: AnalyticsEvent, responseHandler: ResponseHandler) {
        crashReportUtils.send(analyticsEvent)
        eventSender.send(analyticsEvent, responseHandler)
    }

    // Sending waits a second time, until the adapter status repository is ready, so the reports
    // built from it are complete.
    private fun onAdapterStartResult(executorService: ScheduledExecutorService, analyticsEvent: AnalyticsEvent, retryingTask: RetryingTask, reports: List<*>?, e: Throwable?) {
        val adapterStatusRepository = ServiceLocator.instance.getAdapterStatusRepository()
        adapterStatusRepository.ready.addListener(Runnable {
            sendEventWithNetworks(reports,
                adapterStatusRepository,
                analyticsEvent,
                retryingTask)
        }, executorService)
    }

    companion object {

        /**
         * Also reports the status of the relevant network adapters, if there are any.
         */
        private fun sendEventWithNetworks(
            list: List<*>?,
            adapterStatusRepository: AdapterStatusRepository,
            analyticsEvent: AnalyticsEvent,
            startFailRetryManager: RetryingTask,
        ) {
            // When no reports are built, "networks" stays null; the task runs either way, so the
            // event is always sent.
            val reports = AdapterReportUtils.buildAdapterReports(list, adapterStatusRepository, true)
            if (reports.isNotEmpty()) {
                analyticsEvent.adapterReports = reports
            }
            startFailRetryManager.runNow()
        }

    }

}
