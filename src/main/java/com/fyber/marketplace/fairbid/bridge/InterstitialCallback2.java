/*
 * Full-screen ad format whose show events go to a plain AdShowListener.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface InterstitialCallback2 extends AdFormat<AdShowListener> {
}
