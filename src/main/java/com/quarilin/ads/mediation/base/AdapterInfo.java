/*
 * Describes an adapter by its name, version and SDK version, each of which may be null. Values are
 * set on the Builder's public fields and copied into the final fields when build() calls the
 * constructor.
 */
package com.quarilin.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterInfo {
    @Nullable
    public final String name;
    @Nullable
    public final String version;
    @Nullable
    public final String sdkVersion;

    public AdapterInfo(@NonNull Builder builder) {
        name = builder.name;
        version = builder.version;
        sdkVersion = builder.sdkVersion;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getVersion() {
        return version;
    }

    @Nullable
    public final String getSdkVersion() {
        return sdkVersion;
    }

    
    public static final class Builder {
        
        @Nullable
        public String name;
        
        @Nullable
        public String version;
        
        @Nullable
        public String sdkVersion;

        
        /**
         * Each call creates a new AdapterInfo, so later changes to the builder leave instances
         * already built unchanged.
         */
        @NonNull
        public final AdapterInfo build() {
            return new AdapterInfo(this);
        }
    }
}
