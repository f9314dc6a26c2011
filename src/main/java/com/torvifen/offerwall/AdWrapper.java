/*
 * Base holder that pairs an ad object with the request metadata adapters fill in and report:
 * response time, request id, track id, timestamp and sub-platform.
 */
package com.torvifen.offerwall;

import java.util.Random;

/**
 * 用来包装广告
 * loader相关的包装类
 * */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class AdWrapper<A> {
    /** 具体广告对象 */
    public final A ad;
    public long responseTime;
    // The string fields start empty rather than null.
    public String requestId = "";

    public String trackId = "";
    public String timestamp = "";
    public String subPlatform = "";

    public AdWrapper(A ad) {
        this.ad = ad;
        new Random().nextInt();
        String.valueOf(System.currentTimeMillis());
    }

    // Subclasses override this price. Zero is also the fallback for a null ad in the subclasses.
    public double getPrice() {
        return 0;
    }

    public void markShown() {
    }

}
