// Stand-in for the Yandex Mobile Ads SDK's obfuscated query-encoding rule: the keys whose values are
// percent-encoded whole (':' included). The stand-in knows of none.
package com.yandex.mobile.ads.impl;

import java.util.Collections;
import java.util.Set;

public final class jv {
    private final Set<String> fullyEncodedKeys = Collections.emptySet();

    public boolean a(String key) {
        return fullyEncodedKeys.contains(key);
    }
}
