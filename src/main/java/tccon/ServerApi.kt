package tccon

import androidx.lifecycle.LifecycleOwner
import com.elrovik.animalcrushmatch.StringDecryptor
import com.ixtefen.app.listener.CallListener
import config.RequestApi
import mellevia.GetRequest
import okhttp3.Call

/**
 * One call of the game server's API. Its path is one of the app's hidden strings; its fields are
 * the request's parameters (mellevia.BaseRequest reads them by reflection).
 */
open class ServerApi : RequestApi {
    override fun getPath(): String = StringDecryptor.decrypt("", "")

    /** Sends this call for the owner; the owner's destruction cancels it. */
    fun send(owner: LifecycleOwner, listener: CallListener<*>?) {
        GetRequest(owner).setPayload(this).enqueueIfLifecycleActive(listener)
    }
}

/**
 * A listener for calls whose caller only needs success or failure (a response is a success). Callers
 * subclass it (`object : PlainListener<ApiResult<X>?>(...) {}`) so the data service reads the answer type X.
 */
open class PlainListener<T>(
    private val success: (T?) -> Unit = {},
    private val failure: (Exception) -> Unit = {}
) : CallListener<T> {
    override fun onSuccess(data: T?) = success(data)
    override fun onError(e: Exception) = failure(e)
    override fun onStart(call: Call?, fromCache: Boolean) {}
    override fun onFinish(call: Call?, fromCache: Boolean) {}
    override fun onResponse(call: Call?, data: T?, fromCache: Boolean) = success(data)
}
