package com.fendedor.sdk;

/** Result of an {@link HttpRequestTask}. */
public interface RequestListener {
    void onResponse(HttpRequestTask.RequestResult result);

    void onError(String errorMessage, long requestStartTs);

    void onErrorWithException(Exception exception, long requestStartTs);
}
