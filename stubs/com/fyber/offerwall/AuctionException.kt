/* Stand-in for the FairBid SDK's auction failures: why the winner of an auction could not be
 * fetched. */
package com.fyber.offerwall

sealed class AuctionException(message: String) : Exception(message) {
    class MarketplaceAdapterMissingException : AuctionException("The Marketplace adapter could not be found")

    class NetworkNotInWaterfallException : AuctionException("The waterfall doesn't contain this network as a programmatic one")

    class ProgrammaticAdapterMissingException(networkName: String?) :
        AuctionException("The programmatic adapter $networkName could not be found")
}
