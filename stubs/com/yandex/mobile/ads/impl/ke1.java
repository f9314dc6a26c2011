// Stand-in for the Yandex Mobile Ads SDK's obfuscated supplier type: hands out a new value on each get.
package com.yandex.mobile.ads.impl;

public interface ke1<T> {
    T get();
}
