/* Stand-in for the FairBid SDK's HyBid ad event tracker, handed to the HyBid listeners (they read
 * nothing from it here). */
package com.fyber.offerwall

class AdEventTracker
