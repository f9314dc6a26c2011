// Stand-in for AppMetrica RTM's ServiceHost (type only).
package com.yandex.metrica.rtm.wrapper;

public interface ServiceHost {
}
