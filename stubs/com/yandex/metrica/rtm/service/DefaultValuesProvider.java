// Stand-in for AppMetrica RTM's DefaultValuesProvider (type only).
package com.yandex.metrica.rtm.service;

public interface DefaultValuesProvider {
}
