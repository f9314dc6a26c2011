/*
 * Ad record carrying an atomic boolean flag that starts false.
 */
package com.torvifen.fairbid;

import java.util.concurrent.atomic.AtomicBoolean;

public class FairBidShownAdInfo extends FairBidAdInfo{
    public final AtomicBoolean shownFlag = new AtomicBoolean(false);
}
