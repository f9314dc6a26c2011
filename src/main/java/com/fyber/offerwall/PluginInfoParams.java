/*
 * Describes the plugin framework wrapping the SDK and exposes it as request parameters through
 * toMap. PluginFramework ties each framework to its wire string, and BY_VALUE gives the reverse
 * lookup from that string back to the constant.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class PluginInfoParams implements MapConvertible {

    @NonNull
    public final PluginFramework framework;

    @Nullable
    public final String frameworkVersion;

    @NonNull
    public final String sdkVersion;

    public enum PluginFramework {
        UNITY("unity3d"),
        FLUTTER("flutter");

        @NonNull
        public static final HashMap<String, PluginFramework> BY_VALUE = new HashMap<>();

        @NonNull
        public final String value;

        static {
            // Filled once at class initialisation from values(), so every constant can be found by
            // its value string; an unknown string yields null from get.
            for (PluginFramework pluginFramework : values()) {
                BY_VALUE.put(pluginFramework.value, pluginFramework);
            }
        }

        PluginFramework(String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public final String toString() {
            return this.value;
        }
    }

    public PluginInfoParams(@NonNull PluginFramework framework, @Nullable String frameworkVersion, @NonNull String sdkVersion) {
        this.framework = framework;
        this.frameworkVersion = frameworkVersion;
        this.sdkVersion = sdkVersion;
    }

    @Override
    @NonNull
    public final Map<String, ?> toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("plugin_sdk_version", this.sdkVersion);
        hashMap.put("plugin_framework", this.framework.value);
        // frameworkVersion is nullable and is put even when null, so all three keys are always
        // present in the map.
        hashMap.put("plugin_framework_version", this.frameworkVersion);
        return hashMap;
    }
}
