/* Stand-in for the FairBid SDK's mediate request task: runs one mediate-endpoint request of its
 * handler (see MediateEndpointHandler). */
package com.fyber.fairbid.mediation.config;

public class MediateRequestTask implements Runnable {
    private final MediateEndpointHandler handler;
    private final boolean isTestSuiteRequest;

    public MediateRequestTask(MediateEndpointHandler handler, boolean isTestSuiteRequest) {
        this.handler = handler;
        this.isTestSuiteRequest = isTestSuiteRequest;
    }

    @Override
    public void run() {
        handler.requestMediateConfig(isTestSuiteRequest);
    }
}
