/* Stand-in for the FairBid SDK's adapter exception: a network adapter failed to start, for the
 * reason it carries; the Test Suite shows the reason's description. */
package com.fyber.fairbid.mediation.abstr;

public class AdapterException extends Exception {
    public final Reason reason;

    public AdapterException(Reason reason) {
        super(reason.description);
        this.reason = reason;
    }

    public static final class Reason {
        public final String description;

        public Reason(String description) {
            this.description = description;
        }
    }
}
