// Stand-in for the Yandex Mobile Ads SDK's obfuscated full-screen ad view: its ad configuration (c) and
// load reporter (d).
package com.yandex.mobile.ads.impl;

public interface j00<T extends y00<T>> {
    q2 c();

    d4 d();
}
