/*
 * Builds the client-side send chain from a ServiceHost. The host goes into ServiceReporterWrapper,
 * which is combined with a ReporterDescriptor for the given name and service flag into a
 * DataSender, then wrapped in DataSenderWrapper. Any Throwable raised during construction reaches
 * the caller.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public class DataReporterWrapper implements ReportSink {

    public DataReporterWrapper(@NonNull DataSenderWrapper sender) throws Throwable {
        sender.getSender();
    }

    public DataReporterWrapper(@NonNull ServiceHost host,
                               @NonNull String reporterName, boolean isService) throws Throwable {
        this(new DataSenderWrapper(new DataSender(new ServiceReporterWrapper(host),
        new ReporterDescriptor(reporterName, isService))));
    }
}
