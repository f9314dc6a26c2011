/* Stand-in for the FairBid SDK's ad error marker: a load or show error handed to ad callbacks. */
package com.fyber.offerwall;

public interface AdError2 {
}
