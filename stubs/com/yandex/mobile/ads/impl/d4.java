// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad-load reporter: a type only here.
package com.yandex.mobile.ads.impl;

public interface d4 {
}
