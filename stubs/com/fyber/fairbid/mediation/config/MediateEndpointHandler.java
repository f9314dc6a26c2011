/* Stand-in for the FairBid SDK's mediate-endpoint handler: once an ad has shown, the SDK asks its
 * config server's mediate endpoint for a fresh mediation config. No config server is reached here:
 * each request runs on the request executor and leaves the MediationConfig as loaded. */
package com.fyber.fairbid.mediation.config;

import com.fyber.fairbid.internal.Logger;

import java.util.concurrent.Executor;

public class MediateEndpointHandler {
    public final RequestExecutor requestExecutor;
    public final MediationConfig mediationConfig;

    public MediateEndpointHandler(MediationConfig mediationConfig, Executor executor) {
        this.mediationConfig = mediationConfig;
        this.requestExecutor = new RequestExecutor(executor);
    }

    /** Asks for a fresh config. Without a config server nothing arrives: the loaded config stays. */
    public void requestMediateConfig(boolean isTestSuiteRequest) {
        Logger.debug("MediateEndpointHandler - mediate request" + (isTestSuiteRequest ? " (test suite)" : "")
                + ": no config server, keeping the loaded config");
    }

    public static class RequestExecutor {
        private final Executor executor;

        public RequestExecutor(Executor executor) {
            this.executor = executor;
        }

        public void execute(Runnable task, boolean isTestSuiteRequest) {
            executor.execute(task);
        }
    }
}
