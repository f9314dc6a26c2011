/*
 * Contract for building an AdSource from one remote configuration entry.
 */
package com.milavia.ad.sdk.internal.api;

import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public interface AdFactory {
    AdSource create(RemoteConfig.ConfigEntry entry);
}
