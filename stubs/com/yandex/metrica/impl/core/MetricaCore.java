// Stand-in for AppMetrica's MetricaCore (type held by MetricaStarter).
package com.yandex.metrica.impl.core;

public class MetricaCore {
}
