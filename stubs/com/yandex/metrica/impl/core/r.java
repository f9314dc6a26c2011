/* Stand-in for Metrica's billing connector: takes the config and runs one billing pass. */
package com.yandex.metrica.impl.core;

public interface r {
    void a(p config);

    void b() throws Throwable;
}
