/*
 * Loads account lists keyed by an item's count joined with an order's index, keeping successful
 * results in an in-memory cache. A fetch answers from the cache when it can. Otherwise it marks
 * the key as pending and posts a network request, and ListLoadCallback fills the cache, notifies
 * both callbacks and clears the pending mark. While a key is pending, load routes its caller to
 * defaultCallback instead of fetching again. scheduleRequest delays fetches by two seconds and
 * cancels the previously scheduled one.
 */
package talrinex

import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.AccountBean
import com.ixtefen.data.bean.net.AddressList
import com.ixtefen.data.bean.net.ProductOrder
import com.ixtefen.app.bean.other.ItemInfo
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.listener.CallbackHelper
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.outside.AppEnvironment
import com.ixtefen.aa.ui.view.DialogLoading
import com.ixtefen.app.utils.TaskScheduler
import melvovel.ErrorIgnoreA
import tccon.NetworkApi
import okhttp3.Call
import java.util.LinkedList

object ListRepository {
    /**
     * Only successful responses are stored, so a key that failed is requested again on its next
     * fetch.
     */
    val cache = HashMap<String, List<AccountBean>>()
    var defaultCallback: (List<AccountBean>) -> Unit = {}
    private val pendingKeys = LinkedList<String>()
    private var currentRequest: TaskScheduler.Task2<*>? = null
    /**
     * Key of the most recently scheduled request, which lets scheduleRequest ignore an immediate
     * repeat of the same key.
     */
    private var lastKey: String = ""

    private class ListLoadCallback(
        private val key: String,
        private val callback: (List<AccountBean>) -> Unit
    ) : CallListener<ApiResult<AddressList>> {

        override fun onStart(call: Call?, flag: Boolean) {
            CallbackHelper.notifyCancel(this, call, flag)
        }
        override fun onFinish(call: Call?, flag: Boolean) {
            CallbackHelper.notifyFailure(this, call, flag)
        }
        override fun onResponse(call: Call?, response: ApiResult<AddressList>?, flag: Boolean) {
            CallbackHelper.notifySuccess(this, call, response, flag)
        }

        /**
         * A null result or null data leaves the cache untouched and calls neither callback, but
         * the key is still removed from pending.
         */
        override fun onSuccess(result: ApiResult<AddressList>?) {
            DialogLoading.DialogLoadingHolder.dismiss()
            val response = result?.getData(AddressList::class.java)
            if (response != null) {
                cache [key] = response.accounts
                callback(response.accounts)
                defaultCallback(response.accounts)
            }
            removePending(key)
        }

        /**
         * On failure both callbacks receive an empty list rather than being skipped.
         */
        override fun onError(e: Exception?) {
            callback(ArrayList())
            defaultCallback(ArrayList())
            DialogLoading.DialogLoadingHolder.dismiss()
            removePending(key)
        }
    }

    fun load(item: ItemInfo?, order: ProductOrder, callback: (List<AccountBean>) -> Unit) {
        // A null item or null count does nothing, and the callback is never invoked.
        item?.count?.let { count ->
            val key = "$count${order.index}"
            // A request for this key is already running; its result goes to the default callback.
            if (pendingKeys.contains(key)) {
                // The running request's callback calls defaultCallback when it completes, so this
                // caller gets that result. The replacement also stays in place for later results.
                defaultCallback = callback
            } else {
                fetch(item, order, callback)
            }
        }
    }

    fun addPending(key: String) {
        synchronized(ContentRepository) {
            pendingKeys += key
        }
    }

    fun removePending(key: String) {
        synchronized(ContentRepository) {
            pendingKeys -= key
        }
    }

    // Debounces requests: only fetches if the key is still the latest one after the delay.
    fun scheduleRequest(item: ItemInfo, order: ProductOrder) {
        // Orders whose total price exceeds AppEnvironment.ratio are never scheduled.
        if (order.totalPrice > AppEnvironment.ratio) {
            return
        }
        val key = "${item.count}${order.index}"
        if (lastKey == key) return
        // Cancels the earlier delayed task so that only the newest key is fetched.
        currentRequest?.cancel()
        lastKey = key
        currentRequest = TaskScheduler.Task2(this, ErrorIgnoreA) { repo, _ ->
            if (key == repo.lastKey) {
                // No callback is passed here, so the result reaches callers only through
                // defaultCallback.
                fetch(item, order)
            } else {
                lastKey = key
            }
        }.also {
            TaskScheduler.postDelayed2(2000L, it)
        }
    }

    fun fetch(item: ItemInfo, order: ProductOrder, callback: (List<AccountBean>) -> Unit = {}) {
        val key = "${item.count}${order.index}"
        // A cache hit answers synchronously and does not invoke defaultCallback.
        cache[key]?.let {
            callback(it)
            return
        }
        // The key is marked pending before the request, so a load call made meanwhile waits for
        // this result instead of starting another request.
        addPending(key)
        NetworkApi.postTwoInts(
            ProcessLifecycleOwner.get(),
            item.count,
            order.index,
            ListLoadCallback(key, callback)
        )
    }
}
