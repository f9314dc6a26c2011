/*
 * Generic single-method callback that hands back a result of type T.
 */
package com.ixtefen.app.net.callback;

/**
 * 公共结果返回回调
 */

public interface ResponseCallback<T> {

    void onResult(T data);
}
