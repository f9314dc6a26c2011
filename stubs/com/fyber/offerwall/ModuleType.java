/* Stand-in for the FairBid SDK's module of a start report: the mediation SDK or the offer wall. */
package com.fyber.offerwall;

public enum ModuleType {
    FAIRBID,
    OFW
}
