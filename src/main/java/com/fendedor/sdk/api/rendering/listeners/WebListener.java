/*
 * Reports a string result on success, or an SdkException.
 */
package com.fendedor.sdk.api.rendering.listeners;

import com.fendedor.sdk.api.exceptions.SdkException;

public interface WebListener {
    void onSuccess(String s);

    void onError(SdkException error);
}
