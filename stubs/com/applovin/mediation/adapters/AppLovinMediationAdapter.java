/* Stand-in for the AppLovin MAX SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.MaxAdapter;

public abstract class AppLovinMediationAdapter implements MaxAdapter {
}
