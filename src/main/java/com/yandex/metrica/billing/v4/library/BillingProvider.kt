/*
 * Opens a Play Billing connection and supplies the collaborators the connection needs. setCallback
 * stores a ScreenshotCapturer. connect is called on a worker thread, reads that capturer and, only
 * if one is set, builds a client on the UI executor. It then starts the connection with a
 * BillingConnectionListener that receives the capturer, the client and this provider. As
 * BillingComponents, the provider gives access to its executors, sender, manager and update
 * policy.
 */
package com.yandex.metrica.billing.v4.library

import android.content.Context
import androidx.annotation.WorkerThread
import com.android.billingclient.api.BillingClient
import com.yandex.metrica.billing_interface.BillingTask
import com.yandex.metrica.impl.core.BillingComponents
import com.yandex.metrica.impl.core.BillingConnector
import com.yandex.metrica.impl.core.BillingInfoManager
import com.yandex.metrica.impl.core.BillingInfoSender
import com.yandex.metrica.impl.core.BillingInfoStorage
import com.yandex.metrica.impl.core.ScreenshotCapturer
import com.yandex.metrica.impl.core.UpdatePolicy
import java.util.concurrent.Executor

internal class BillingProvider(
    private val context: Context,
    private val workerExecutor: Executor,
    private val uiExecutor: Executor,
    billingInfoStorage: BillingInfoStorage,
    private val billingInfoSender: BillingInfoSender,
    private val billingInfoManager: BillingInfoManager,
    private val updatePolicy: UpdatePolicy
) : BillingConnector, BillingComponents {
    /**
     * Stays null until setCallback is called with a capturer, and while it is null, connect does
     * nothing.
     */
    private var callback: ScreenshotCapturer? = null

    @Synchronized
    override fun setCallback(callback: ScreenshotCapturer?) {
        this.callback = callback
    }

    @WorkerThread
    override fun connect() {
        // Copying the field into a local makes the value checked here the same one the UI task
        // uses, even if setCallback changes the field before that task runs.
        val localCallback = callback
        if (localCallback != null) {
            uiExecutor.execute(object : BillingTask {
                override fun execute() {
                    // Each call to connect that finds a capturer builds a new client. The billing
                    // library requires enablePendingPurchases before build.
                    val billingClient = BillingClient.newBuilder(context)
                        .setListener(PurchasesUpdatedListenerImpl())
                        .enablePendingPurchases()
                        .build()
                    billingClient.startConnection(BillingConnectionListener(localCallback, billingClient, this@BillingProvider))
                }
            })
        }
    }

    override fun getUiExecutor() = uiExecutor

    override fun getBillingInfoSender() = billingInfoSender

    override fun getBillingInfoManager() = billingInfoManager

    override fun getUpdatePolicy() = updatePolicy

    override fun getWorkerExecutor() = workerExecutor
}
