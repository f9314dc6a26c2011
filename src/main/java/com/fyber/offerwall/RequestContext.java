/*
 * Holds the RequestUrlBuilder for a request together with a settable name and a small map of
 * extras.
 */
package com.fyber.offerwall;

import java.util.HashMap;

public final class RequestContext {
    public final RequestUrlBuilder controller;
    public String name;
    public final HashMap extras = new HashMap(3);

    public RequestContext(RequestUrlBuilder controller) {
        this.controller = controller;
    }

    public final RequestUrlBuilder getController() {
        return this.controller;
    }
}
