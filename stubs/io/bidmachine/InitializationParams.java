// Stand-in for BidMachine's InitializationParams (network init parameter type).
package io.bidmachine;

public class InitializationParams {
}
