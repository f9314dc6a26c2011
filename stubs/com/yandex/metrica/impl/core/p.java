/* Stand-in for Metrica's billing config: how often billing info is sent and how far back the first pass looks. */
package com.yandex.metrica.impl.core;

public class p {
    public final int sendFrequencySeconds;
    public final int firstCollectingInappMaxAgeSeconds;

    public p(int sendFrequencySeconds, int firstCollectingInappMaxAgeSeconds) {
        this.sendFrequencySeconds = sendFrequencySeconds;
        this.firstCollectingInappMaxAgeSeconds = firstCollectingInappMaxAgeSeconds;
    }
}
