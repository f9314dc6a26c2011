// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation event handler: keeps the waterfall
// loader it reports for.
package com.yandex.mobile.ads.impl;

public class e60 {
    public final zg0<?, ?> loader;

    public e60(zg0<?, ?> loader) {
        this.loader = loader;
    }
}
