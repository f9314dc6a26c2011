// Stand-in for AppMetrica's IReporter: the reporter type ExtendedReporter extends.
package com.yandex.metrica;

public interface IReporter {
}
