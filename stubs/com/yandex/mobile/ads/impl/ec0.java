// Stand-in for the Yandex Mobile Ads SDK's obfuscated multimap type: put and the key-to-values map view.
package com.yandex.mobile.ads.impl;

import java.util.Collection;
import java.util.Map;

public interface ec0<K, V> {
    boolean put(K key, V value);

    Map<K, Collection<V>> a();
}
