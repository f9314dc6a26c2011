/* Stand-in for the HyBid (Verve) SDK's impression tracking methods. */
package net.pubnative.lite.sdk.models;

public enum ImpressionTrackingMethod {
    AD_VIEWABLE
}
