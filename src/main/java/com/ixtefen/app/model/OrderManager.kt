/*
 * Keeps a paged, in-memory list of orders loaded through NetworkApi, splits it into pending and
 * finished lists, and after each successful load shows at most one status dialog for an order not
 * yet shown. loadOrders, loadPagedOrders and refreshOrders all end in NetworkApi.requestFormatted
 * with an OrderLoadCallback. That callback rebuilds the shared orders, pendingOrders and
 * finishedOrders lists and then calls showPendingOrderDialogs. Dialogs open on currentActivity,
 * which only attachActivity or registerActivityTracker set. Which orders have had their dialog,
 * and how many more may be shown, are kept in MmkvStore rather than in memory.
 */
package com.ixtefen.app.model

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.drake.statelayout.StateConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtefen.aa.R
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.ProductCatalog
import com.ixtefen.app.bean.other.History
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.listener.CallbackHelper
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.aa.ui.view.CustomFooterView
import com.ixtefen.aa.ui.view.DialogLoading
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.utils.TaskScheduler
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import melvovel.ErrorIgnoreC
import melvovel.MmkvStore
import com.elrovik.animalcrushmatch.StringDecryptor
import app.dialog.FallingDialog
import app.dialog.OrderDetailDialog
import app.dialog.OrderStatusDialog
import app.dialog.RateDialog
import galmenex.JsonBeanParser
import tccon.NetworkApi
import tccon.SessionManager

object OrderManager {
    /**
     * Next page number to request; a refresh resets it to 1, and a load-more moves it forward (see
     * loadPagedOrders and onSuccess).
     */
    private var page = 1
    var pageSize = 20
        private set
    private var loadCount = 0
    /**
     * Set when a load-more returns fewer than pageSize entries or none; every refresh clears it,
     * and callers may also write it.
     */
    var noMoreData = false
    /**
     * Every order loaded since the last refresh, in arrival order; pendingOrders and
     * finishedOrders are rebuilt from it after each load and are not edited on their own.
     */
    private val orders = mutableListOf<Order>()
    private val pendingOrders = mutableListOf<Order>()
    private val finishedOrders = mutableListOf<Order>()

    /**
     * Activity that hosts every dialog; it is held until a later attach or resume replaces it.
     */
    private var currentActivity: Activity? = null

    fun attachActivity(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Makes the most recently resumed activity the dialog host; other lifecycle events are
     * ignored, so this can still point at a destroyed activity until another one resumes.
     */
    fun registerActivityTracker(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Installs process-wide defaults: the empty-state layout for StateConfig, and the header and
     * footer that every SmartRefreshLayout creates when none is set. Only layouts built after this
     * call pick them up.
     */
    fun setupRefreshLayouts(app: Application) {
        StateConfig.emptyLayout = R.layout.layout_state_default
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, rl ->
            createRefreshHeader(app, context, rl)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, rl ->
            createRefreshFooter(app, context, rl)
        }
    }

    /**
     * Both creators build their views from the Application passed to setupRefreshLayouts; the
     * context and layout arguments are not used.
     */
    private fun createRefreshHeader(
        app: Application,
        context: android.content.Context,
        rl: RefreshLayout,
    ): RefreshHeader = MaterialHeader(app)

    private fun createRefreshFooter(
        app: Application,
        context: android.content.Context,
        rl: RefreshLayout,
    ): RefreshFooter = CustomFooterView(app)


    /**
     * Returns the cached list without a request when one exists and forceRefresh is false;
     * otherwise it reloads from page 1. The list handed over is the internal one, so a later
     * refresh clears and refills what the caller holds. A failed request still calls callback with
     * the orders already held, while a successful reply without entries calls nothing.
     */
    fun loadOrders(
        owner: LifecycleOwner,
        forceRefresh: Boolean = false,
        callback: (List<Order>) -> Unit = {}
    ) {
        if (orders.isNotEmpty() && !forceRefresh) {
            callback(orders)
            return
        }
        loadPagedOrders(owner, true, onFinished = callback)
    }

    /**
     * A refresh restarts at page 1 and clears noMoreData; a load-more requests the current page,
     * first moving it from 1 to 2. Example: after a refresh page stays 1, so the first load-more
     * asks for page 2, and a full reply of 20 entries then moves page to 3.
     */
    fun loadPagedOrders(
        owner: LifecycleOwner,
        isRefresh: Boolean,
        onLoaded: (List<Order>, List<Order>, List<Order>) -> Unit = { _, _, _ -> },
        onFinished: (List<Order>) -> Unit = {}
    ) {
        if (isRefresh) {
            noMoreData = false
            page = 1
        } else {
            if (page == 1) page++
        }
        NetworkApi.requestFormatted(owner, page, pageSize, loadCount, OrderLoadCallback(isRefresh, onLoaded, onFinished))
    }

    /**
     * forceRefresh chooses between refresh and load-more; unlike loadOrders, no cache check is
     * made.
     */
    fun refreshOrders(
        owner: LifecycleOwner,
        forceRefresh: Boolean,
        onLoaded: (List<Order>, List<Order>, List<Order>) -> Unit
    ) {
        loadPagedOrders(owner, forceRefresh, onLoaded)
    }


    /**
     * Bound to one request, with refresh deciding whether the reply replaces or extends orders. It
     * writes the OrderManager lists directly, so two requests that finish one after the other both
     * apply to the same state.
     */
    class OrderLoadCallback(
        private val refresh: Boolean,
        private val onLoaded: (List<Order>, List<Order>, List<Order>) -> Unit,
        private val onFinished: (List<Order>) -> Unit
    ) : CallListener<ApiResult<ProductCatalog>?> {

        override fun onSuccess(result: ApiResult<ProductCatalog>?) {
            // Nothing happens, and no callback runs, when the result, its data or its entries are
            // null.
            result?.getData(ProductCatalog::class.java)?.let { catalog ->
                if (catalog.entries == null) return@let

                // A refresh drops the held orders before appending. On load-more, page moves
                // forward only for a non-empty reply, and a short page ends paging: with pageSize
                // 20, a reply of 12 entries advances page and sets noMoreData, while an empty
                // reply sets noMoreData without advancing.
                if (refresh) {
                    orders.clear()
                    finishedOrders.clear()
                    pendingOrders.clear()
                } else {
                    if (catalog.entries.isNullOrEmpty()) {
                        noMoreData = true
                    } else {
                        page++
                        if ((catalog.entries?.size ?: 0) < pageSize) {
                            noMoreData = true
                        }
                    }
                }

                // Entries are appended, so on load-more the new page follows the earlier pages.
                catalog.entries?.forEach { e -> orders.add(Order.fromEntry(e)) }


                // Both split lists are rebuilt from all of orders, not just the new page. Types 2,
                // 3, 4 and 5 count as finished; any other type, including values outside 1 to 5,
                // counts as pending.
                finishedOrders.clear()
                pendingOrders.clear()
                orders.forEach { o ->
                    when (o.orderType) {
                        2, 4, 3, 5 -> {
                            StringDecryptor.decrypt("", "")
                            StringDecryptor.decrypt("", "")
                            finishedOrders.add(o)
                        }
                        else -> {
                            StringDecryptor.decrypt("", "")
                            StringDecryptor.decrypt("", "")
                            pendingOrders.add(o)
                        }
                    }
                }


                // onLoaded receives the full, pending and finished lists, which are the internal
                // instances, then onFinished receives the full list; the dialog check runs only
                // after both.
                onLoaded(orders, pendingOrders, finishedOrders)
                onFinished(orders)
                showPendingOrderDialogs()
            }
        }

        override fun onStart(call: okhttp3.Call?, fromCache: Boolean) {}

        override fun onFinish(call: okhttp3.Call?, fromCache: Boolean) {}

        /**
         * Hands the parsed reply to CallbackHelper.notifySuccess with this listener as the target.
         */
        override fun onResponse(call: okhttp3.Call?, data: ApiResult<ProductCatalog>?, fromCache: Boolean) {
            CallbackHelper.notifySuccess(this, call, data, fromCache)
        }

        /**
         * The exception is not passed on. The task given to TaskScheduler.post2 reports the orders
         * already held, split the same way as on success, and dismisses the loading dialog. No
         * dialog check runs on this path, and page and noMoreData stay unchanged.
         */
        override fun onError(e: Exception) {
            TaskScheduler.post2(TaskScheduler.Task2(
                this,
                ErrorIgnoreC
            ) { _, _ ->
                finishedOrders.clear()
                pendingOrders.clear()
                orders.forEach { o ->
                    when (o.orderType) {
                        2, 4, 3, 5 -> finishedOrders.add(o)
                        else -> pendingOrders.add(o)
                    }
                }
                onLoaded(orders, pendingOrders, finishedOrders)
                onFinished(orders)
                DialogLoading.DialogLoadingHolder.dismiss()
            })
        }
    }

    /**
     * Named TypeToken subclasses let Gson read the stored JSON back as a List<String> despite type
     * erasure.
     */
    private class DismissedIdsType :
        TypeToken<List<String>>()

    private class DismissedIdsTypeCheck :
        TypeToken<List<String>>()


    // Ids of orders whose dialog was already shown are kept as a JSON list.
    fun addDismissedId(id: String) {
        /**
         * Reads the stored JSON list, appends the id and writes the list back, with an empty list
         * as the default; an id already present is added again.
         */
        val json = MmkvStore.getString(
            StringDecryptor.decrypt("", ""), Gson().toJson(mutableListOf<String>())
        )
        val list = Gson().fromJson<MutableList<String>>(json, DismissedIdsType().type)
        list.add(id)
        MmkvStore.putValue(
            StringDecryptor.decrypt("", ""),
            Gson().toJson(list)
        )
    }


    /**
     * True when the id is absent from the stored JSON list; an empty or never-written store gives
     * true for every id.
     */
    fun isNotDismissed(id: String): Boolean {
        val json = MmkvStore.getString(
            StringDecryptor.decrypt("", ""), Gson().toJson(mutableListOf<String>())
        )
        val list = Gson().fromJson<List<String>>(json, DismissedIdsTypeCheck().type)
        return !list.contains(id)
    }


    /**
     * Shows RateDialog at most once: the stored flag is set before the dialog opens, so it stays
     * set however the dialog is closed. Nothing happens without a live activity.
     */
    private fun showWelcomeDialog() {
        currentActivity?.takeIf { ActivityUtils.isActivityAlive(it) } ?: return
        if (!MmkvStore.getBoolean(
                StringDecryptor.decrypt("", ""), false
            )
        ) {
            MmkvStore.putValue(
                StringDecryptor.decrypt("", ""), true
            )
            RateDialog(currentActivity!!).show()
        }
    }

    // Shows the dialog for the first order not shown yet, while the stored counter allows it.
    fun showPendingOrderDialogs() {
        // Stops at once without a live host or when the stored counter is zero or below. Orders
        // are scanned in list order, and each branch that shows a dialog ends the call, so one
        // call shows at most one dialog.
        if (!ActivityUtils.isActivityAlive(currentActivity)) return
        if (MmkvStore.getIntOrDefault(
                StringDecryptor.decrypt("", ""), 0
            ) <= 0
        ) return

        // Orders whose id is already stored are skipped; types outside 1 to 5 match no branch and
        // are passed over.
        for (order in orders) {
            if (!isNotDismissed(order.orderId)) continue

            when (order.orderType) {
                1 -> {
                    // A type 1 order qualifies only with one particular status; otherwise the scan
                    // goes on.
                    if (order.status != StringDecryptor.decrypt("", "")) continue
                    // The counter is read again, clamped at 0 and spent before the dialog: the id
                    // is marked and the lowered value saved even if the activity is no longer
                    // alive when the dialog would open. Example: a stored 2 becomes 1 and one
                    // dialog is shown, and the next call can show one more.
                    var count = MmkvStore.getIntOrDefault(
                        StringDecryptor.decrypt("", ""),
                        0
                    )
                    if (count < 0) count = 0
                    if (count == 0) return
                    count--
                    addDismissedId(order.orderId)
                    SdkCore.getInstance().getListener()
                        .onEvent(StringDecryptor.decrypt("", ""), null)
                    MmkvStore.putValue(
                        StringDecryptor.decrypt("", ""), count
                    )
                    if (ActivityUtils.isActivityAlive(currentActivity)) {
                        OrderStatusDialog(currentActivity!!, order,
                            object : OrderStatusDialog.OnCancelListener {
                                override fun onCancel() {
                                    // Cancelling the status dialog opens the offer wall on the
                                    // current host.
                                    OfferWallManager.openOfferWall(currentActivity!!)
                                }
                            }).show()
                    }
                    return
                }

                2, 4, 5 -> {
                    // For type 4 only, each History entry whose text equals the order id clears a
                    // per-source stored value when that value equals the entry's title. The key
                    // prefix is the lowercased source, which may first be mapped to another name.
                    if (order.orderType == 4) {
                        val json = MmkvStore.getString(
                            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")
                        )
                        val history = JsonBeanParser.fromJson(json, History::class.java)
                        history?.entries?.forEach { snippet ->
                            if (order.orderId == snippet.text) {
                                var type = order.source.lowercase()
                                if (type == StringDecryptor.decrypt("", "")) type =
                                    StringDecryptor.decrypt("", "")

                                val lastShown = MmkvStore.getString(
                                    type + StringDecryptor.decrypt("", ""), ""
                                )
                                if (!lastShown.isNullOrEmpty() && lastShown == snippet.title) {
                                    MmkvStore.remove(
                                        type + StringDecryptor.decrypt("", "")
                                    )
                                }
                            }
                        }
                    }

                    // Counter handling matches type 1; types 2 and 4 also send a session request
                    // and force a ContentRepository refresh, while type 5 does not.
                    var count = MmkvStore.getIntOrDefault(
                        StringDecryptor.decrypt("", ""),
                        0
                    )
                    if (count < 0) count = 0
                    if (count == 0) return
                    count--
                    addDismissedId(order.orderId)
                    SdkCore.getInstance().getListener()
                        .onEvent(StringDecryptor.decrypt("", ""), null)
                    if (order.orderType == 2 || order.orderType == 4) {
                        SessionManager.requestWithEmptyPayload()
                        ContentRepository.refresh(
                            ProcessLifecycleOwner.get(),
                            true,
                            null
                        )
                    }
                    MmkvStore.putValue(
                        StringDecryptor.decrypt("", ""), count
                    )
                    if (ActivityUtils.isActivityAlive(currentActivity)) {
                        OrderStatusDialog(currentActivity!!, order,
                            object : OrderStatusDialog.OnCancelListener {
                                override fun onCancel() {
                                    OfferWallManager.openOfferWall(currentActivity!!)
                                }
                            }).show()
                    }
                    return
                }

                // Type 3 has no status check, and after spending the counter it always forces a
                // content refresh.
                3 -> {
                    var count = MmkvStore.getIntOrDefault(
                        StringDecryptor.decrypt("", ""),
                        0
                    )
                    if (count < 0) count = 0
                    if (count == 0) return
                    count--
                    addDismissedId(order.orderId)
                    SdkCore.getInstance().getListener()
                        .onEvent(StringDecryptor.decrypt("", ""), null)
                    MmkvStore.putValue(
                        StringDecryptor.decrypt("", ""), count
                    )
                    ContentRepository.refresh(ProcessLifecycleOwner.get(), true, null)
                    // showStyle 1 logs an event with parameters and opens OrderDetailDialog; any
                    // other value opens FallingDialog, whose confirm may lead to the one-time
                    // RateDialog. In both cases the SDK close callback fires right after the
                    // dialog is shown.
                    if (order.showStyle == 1) {
                        val params = hashMapOf<String, Any>(
                            StringDecryptor.decrypt("", "") to StringDecryptor.decrypt("", "")
                        )
                        SdkCore.getInstance().getListener()
                            .onEvent(StringDecryptor.decrypt("", ""), params)
                        OrderDetailDialog(currentActivity!!, order).show()
                    } else if (ActivityUtils.isActivityAlive(currentActivity)) {
                        FallingDialog(currentActivity!!, order,
                            object : FallingDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    showWelcomeDialog()
                                }
                            }).show()
                    }
                    SdkCore.getInstance().getCallback().onClose()
                    return
                }
            }
        }
    }
}
