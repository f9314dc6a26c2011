/* Stand-in for the FairBid SDK's failed auction answer: the exchange answered with an error
 * status, kept as the code. */
package com.fyber.offerwall

class AuctionResponseException(val code: Int, message: String?) : Exception(message)
