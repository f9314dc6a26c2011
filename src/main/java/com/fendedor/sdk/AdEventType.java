/*
 * Ad events tracked for a video ad, each with the VAST Tracking event it fires.
 */
package com.fendedor.sdk;

public enum AdEventType {
    AD_CLICK("click"),
    AD_FIRSTQUARTILE("firstQuartile"),
    AD_MIDPOINT("midpoint"),
    AD_THIRDQUARTILE("thirdQuartile");

    public final String vastEvent;

    AdEventType(String vastEvent) {
        this.vastEvent = vastEvent;
    }
}
