// Stand-in for BidMachine's UnifiedParams: the base of a network's parsed mediation parameters.
package io.bidmachine.unified;

public abstract class UnifiedParams {
    protected UnifiedParams(UnifiedMediationParams mediationParams) {
    }

    public abstract boolean isValid(UnifiedAdCallback callback);
}
