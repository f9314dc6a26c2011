/*
 * Adapts a ServiceHost to IServiceReporter so DataReporterWrapper can pass it into DataSender.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.IServiceReporter;

public class ServiceReporterWrapper implements IServiceReporter {

    public ServiceReporterWrapper(@NonNull ServiceHost host) {
    }
}
