// Stand-in for AppMetrica RTM's CrashesDirectoryProvider (type only).
package com.yandex.metrica.rtm.client;

public interface CrashesDirectoryProvider {
}
