/* Stand-in for the FairBid SDK's APS API wrapper: the APS ads only carry it along; nothing is called on it. */
package com.fyber.offerwall

class ApsApiWrapper
