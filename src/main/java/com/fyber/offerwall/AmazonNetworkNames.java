/*
 * Static list holding the canonical name of Network.AMAZON, created once when the class loads.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.Network;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AmazonNetworkNames {
    public static final List<String> amazonNames = CollectionsKt.listOf(
            Network.AMAZON.getCanonicalName()
    );
}
