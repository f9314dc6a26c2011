/* Stand-in for Metrica's billing info sender. */
package com.yandex.metrica.impl.core;

public interface t {
}
