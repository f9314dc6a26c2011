/*
 * Empty final class with no fields or methods.
 */
package com.quarilin.ads.mediation.banner;

public final class BannerPlaceholder {
}
