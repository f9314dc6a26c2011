/*
 * Network exception that keeps the ApiResult it was built from, so handlers can inspect what the
 * server returned.
 */
package com.ixtefen.app.net.exception;

import androidx.annotation.NonNull;

import com.ixtefen.aa.bean.ApiResult;

public final class ResultException extends BaseNetException {

    public final ApiResult<?> result;

    public ResultException(String message, ApiResult<?> result) {
        super(message);
        this.result = result;
    }

    /**
     * Marked NonNull, so callers rely on the constructor never having received null.
     */
    @NonNull
    public ApiResult<?> getResult() {
        return result;
    }
}
