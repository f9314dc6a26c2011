// Stand-in for the Yandex Mobile Ads SDK's obfuscated advertising-id checker (the caller checks inline).
package com.yandex.mobile.ads.impl;

public final class y8 {
}
