// Stand-in for Unity Mediation's ImpressionEventPublisher: hands impressions to the registered listeners.
package com.unity3d.mediation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImpressionEventPublisher {
    public interface Listener {
        void onImpression(String adUnitId, ImpressionData data);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private ImpressionEventPublisher() {
    }

    public static void subscribe(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void a(String adUnitId, ImpressionData data) {
        for (Listener listener : LISTENERS) {
            listener.onImpression(adUnitId, data);
        }
    }
}
