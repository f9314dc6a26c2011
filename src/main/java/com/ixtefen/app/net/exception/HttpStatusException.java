/*
 * Exception for HTTP status failures; the Response argument is accepted but not kept, so only the
 * message remains.
 */
package com.ixtefen.app.net.exception;

import okhttp3.Response;

public final class HttpStatusException extends BaseNetException {

    public HttpStatusException(String message, Response response) {
        super(message);
    }
}
