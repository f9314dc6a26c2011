// Stand-in for the Yandex Mobile Ads SDK's obfuscated privacy settings. Nothing here configures a
// restriction, so neither sensitive data (c) nor the identifying block (a) is restricted.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class l91 {
    public static boolean a(Context context) {
        return false;
    }

    public static boolean c(Context context) {
        return false;
    }
}
