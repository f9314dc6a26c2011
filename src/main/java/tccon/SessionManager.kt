package tccon

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.outside.AppEnvironment
import com.ixtefen.data.bean.net.TrackingRecord

/** The login session: logs in (the session record lands in AppEnvironment) and logs in again on expiry. */
object SessionManager {

    /** The login call: the payload is the extra login data (JSON), may be empty. */
    class LoginApi(@JvmField val payload: String) : ServerApi()

    fun requestWithPayload(
        owner: LifecycleOwner,
        payload: String,
        listener: CallListener<ApiResult<TrackingRecord>>?
    ) {
        LoginApi(payload).send(owner, SessionListener(listener))
    }

    fun requestWithEmptyPayload() {
        requestWithPayload(ProcessLifecycleOwner.get(), "", null)
    }

    /** Logs in again, then runs [onDone] (the failed request's retry). */
    fun relogin(owner: LifecycleOwner, onDone: Runnable) {
        LoginApi("").send(owner, SessionListener(PlainListener<ApiResult<TrackingRecord>>(success = { onDone.run() })))
    }

    /** Logs in again so the requests held for the expired session go on. */
    fun resumePending() {
        requestWithEmptyPayload()
    }

    private class SessionListener(
        private val next: CallListener<ApiResult<TrackingRecord>>?
    ) : CallListener<ApiResult<TrackingRecord>> {
        override fun onSuccess(data: ApiResult<TrackingRecord>?) {
            data?.data?.let { AppEnvironment.config = it }
            next?.onSuccess(data)
        }

        override fun onError(e: Exception) {
            next?.onError(e)
        }

        override fun onStart(call: okhttp3.Call?, fromCache: Boolean) {
            next?.onStart(call, fromCache)
        }

        override fun onFinish(call: okhttp3.Call?, fromCache: Boolean) {
            next?.onFinish(call, fromCache)
        }

        override fun onResponse(call: okhttp3.Call?, data: ApiResult<TrackingRecord>?, fromCache: Boolean) {
            data?.data?.let { AppEnvironment.config = it }
            next?.onResponse(call, data, fromCache)
        }
    }
}
