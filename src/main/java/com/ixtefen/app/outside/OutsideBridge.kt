package com.ixtefen.app.outside

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.elrovik.animalcrushmatch.StringDecryptor
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.AdReward
import com.ixtefen.data.bean.net.InfoBean
import com.ixtefen.app.outside.listener.ResultCallback
import com.ixtefen.data.bean.net.StatsSnapshot
import com.ixtefen.data.bean.net.TextPair
import com.ixtefen.data.bean.net.TrackingRecord
import tccon.DeviceInfoReporter
import tccon.PlainListener
import tccon.ServerApi
import tccon.SessionManager
import tordatec.DeviceInfoUtils

/** The server calls the bridge and the reward flows make, each answering through a ResultCallback. */
object OutsideBridge {

    class OfferWallApi : ServerApi()
    class NameApi(@JvmField val key: String) : ServerApi()
    class ListApi : ServerApi()
    class RewardApi(@JvmField val data: String) : ServerApi()
    class BoxApi(@JvmField val data: String) : ServerApi()

    private inline fun <reified T> call(api: ServerApi, owner: LifecycleOwner, type: Class<T>, callback: ResultCallback<T>?) {
        api.send(owner, object : PlainListener<ApiResult<T>?>(success = { result ->
            val data = result?.getData(type)
            if (data != null) callback?.onSuccess(data)
            else callback?.onError(IllegalStateException(result?.message ?: ""))
        }, failure = { e -> callback?.onError(e) }) {})
    }

    /** Which offer wall the server gives this user. */
    fun observeOrders(owner: LifecycleOwner, callback: ResultCallback<InfoBean>?) =
        call(OfferWallApi(), owner, InfoBean::class.java, callback)

    /** Logs in and hands over the session record. */
    fun observeConfig(owner: LifecycleOwner, callback: ResultCallback<TrackingRecord>?) {
        SessionManager.requestWithPayload(owner, "", PlainListener(success = { result ->
            val record = result?.data
            if (record != null) callback?.onSuccess(record)
            else callback?.onError(IllegalStateException(result?.message ?: ""))
        }, failure = { e -> callback?.onError(e) }))
    }

    fun observeByName(owner: LifecycleOwner, key: String, callback: ResultCallback<String>?) =
        call(NameApi(key), owner, String::class.java, callback)

    @Suppress("UNCHECKED_CAST")
    fun observeList(owner: LifecycleOwner, callback: ResultCallback<List<TextPair>>?) =
        call(ListApi(), owner, List::class.java as Class<List<TextPair>>, callback)

    /** Claims a reward (the claim as JSON). */
    fun observeDetail(owner: LifecycleOwner, json: String, callback: ResultCallback<AdReward>?) =
        call(RewardApi(json), owner, AdReward::class.java, callback)

    /** Opens a reward box (the request as JSON). */
    fun observeWithKey(owner: LifecycleOwner, json: String, callback: ResultCallback<StatsSnapshot>?) =
        call(BoxApi(json), owner, StatsSnapshot::class.java, callback)

    /** Reports an ad event to the server once SdkCore is set up. */
    fun reportIfEnabled(owner: LifecycleOwner, event: String) {
        if (SdkCore.instance != null && SdkCore.getInstance().isReady()) {
            DeviceInfoReporter.postEvent(owner, event, 0, null)
        }
    }

    /** Copies the user's id (for support requests). */
    fun copyToClipboard(context: Context) {
        DeviceInfoUtils.copyToClipboard(context, SdkCore.getInstance().getUserId())
    }

    /** Opens the feedback page in the in-app browser. */
    fun openFeedback(context: Context) {
        OfferWallManager.openDetailActivity(context, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    }
}
