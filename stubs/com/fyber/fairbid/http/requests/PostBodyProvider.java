/* Stand-in for the FairBid SDK's HTTP layer: the body of a POST and its content type. */
package com.fyber.fairbid.http.requests;

public interface PostBodyProvider {
    String getContentType();

    byte[] getBody();
}
