package com.ixtefen.app.listener;

import okhttp3.Call;

/**
 * 回调监听器接口
 */
public interface CallListener<T> {

    void onSuccess(T data);

    void onError(Exception e);

    void onStart(Call call, boolean fromCache);

    void onFinish(Call call, boolean fromCache);

    void onResponse(Call call, T data, boolean fromCache);
}
