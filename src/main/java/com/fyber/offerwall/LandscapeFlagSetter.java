/*
 * Always turns on the URL builder's landscape flag; nothing from the request is read.
 */
package com.fyber.offerwall;

public final class LandscapeFlagSetter implements RequestConfigurer {

    @Override
    public final void configure(final OfferwallRequest request, final RequestContext context) {
        context.controller.landscape = true;
    }

}
