/*
 * Tells its listeners that a newer template version is being synced.
 */
package app.update;

import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateNotifier {
    public static final UpdateNotifier INSTANCE = new UpdateNotifier();
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static UpdateNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void onTemplateUpdate() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
