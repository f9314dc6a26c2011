// Stand-in for the Yandex Mobile Ads SDK's obfuscated banner mediation loader type.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.base.AdResponse;

public interface de {
    void a(Context context);

    void a(Context context, AdResponse<String> adResponse);
}
