// Stand-in for the Yandex Mobile Ads SDK's obfuscated full-screen ad view: a type only here.
package com.yandex.mobile.ads.impl;

public interface j00<T extends y00<T>> {
}
