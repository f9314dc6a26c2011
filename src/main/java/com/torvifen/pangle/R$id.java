/*
 * Integer view identifiers for the native ad layout, one for each view that createAdView looks up.
 */
package com.torvifen.pangle;

public final class R$id {
    public static final int adImage = 2131363190;
    public static final int adLogoContainer = 2131363193;
    public static final int ctaButton = 2131363188;
    public static final int descriptionText = 2131363189;
    public static final int iconImage = 2131363191;
    public static final int mediaContainer = 2131363192;
    public static final int titleText = 2131363194;
}
