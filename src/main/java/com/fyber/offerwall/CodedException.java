/*
 * An SDK exception that carries a numeric error code alongside its message.
 */
package com.fyber.offerwall;

import com.fyber.exceptions.SdkException;

public final class CodedException extends SdkException {

    public final int errorCode;

    public CodedException(int i, String str) {
        super(str);
        this.errorCode = i;
    }
}
