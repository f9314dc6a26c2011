/*
 * Holds the content provider URI as mutable static state. It starts from a fixed package name and
 * is rebuilt from the host context's package name once a context is configured.
 */
package app.storage.util;

import ads.event.core.LogConfig;

public class ProviderConfig {

     public static String packageName = "com.bytedance.openadsdk";

     public static String providerUri = "content://" + packageName + ".TTMultiProvider";

    static {
        // Runs once when the class loads. If no context is set yet, the default values stay until
        // getContext is called again.
        getContext();
     }

    // Switches the provider authority to the host app's package once a context is available.
    public static void getContext() {
        if (LogConfig.getInstance().getContext()!=null){
            packageName = LogConfig.getInstance().getContext().getPackageName();
            providerUri = "content://" + packageName + ".TTMultiProvider";
        }
     }
}
