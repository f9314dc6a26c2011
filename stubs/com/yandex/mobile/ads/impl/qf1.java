// Stand-in for the Yandex Mobile Ads SDK's obfuscated clock-time offset parser held by VastTimeOffsetParser.
package com.yandex.mobile.ads.impl;

public final class qf1 {
}
