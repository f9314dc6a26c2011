// Stand-in for AppMetrica's PreloadInfo: the preload tracking id carried by a config.
package com.yandex.metrica;

public class PreloadInfo {
    public final String trackingId;

    public PreloadInfo(String trackingId) {
        this.trackingId = trackingId;
    }
}
