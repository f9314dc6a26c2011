/*
 * Generic OkHttp callback in which onSuccess and onError must be implemented and the other hooks
 * default to no-ops or forwarding.
 */
package com.ixtefen.app.listener;

import okhttp3.Call;

/**
 * 回调监听器接口
 */
public interface CallListener<T> {

    void onSuccess(T data);

    void onError(Exception e);

    default void onStart(Call call, boolean fromCache) {
    }

    default void onFinish(Call call, boolean fromCache) {
    }

    /**
     * Passes data straight to onSuccess by default, so an override skips onSuccess unless it calls
     * it itself.
     */
    default void onResponse(Call call, T data, boolean fromCache) {
        onSuccess(data);
    }
}
