package tccon

import androidx.lifecycle.LifecycleOwner
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.model.StatsModel
import com.ixtefen.data.bean.net.MetricsSummary
import com.ixtefen.data.bean.net.ProductCatalog
import mellevia.GetRequest

/** The game server's data calls the screens make. */
object NetworkApi {

    class PageApi(@JvmField val page: Int, @JvmField val size: Int, @JvmField val count: Int) : ServerApi()
    class UserApi : ServerApi()
    class AccountListApi(@JvmField val group: Int, @JvmField val index: Int) : ServerApi()
    class InfoApi(@JvmField val info: String) : ServerApi()
    class RateApi(@JvmField val index: Int) : ServerApi()
    class StatsApi(@JvmField val type: Int) : ServerApi()
    class SettingApi : ServerApi()

    /** One page of the user's orders. */
    fun requestFormatted(owner: LifecycleOwner, page: Int, size: Int, count: Int, listener: CallListener<*>?) {
        PageApi(page, size, count).send(owner, listener)
    }

    /** The signed-in user. */
    fun requestRefresh(owner: LifecycleOwner, listener: CallListener<*>?) {
        UserApi().send(owner, listener)
    }

    /** The payee accounts of a payout group and method. */
    fun postTwoInts(owner: LifecycleOwner, group: Int, index: Int, listener: CallListener<*>?) {
        AccountListApi(group, index).send(owner, listener)
    }

    /** Submits an order (its details as JSON). */
    fun requestByString(owner: LifecycleOwner, info: String, listener: CallListener<*>?) {
        InfoApi(info).send(owner, listener)
    }

    fun requestWithIntParam(owner: LifecycleOwner, index: Int, listener: CallListener<*>?) {
        RateApi(index).send(owner, listener)
    }

    /** The bank statistics; a success also updates StatsModel, which the bank dialog then reads. */
    fun observeCached(owner: LifecycleOwner, type: Int, listener: CallListener<ApiResult<MetricsSummary>?>?) {
        StatsApi(type).send(owner, object : PlainListener<ApiResult<MetricsSummary>?>(success = { result ->
            result?.getData(MetricsSummary::class.java)?.let {
                StatsModel.update(it.mean, it.sum, it.hits, it.itemCount, it.startedAt)
            }
            listener?.onSuccess(result)
        }, failure = { e -> listener?.onError(e) }) {})
    }

    fun requestDefault(owner: LifecycleOwner, listener: CallListener<*>?) {
        SettingApi().send(owner, listener)
    }

    /** After [delay] ms, the newest order, handed to [onOrder]. */
    fun requestWithId(owner: LifecycleOwner, delay: Long, onOrder: (Order) -> Unit) {
        GetRequest(owner).setDelay(delay).setPayload(PageApi(1, 1, 0))
            .enqueueIfLifecycleActive(object : PlainListener<ApiResult<ProductCatalog>?>(success = { result ->
                result?.getData(ProductCatalog::class.java)?.entries?.firstOrNull()?.let { onOrder(Order.fromEntry(it)) }
            }) {})
    }
}
