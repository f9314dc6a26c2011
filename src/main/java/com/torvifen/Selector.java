/*
 * One show attempt on a source during WaterfallMediator.showAd, and the test of its result.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.AdSource;

public interface Selector<R> {

    R select(AdSource source);

    boolean accept(R result);
}
