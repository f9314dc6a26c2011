/*
 * Download failure exception that also offers load, which removes one MMKV entry and then sends a
 * request through SessionManager. That request's callback routes its start, finish and response
 * hooks to CallbackHelper, which reports to the SdkCore listener. Its own onSuccess and onError do
 * nothing, so all effects come from CallbackHelper.
 */
package com.ixtefen.app.net.exception;

import android.app.Application;

import com.ixtefen.aa.bean.ApiResult;
import com.ixtefen.data.bean.net.TrackingRecord;
import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.listener.CallbackHelper;

import com.elrovik.animalcrushmatch.StringDecryptor;
import mellevia.BaseRequest;

import okhttp3.Call;

import tccon.SessionManager;
import melvovel.MmkvStore;

public final class DownloadException extends BaseNetException {

    public DownloadException(String message) {
        super(message);
    }

    /**
     * The request only supplies the lifecycle owner handed to SessionManager; context is never
     * read.
     */
    public void load(BaseRequest<?> request, Application context) {
        // Runs before the request is sent, so the entry is already gone for the whole request.
        MmkvStore.remove(StringDecryptor.decrypt("", ""));
        SessionManager.INSTANCE.requestWithPayload(request.getLifecycleOwner(), "", new CallListener<ApiResult<TrackingRecord>>() {
            @Override
            public void onSuccess(ApiResult<TrackingRecord> data) {
            }

            @Override
            public void onError(Exception e) {

            }

            // The start and finish hooks replace the no-op defaults so that they route through
            // CallbackHelper.
            @Override
            public void onStart(Call call, boolean fromCache) {
                CallbackHelper.notifyCancel(this, call, fromCache);
            }

            @Override
            public void onFinish(Call call, boolean fromCache) {
                CallbackHelper.notifyFailure(this, call, fromCache);
            }

            // Replaces the default that would call onSuccess directly; notifySuccess tells the SDK
            // listener first and then calls this listener's empty onSuccess with the data.
            @Override
            public void onResponse(Call call, ApiResult<TrackingRecord> data, boolean fromCache) {
                CallbackHelper.notifySuccess(this, call, data, fromCache);
            }
        });
    }
}
