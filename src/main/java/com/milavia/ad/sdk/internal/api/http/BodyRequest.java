/*
 * Builds a request whose payload goes in the request body rather than the URL: it passes null to
 * HttpRequest, so the URL is left unchanged.
 */
package com.milavia.ad.sdk.internal.api.http;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class BodyRequest extends HttpRequest {

    public BodyRequest(String url, RequestBody2 requestBody) {
        this(url, requestBody, false);
    }

    public BodyRequest(String url, RequestBody2 requestBody, boolean gzip) {
        super(url, null, gzip);
        if (requestBody == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("",""));
        }

        this.method = StringDecryptor.decrypt("","");
        this.contentType = requestBody.getContentType();
        // A body built from a parameter map has no content, so toBytes returns null and isDoOutput
        // stays false.
        this.body = requestBody.toBytes();
    }
}
