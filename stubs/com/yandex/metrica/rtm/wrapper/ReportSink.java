// Stand-in for AppMetrica RTM's ReportSink (type only).
package com.yandex.metrica.rtm.wrapper;

public interface ReportSink {
}
