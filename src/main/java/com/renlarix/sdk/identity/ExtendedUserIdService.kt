/*
 * Keeps the SDK's extended user ID providers in one process-wide registry and forwards SDK events
 * to them. Initialization builds the providers, replays direct user IDs set before it ran, hooks
 * app foreground and background events, and sends an immediate SDK_INIT signal. Later signals are
 * pooled in a shared set and delivered in one batch by a handler-posted debounce task. Provider
 * updates flow back to the targeting listener, and reset empties the stored state so the service
 * can initialize again.
 */
package com.renlarix.sdk.identity

import android.os.Handler
import com.renlarix.sdk.AppLifecycleHelper
import com.renlarix.sdk.RenlaRixTargetingData
import com.renlarix.sdk.Utils
import com.renlarix.sdk.identity.impl.FabrickProvider
import com.renlarix.sdk.identity.impl.LiveRampIdProvider
import com.renlarix.sdk.service.RenlaRixService
import kotlin.reflect.KClass

object ExtendedUserIdService : RenlaRixService() {

    val handler: Handler = Utils.getHandler()

    /**
     * Empty until initServiceImpl runs, so lookups and broadcasts before then find nothing.
     */
    private val providers = mutableListOf<ExtendedUserIdProvider>()

    private var initialized = false

    private val sdkStateChangedDebouceTask: Runnable = SdkStateChangedDebounceTask

    /**
     * Holds trimmed values set before initialization, keyed by the requested class; replay does
     * not remove them, only reset does.
     */
    private val awaitingDirectUserIdsMap = mutableMapOf<KClass<*>, String>()

    /**
     * A set, so a signal sent several times within one debounce window reaches providers once.
     */
    private val awaitingUpdateSignals = mutableSetOf<IdentifierUpdateSignal>()

    private fun applyAwaitingDirectUserIdValues() {
        providers.forEach { provider ->
            val directUserId = awaitingDirectUserIdsMap[provider::class]
            if (directUserId != null) {
                provider.setDirectUserIdValue(directUserId)
            }
        }
    }

    internal fun callSdkStateChangedOnProviders() {
        providers.forEach { provider ->
            provider.handleSdkStateChanged(awaitingUpdateSignals)
        }
        awaitingUpdateSignals.clear()
    }

    @JvmStatic
    fun getIdsAsHttpParams(): Map<String, String> {
        return providers.toHttpParams()
    }

    private fun <T: ExtendedUserIdProvider> getProviderByClass(clazz: KClass<T>): ExtendedUserIdProvider? {
        return providers.firstOrNull { clazz.isInstance(it) }
    }

    @JvmStatic
    fun handleSdkStateChanged(signal: IdentifierUpdateSignal) {
        handleSdkStateChanged(setOf(signal))
    }

    private fun onProviderIdentifierUpdated(provider: ExtendedUserIdProvider) {
        // Does nothing when no listener is registered; the last argument is true only for
        // providers in MANAGED mode.
        RenlaRixTargetingData.userIdListener?.onChanged(
            provider.userIdValueOrNull,
            provider.providerType,
            provider.mode == ExtendedUserIdProviderMode.MANAGED
        )
    }

    fun <T: ExtendedUserIdProvider> getUserIdValueOrNull(providerClass: KClass<T>): String? {
        return getProviderByClass(providerClass)?.userIdValueOrNull
    }

    private val activityLifecycleObserver = object : AppLifecycleHelper.ActivityLifecycleObserver {
        override fun onApplicationInBackground() {
            providers.forEach { provider ->
                if (provider is ApplicationLifecycle)
                    provider.onApplicationInBackground()
            }
        }

        override fun onApplicationInForeground() {
            providers.forEach { provider ->
                if (provider is ApplicationLifecycle)
                    provider.onApplicationInForeground()
            }
        }
    }

    override fun initServiceImpl(completeAction: (RenlaRixService, Boolean) -> Unit) {
        if (initialized) {
            completeAction(this, true)
            return
        }
        initialized = true

        val globalContext = AppLifecycleHelper.getGlobalContext()

        providers.add(LiveRampIdProvider(context = globalContext, publisherId = "13848", updateHandler = ::onProviderIdentifierUpdated))
        providers.add(FabrickProvider(context = globalContext, publisherId = "2166430447", updateHandler = ::onProviderIdentifierUpdated))
        // Must follow the adds, since it only reaches providers already in the list.
        applyAwaitingDirectUserIdValues()

        AppLifecycleHelper.addActivityLifecycleObserver(activityLifecycleObserver)
        // mustDebouce false runs the task synchronously, so providers see SDK_INIT before
        // completeAction reports success.
        handleSdkStateChanged(setOf(IdentifierUpdateSignal.SDK_INIT), mustDebouce = false)

        completeAction(this, true)
    }

    override fun resetImpl() {
        initialized = false
        providers.clear()
        awaitingDirectUserIdsMap.clear()
        awaitingUpdateSignals.clear()
    }

    /**
     * Returns null when initialized but no provider matches the class; before initialization it
     * stores the value and returns Unit.
     */
    fun <T: ExtendedUserIdProvider> setDirectUserIdValue(value: String, providerClass: KClass<T>): Unit? {
        return if (initialized) {
            getProviderByClass(providerClass)?.setDirectUserIdValue(providerDirectValue = value.trim())
        } else {
            awaitingDirectUserIdsMap[providerClass] = value.trim()
            Unit
        }
    }

    @JvmStatic
    fun handleSdkStateChanged(signals: Set<IdentifierUpdateSignal>) {
        return handleSdkStateChanged(signals, mustDebouce = true)
    }

    // Collects signals and notifies providers, debounced unless mustDebouce is false
    private fun handleSdkStateChanged(signals: Set<IdentifierUpdateSignal>,
                                              mustDebouce: Boolean = true
    ) {
        // Cancelling the pending run and reposting means a burst, e.g. three calls within 100 ms,
        // yields one delivery 100 ms after the last.
        handler.removeCallbacks(sdkStateChangedDebouceTask)
        awaitingUpdateSignals.addAll(signals)
        if (mustDebouce) {
            handler.postDelayed(sdkStateChangedDebouceTask, 100L)
        } else {
            sdkStateChangedDebouceTask.run()
        }
    }
}
