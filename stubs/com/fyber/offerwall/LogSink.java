/* Stand-in for the FairBid SDK's routed log sink. */
package com.fyber.offerwall;

public interface LogSink {
    void debug(String message);

    void info(String message);

    void error(String message);
}
