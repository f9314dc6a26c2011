/*
 * Static helpers that relay OkHttp call outcomes to the SDK-wide AdEventListener from SdkCore,
 * keyed by a value DeviceInfoUtils extracts from the call.
 */
package com.ixtefen.app.listener;

import com.ixtefen.app.outside.SdkCore;

import com.elrovik.animalcrushmatch.StringDecryptor;
import tordatec.DeviceInfoUtils;

import okhttp3.Call;

public final class CallbackHelper {

    /**
     * Does nothing when SdkCore has no listener registered; callListener and fromCache are not
     * read.
     */
    public static void notifyFailure(CallListener callListener, Call call, boolean fromCache) {
        String key = DeviceInfoUtils.extractFromUrl(call);
        AdEventListener listener = SdkCore.getInstance().getListener();
        if (listener != null) {
            listener.onSuccess(key, StringDecryptor.decrypt("", ""));
        }
    }

    /**
     * The SDK listener is told first and callListener receives data afterwards, so callListener
     * must be non-null even when SdkCore has no listener.
     */
    public static void notifySuccess(CallListener callListener, Call call, Object data, boolean fromCache) {
        AdEventListener listener = SdkCore.getInstance().getListener();
        if (listener != null) {
            listener.onSuccess(DeviceInfoUtils.extractFromUrl(call), StringDecryptor.decrypt("", ""));
        }
        callListener.onSuccess(data);
    }

    /**
     * Has an empty body, so cancel events routed here cause no effect.
     */
    public static void notifyCancel(CallListener callListener, Call call, boolean fromCache) {
    }
}
