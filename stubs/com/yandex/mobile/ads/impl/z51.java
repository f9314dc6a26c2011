// Stand-in for the Yandex Mobile Ads SDK's obfuscated identifier helper held by the id providers (type only).
package com.yandex.mobile.ads.impl;

public final class z51 {
}
