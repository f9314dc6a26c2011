/* Stand-in for Metrica's billing utils provider: the executors, sender, storage and update policy. */
package com.yandex.metrica.impl.core;

import java.util.concurrent.Executor;

public interface q {
    Executor a();

    Executor c();

    t d();

    s e();

    v f();
}
