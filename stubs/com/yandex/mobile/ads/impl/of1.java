// Stand-in for the Yandex Mobile Ads SDK's obfuscated VAST time-offset kind enum.
package com.yandex.mobile.ads.impl;

public enum of1 {
    START,
    END,
    PERCENTAGE,
    POSITION,
    TIME
}
