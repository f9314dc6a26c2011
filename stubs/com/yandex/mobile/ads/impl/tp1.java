// Stand-in for the Yandex Mobile Ads SDK's obfuscated view-size store: no ad view is laid out here,
// so no size is known for any (orientation, ad unit) pair.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class tp1 {
    public tp1(Context context) {
    }

    public String a(vp1 request) {
        return null;
    }
}
