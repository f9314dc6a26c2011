/*
 * Declares a final class whose single static entry takes a listener, several identifiers, a token
 * and rip data.
 */
package com.milavia.ad.sdk.channel.max;

import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

public final class MaxAdLoader {

    public static void loadAd(MaxAdOptions.MaxAdListener2 listener, String adUnitIdentifier, String placementId, String pid, String token, RipInfo ripInfo) {
    }
}
