/*
 * Static list holding the canonical name of Network.AMAZON, created once when the class loads.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.Network;

import java.util.List;

import kotlin.collections.o00Oo0;

public final class AmazonNetworkNames {
    public static final List<String> amazonNames = o00Oo0.OooO0o0(
            Network.AMAZON.getCanonicalName()
    );
}
