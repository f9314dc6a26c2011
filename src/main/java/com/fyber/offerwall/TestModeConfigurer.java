/*
 * Turns on signRequests in the context's URL builder; nothing from the request is read.
 */
package com.fyber.offerwall;

public final class TestModeConfigurer implements RequestConfigurer {

    @Override
    public final void configure(final OfferwallRequest request, final RequestContext context) {
        context.controller.signRequests = true;
    }

}
