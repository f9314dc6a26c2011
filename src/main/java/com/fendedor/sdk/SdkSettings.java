package com.fendedor.sdk;

/** Settings of the jyOs SDK set by the host app. */
public class SdkSettings {
    /** User agent sent with ad and VAST requests (the web view's, when known). */
    public static String userAgent;
    /** The ad server the offer-wall request goes to; the SDK ships none, the host sets it. */
    public static String serverUrl;
}
