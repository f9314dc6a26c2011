// Stand-in for AppMetrica RTM's CrashesHost (type only).
package com.yandex.metrica.rtm.wrapper;

public interface CrashesHost {
}
