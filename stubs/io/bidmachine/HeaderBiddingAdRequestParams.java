// Stand-in for BidMachine's HeaderBiddingAdRequestParams (parameter type).
package io.bidmachine;

public class HeaderBiddingAdRequestParams {
}
