/* Stand-in for the FairBid SDK's HTTP response handler: turns the answer's body into T, then hears
 * success (2xx) or error. */
package com.fyber.fairbid.http.responses;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface ResponseHandler<T> {
    T process(int statusCode, String contentEncoding, InputStream body) throws IOException;

    void onSuccess(int statusCode, Map<String, List<String>> headers, T body);

    void onError(int statusCode, Map<String, List<String>> headers, T body, String message);
}
