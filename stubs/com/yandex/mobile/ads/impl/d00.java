// Stand-in for the Yandex Mobile Ads SDK's obfuscated full-screen mediation controller type.
package com.yandex.mobile.ads.impl;

import android.app.Activity;
import android.content.Context;

import com.quarilin.ads.base.AdResponse;

public interface d00<T extends y00<T>> {
    void a(Context context);

    void a(Context context, AdResponse<String> adResponse);

    void a(T ad, Activity activity);
}
