// Stand-in for the Yandex Mobile Ads SDK's obfuscated device-theme check: whether night mode is on.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.content.res.Configuration;

public final class mp {
    private final Context context;

    public mp(Context context) {
        this.context = context;
    }

    public boolean a() {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
