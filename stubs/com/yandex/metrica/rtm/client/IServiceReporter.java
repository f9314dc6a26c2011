// Stand-in for AppMetrica RTM's IServiceReporter (type only).
package com.yandex.metrica.rtm.client;

public interface IServiceReporter {
}
