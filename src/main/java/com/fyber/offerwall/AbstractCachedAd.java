/*
 * Base for cached ads that adds an abstract release step to CachedAd.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.CachedAd;

public abstract class AbstractCachedAd implements CachedAd {
    public abstract void release();
}
