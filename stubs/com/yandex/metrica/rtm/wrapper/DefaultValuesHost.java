// Stand-in for AppMetrica RTM's DefaultValuesHost (type only).
package com.yandex.metrica.rtm.wrapper;

public interface DefaultValuesHost {
}
