/*
 * Adapts a CrashesHost to the CrashesDirectoryProvider type so it can be handed to
 * ExceptionProcessor and EventToReporterProxy.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.CrashesDirectoryProvider;

public class CrashesDirectoryProviderWrapper implements CrashesDirectoryProvider {

    public CrashesDirectoryProviderWrapper(@NonNull CrashesHost host) {
    }
}
