/*
 * Listener of a banner ad's events, held weakly by the banner mediation pieces.
 */
package com.quarilin.ads.banner;

public interface BannerAdListener {
}
