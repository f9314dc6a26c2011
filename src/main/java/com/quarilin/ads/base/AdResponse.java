/*
 * An ad server response: its body (for mediation, the waterfall's text).
 */
package com.quarilin.ads.base;

public final class AdResponse<T> {
    public final T body;

    public AdResponse(T body) {
        this.body = body;
    }
}
