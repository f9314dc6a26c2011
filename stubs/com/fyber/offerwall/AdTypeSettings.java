/* Stand-in for the FairBid SDK's settings base: a chained settings store whose default value
 * provider may not lead back to itself. */
package com.fyber.offerwall;

public class AdTypeSettings extends ChainedValueStore {
    public static class CyclicDefaultValueException extends RuntimeException {
        public CyclicDefaultValueException() {
            super("The default value provider chain leads back to this store");
        }
    }
}
