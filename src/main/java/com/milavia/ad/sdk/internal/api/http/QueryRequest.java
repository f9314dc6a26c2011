/*
 * Sends its RequestBody2 as form text appended to the URL, with no request body.
 */
package com.milavia.ad.sdk.internal.api.http;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class QueryRequest extends HttpRequest {

    public QueryRequest(String url, RequestBody2 requestBody) {
        super(url, requestBody);
        this.method = StringDecryptor.decrypt("","");
    }

}
