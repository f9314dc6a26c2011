/*
 * Implementations write into the context's URL builder; some ignore the request entirely.
 */
package com.fyber.offerwall;

/**
 * Applies data of an offer wall request to the request context.
 */
public interface RequestConfigurer {

    void configure(OfferwallRequest request, RequestContext context);

}
