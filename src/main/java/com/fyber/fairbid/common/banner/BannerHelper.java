/*
 * Provides a bind hook for banner wrappers that does nothing with its argument.
 */
package com.fyber.fairbid.common.banner;

public final class BannerHelper {

    // no-op
    public static void bind(BannerWrapper bannerWrapper) {
        
    }
}
