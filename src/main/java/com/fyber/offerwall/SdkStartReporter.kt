/*
 * Builds SDK start success and failure analytics events, enriches them on the IO executor and
 * sends them through the EventSender. Both paths set plugin, AGP, Soomla and advertising-id params
 * on the caller's thread. Request params, plugin framework info and, for FAIRBID, adapter status
 * are then added on the executor. Sending is wrapped in a PauseAwareRunnable inside a
 * RetryingTask, which is registered as a response-handler listener before its first run. Success
 * uses the shared startEventResponseHandler, and each failure report gets its own ResponseHandler.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.ServiceLocator
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Performs reporting of SDK Start results through the event sender
 */
class SdkStartReporter(
    private val module: ModuleType,
    private val eventFactory: AnalyticsEvent.EventFactory,
    private val ioExecutorService: ScheduledThreadPoolExecutor,
    private val eventSender: EventSender,
    private val startEventResponseHandler: StartEventResponseHandler,
    private val systemParamsProvider: SystemParamsProvider,
    private val foregroundRunnableFactory: PauseAwareRunnable.Dependencies,
    private val dataHolder: DataHolder,
    private val startOptions: StartOptions
) {

    /**
     * Report SDK Start success
     */
    fun reportStart() {

        // Only these cheap params are set on the caller's thread. The rest of the enrichment is
        // deferred to the executor.
        val event = eventFactory.create(AnalyticsEvent2.SDK_START)
        event.params["fairbid_sdk_plugin_version"] = com.fyber.SdkStarter.pluginVersion
        event.params["agp_version"] = com.fyber.SdkStarter.agpVersion
        event.params["soomla_integrated"] = dataHolder.isSoomlaIntegrated
        event.params["advertising_id_disabled"] = startOptions.isAdvertisingIdDisabled

        ioExecutorService.execute {
            dispatchStartEvent(event)
        }
    }

    /**
     * Report SDK Start failure with the given [statusCode] and [message] through the event system.
     *
     * @param statusCode of the error that occurred during SDK start
     * @param message describing the error message that occurred during SDK Start
     */
    fun reportStartFailure(statusCode: Int, message: String?) {

        val event = eventFactory.create(AnalyticsEvent2.SDK_START_FAIL)
        event.params["fairbid_sdk_plugin_version"] = com.fyber.SdkStarter.pluginVersion
        event.params["agp_version"] = com.fyber.SdkStarter.agpVersion
        event.params["soomla_integrated"] = dataHolder.isSoomlaIntegrated
        event.params["advertising_id_disabled"] = startOptions.isAdvertisingIdDisabled

        // The status code and message are captured by the lambda and added only on the executor.
        ioExecutorService.execute {
            sendStartFailEvent(event, statusCode, message)
        }
    }

    private fun sendStartFailEvent(
        event: AnalyticsEvent,
        statusCode: Int,
        message: String?
    ) {
        // Nothing is added when the provider has no request params.
        systemParamsProvider.requestParams?.let {
            event.params.putAll(it)
        }

        val frameworkName = Framework.framework
        // A null or "native" framework adds no plugin info. Any other name must exist in
        // valuesByName, or IllegalArgumentException is thrown on the executor thread before the
        // event is sent.
        if (frameworkName != null && frameworkName != "native") {
            val framework = PluginInfoParams.PluginFramework.BY_VALUE[frameworkName]
                    ?: throw IllegalArgumentException(frameworkName)
            // A missing plugin version is reported as the literal "unknown".
            event.pluginInfo = PluginInfoParams(
                framework,
                Framework.frameworkVersion,
                Framework.pluginVersion ?: "unknown"
            )
        }

        event.params["status_code"] =  statusCode
        // TextUtils.isEmpty treats null and "" alike, so error_message is omitted for both.
        if (!TextUtils.isEmpty(message)) {
            event.params["error_message"] = message
        }


        // Adapter status is attached only when reporting for the FAIRBID module.
        if (module == ModuleType.FAIRBID) {
            event.adapterStatus = ServiceLocator.instance.getAdapterStatusRepository().getAdapterStatus()
        }

        // The handler is built from the event name's code, and each failure report gets a new one,
        // separate from the shared start handler.
        ResponseHandler(event.type.code).also { responseHandler ->
            val dep = foregroundRunnableFactory

            PauseAwareRunnable(
                { sendEventWithHandler(event, responseHandler) },
                dep.activityProvider.getPauseSignalSource(),
                dep.executor
            ).let {
                RetryingTask(it, ioExecutorService, {})
            }.let {
                // The task is added as the handler's listener before its first run, so it is
                // already registered when that send's response is handled.
                responseHandler.listeners.add(it)
                it.runNow()
            }
        }
    }

    private fun dispatchStartEvent(event: AnalyticsEvent) {
        systemParamsProvider.requestParams?.let {
            event.params.putAll(it)
        }

        val frameworkName = Framework.framework
        if (frameworkName != null && frameworkName != "native") {
            val framework = PluginInfoParams.PluginFramework.BY_VALUE[frameworkName]
                    ?: throw IllegalArgumentException(frameworkName)
            event.pluginInfo = PluginInfoParams(
                framework, Framework.frameworkVersion, Framework.pluginVersion ?: "unknown"
            )
        }

        if (module == ModuleType.FAIRBID) {
            event.adapterStatus = ServiceLocator.instance.getAdapterStatusRepository().getAdapterStatus()
        }

        val dependencies = foregroundRunnableFactory
        // The delegate is wrapped so sending follows the activity pause signal and runs on the
        // executor from the dependencies.
        PauseAwareRunnable(
            { sendStartEvent(event) },
            dependencies.activityProvider.getPauseSignalSource(),
            dependencies.executor
        ).let {
            RetryingTask(it, ioExecutorService, {})
        }.let {
            // Every reportStart call adds another listener to the shared start handler.
            startEventResponseHandler.listeners.add(it)
            it.runNow()
        }
    }

    private fun sendStartEvent(event: AnalyticsEvent) {
        // The shared start handler receives the response, and the listeners registered on it by
        // dispatchStartEvent observe it.
        eventSender.send(event, startEventResponseHandler)
    }

    private fun sendEventWithHandler(event: AnalyticsEvent, responseHandler: ResponseHandler) {
        eventSender.send(event, responseHandler)
    }
}
