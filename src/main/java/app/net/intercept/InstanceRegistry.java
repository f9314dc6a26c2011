/*
 * Keeps one ConfigHolder and one TncManager per integer config id for the whole process. Both maps
 * are static but are created by the constructor, so they exist only once getInstance has run.
 * getConfig and getClient never return null: the first call for an id builds the object and stores
 * it, and later calls return that same object.
 */
package app.net.intercept;

import android.content.Context;

import java.util.HashMap;

public class InstanceRegistry {
    public static volatile InstanceRegistry instance;
    public static HashMap<Integer, ConfigHolder> configs;
    public static HashMap<Integer, TncManager> clients;

    public InstanceRegistry() {
        configs = new HashMap<>();
        clients = new HashMap<>();
    }


    public static synchronized InstanceRegistry getInstance() {
        if (instance == null) {
            synchronized (InstanceRegistry.class) {
                if (instance == null) {
                    instance = new InstanceRegistry();
                }
            }
        }
        return instance;
    }

    public TncManager getClient(int configId, Context context) {
        TncManager tncManager = clients.get(configId);
        if (tncManager == null) {
            // The context is used only on this first creation; later calls for the same id ignore
            // it.
            tncManager = new TncManager(context, configId);
            clients.put(configId, tncManager);
        }
        return tncManager;
    }

    public ConfigHolder getConfig(int configId) {
        synchronized (InstanceRegistry.class) {
            ConfigHolder result = configs.get(configId);
            if (result == null) {
                result = new ConfigHolder(configId);
                configs.put(configId, result);
            }
            return result;
        }
    }

}
