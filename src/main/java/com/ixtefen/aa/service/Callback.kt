/*
 * Listens to the result of an HTTP call carrying an ApiResult of FlagSink: start, finish and
 * response events go to CallbackHelper along with this listener, the call and the flag.
 */
package com.ixtefen.aa.service

import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.FlagSink
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.listener.CallbackHelper
import okhttp3.Call

class Callback : CallListener<ApiResult<FlagSink>> {
    /**
     * Errors are dropped here, and onSuccess is empty too.
     */
    override fun onError(e: Exception) {

    }

    override fun onStart(call: Call, flag: Boolean) {
        CallbackHelper.notifyCancel(this, call, flag);
    }

    override fun onFinish(call: Call, flag: Boolean) {
        CallbackHelper.notifyFailure(this, call, flag)
    }

    override fun onResponse(call: Call, result: ApiResult<FlagSink>?, flag: Boolean) {
        CallbackHelper.notifySuccess(this, call, result, flag)
    }

    override fun onSuccess(result: ApiResult<FlagSink>) {

    }
}
