/*
 * The ripper of ad sources that have no network-specific one: it knows no ad object, so it gives
 * no information and reports nothing.
 */
package com.torvifen;

import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.milavia.ad.sdk.internal.api.ripper.Ripper;

public final class DefaultRipper implements Ripper {

    @Override
    public RipInfo getInfo(Object object) {
        return null;
    }

    @Override
    public void remove(Object object) {
    }

    @Override
    public RipInfo findInfo(Object object) {
        return null;
    }

    @Override
    public RipInfo obtainInfo(Object object, boolean cache) {
        return null;
    }

    @Override
    public void reportDuration(Object object, String tag, long duration) {
    }
}
