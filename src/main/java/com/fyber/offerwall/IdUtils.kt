/*
 * The advertising id source: runs the given lookup on a background thread when it is made and
 * again each time the app comes back to the foreground, keeps the pending result and hands out the
 * last one received, unless the start options switch the lookup off.
 */
package com.fyber.offerwall

import android.content.Context
import android.provider.Settings
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.internal.Logger
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

open class IdUtils(
    private val contextReference: ContextReference,
    activityProvider: ContextReference,
    private val startOptions: StartOptions,
    private val callable: Callable<*>
) : TimingSource {
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    protected var pendingFuture: Future<TimingSource.TimingResult?>? = null

    @Volatile
    protected var cachedTimingResult: TimingSource.TimingResult? = null

    val context: Context?
        get() = contextReference.applicationContext

    /** The Amazon advertising id, read once from the device settings (Fire devices only have it). */
    val amazonDeviceId: Lazy<String?> = lazy {
        context?.let { Settings.Secure.getString(it.contentResolver, "advertising_id") }
    }

    init {
        refresh()
        activityProvider.getPauseSignalSource().addListener(this)
    }

    private fun refresh() {
        pendingFuture = executor.submit<TimingSource.TimingResult?> {
            callable.call() as TimingSource.TimingResult?
        }
    }

    override fun getTimingResult(timeoutInMillis: Long): TimingSource.TimingResult? {
        if (startOptions.isAdvertisingIdDisabled) {
            return null
        }
        kotlin.runCatching {
            pendingFuture?.get(timeoutInMillis, TimeUnit.MILLISECONDS)
        }.onSuccess {
            cachedTimingResult = it
        }.onFailure {
            Logger.trace(it)
        }
        return cachedTimingResult
    }

    /** No app set id source is at hand, so there is no scoped id. */
    override fun getScopedId(epochTime: Long): TimingSource.ScopedId? = null

    override fun onPause(pauseSignal: PauseSignal) {
    }

    override fun onResume(pauseSignal: PauseSignal) {
        refresh()
    }
}
