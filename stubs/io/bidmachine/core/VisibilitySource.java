// Stand-in for BidMachine's VisibilitySource: who tracks an ad's visibility.
package io.bidmachine.core;

public enum VisibilitySource {
    BidMachine,
    Network
}
