/*
 * One show attempt on a source during WaterfallAdLoader.loadWithCheck, and the test of its result.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.AdSource;

public interface AdAttempt<R> {

    R attempt(AdSource source);

    boolean accept(Object result);
}
