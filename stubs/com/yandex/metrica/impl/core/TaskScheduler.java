// Stand-in for AppMetrica's TaskScheduler: the scheduler type components hand out.
package com.yandex.metrica.impl.core;

public interface TaskScheduler {
}
