/*
 * Callback that receives either a typed result or the exception that stopped it.
 */
package com.ixtefen.app.outside.listener;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(Exception exception);
}
