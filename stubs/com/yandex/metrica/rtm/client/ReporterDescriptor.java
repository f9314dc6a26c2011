// Stand-in for AppMetrica RTM's ReporterDescriptor: a reporter's name and whether it is the service's.
package com.yandex.metrica.rtm.client;

public class ReporterDescriptor {
    public final String name;
    public final boolean isService;

    public ReporterDescriptor(String name, boolean isService) {
        this.name = name;
        this.isService = isService;
    }
}
