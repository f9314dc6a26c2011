/*
 * Adapts a DefaultValuesHost to the DefaultValuesProvider type that EventReporterWrapper passes
 * into EventToReporterProxy.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.service.DefaultValuesProvider;

public class DefaultValuesProviderWrapper implements DefaultValuesProvider {

    public DefaultValuesProviderWrapper(@NonNull DefaultValuesHost host) {
    }
}
