/*
 * Holds the status code and the whole response body as text, as read by HttpRequest.execute.
 */
package com.milavia.ad.sdk.internal.api.http;

public class HttpResponse {

    public final String body;
    public final int statusCode;

    public HttpResponse(int statusCode, String contentType, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
