// Stand-in for the Yandex Mobile Ads SDK's obfuscated position offset parser held by VastTimeOffsetParser.
package com.yandex.mobile.ads.impl;

public final class ny0 {
}
