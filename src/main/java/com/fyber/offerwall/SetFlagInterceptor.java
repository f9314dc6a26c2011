/*
 * Registry slot 5: turns on the URL builder's includeProvider3 flag, the one flag no other
 * configurer sets; nothing from the request is read.
 */
package com.fyber.offerwall;

public final class SetFlagInterceptor implements RequestConfigurer {
    @Override
    public final void configure(final OfferwallRequest request, final RequestContext context) {
        context.controller.includeProvider3 = true;
    }
}
