// Stand-in for the Yandex Mobile Ads SDK's obfuscated percent offset parser held by VastTimeOffsetParser.
package com.yandex.mobile.ads.impl;

public final class kw0 {
}
