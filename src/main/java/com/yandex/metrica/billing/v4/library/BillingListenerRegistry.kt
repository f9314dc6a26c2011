/*
 * Keeps the set of objects subscribed to one billing client. When the last one is removed, it
 * posts a cleanup task for this registry to the main handler.
 */
package com.yandex.metrica.billing.v4.library

import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.android.billingclient.api.BillingClient

/**
 * Позволяет пользователям клиента подписываться на обновления;
 * когда подписчиков не остаётся, в главном потоке запускается задача очистки
 */
internal class BillingListenerRegistry(val billingClient: BillingClient,
                                       val mainHandler: Handler = Handler(Looper.getMainLooper())) {
    private val listeners = mutableSetOf<Any>()

    @WorkerThread
    fun addListener(listener: Any) {
        // The set holds each object once, so adding the same object twice still needs only one
        // removal to empty it.
        listeners += listener
    }

    @WorkerThread
    fun removeListener(listener: Any) {
        listeners -= listener
        // A cleanup task is posted every time a removal leaves the set empty, even when the set
        // was already empty.
        if (listeners.size == 0)
            mainHandler.post(ListenerCleanupTask(this))
    }
}
