/*
 * Base callback type that receives an ErrorCode describing a request's outcome.
 */
package com.fyber.requesters;

public interface RequestCallback {
    void onResult(ErrorCode errorCode);
}
