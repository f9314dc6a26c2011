/*
 * Reads and writes a per-config string under the key "tnc_config" plus the id, through the store
 * held by the registry's config for that id. Only producer 1 maps to a stored value; other
 * producers read back an empty string and save an empty map. A missing store or any exception
 * gives an empty string on load and is silently dropped on save.
 */
package app.net.util;

import android.content.Context;

import app.net.intercept.InstanceRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class TncConfigStore {

    public static String configKey(int configId) {
        // Config id 3 gives the key tnc_config3.
        return "tnc_config" + configId;
    }

    public static String loadConfig(Context context, int producerId, int configId) {
        Object data = "";
        // Only producer 1 has a stored config
        switch (producerId) {
            case 1: {
                try {
                    if (InstanceRegistry.getInstance().getConfig(configId).getStore() != null) {
                        data = InstanceRegistry.getInstance().getConfig(configId).getStore().getString(context, configKey(configId), "");
                    }

                } catch (Exception ignored) {
                    data = "";
                }
                break;
            }
            default: {
                break;
            }
        }
        // A value that is not a String yields an empty string rather than its text.
        if (data instanceof String) {
            return String.valueOf(data);
        }
        return "";
    }

    public static void saveConfig(Context context, int producerId, String configData, int configId) {
        try {
            Map<String, String> saveData = new LinkedHashMap<>();
            switch (producerId) {
                case 1: {
                    saveData.put(configKey(configId), configData);
                    break;
                }
                default: {
                    break;
                }
            }
            // The config data is logged even when producerId is not 1 and nothing is saved.
            Logger.debug("MultiProcessFileUtils", "saveData = " + configData);
            if (InstanceRegistry.getInstance().getConfig(configId).getStore() != null) {
                InstanceRegistry.getInstance().getConfig(configId).getStore().putAll(context, saveData);
            }
        } catch (Exception ignored) {
        }
    }

}
