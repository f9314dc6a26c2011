/*
 * Callback for banner requests; a successful load delivers a BannerAd.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface BannerCallback extends AdCallback<BannerAd> {
}
