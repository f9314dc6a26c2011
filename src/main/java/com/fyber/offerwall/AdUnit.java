/*
 * Immutable description of an ad unit: its name, priority, preload instances, network models,
 * format, status, attempt limit, show and load fallback strategies, and flags. EMPTY serves as a
 * shared placeholder. The title is resolved once in the constructor.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.Collections;
import java.util.List;

public final class AdUnit {

    /**
     * Placeholder with empty strings, -1 priority and maxAttempts, no instances or network models,
     * UNDEFINED status and disabled; its null title resolves to the empty display name.
     */
    public final static AdUnit EMPTY = new AdUnit(
            "",
            -1,
            Collections.emptyList() /* instances */,
            Collections.emptyList() /* networkModels */,
            "",
            DefaultParams.INSTANCE,
            TriState.UNDEFINED,
            -1,
            false,
            FallbackMode.NONE,
            FallbackMode.WATERFALL,
            false,
            null
    );

    public final String name;
    public final int priority;
    public final List<PreloadListener> instances;
    public final List<NetworkModel> networkModels;
    public final String displayName;
    public final DefaultParams format;
    public final TriState status;
    public final int maxAttempts;
    public final boolean enabled;
    public final FallbackMode showStrategy;
    public final FallbackMode loadStrategy;
    public final boolean exclusive;
    public final String title;
    /** The ad unit's impression caps; the configuration read here gives ad units none. */
    public final List<ResultPredicate> cappingRules = Collections.emptyList();

    public AdUnit(String name, int priority, List<? extends PreloadListener> instances,
            List<NetworkModel> networkModels, String displayName, DefaultParams format, TriState status,
            int maxAttempts, boolean enabled, FallbackMode showStrategy, FallbackMode loadStrategy,
            boolean exclusive, String title) {
        this.name = name;
        this.priority = priority;
        // The unchecked cast lets callers pass a list of any PreloadListener subtype; the list
        // reference is stored as given.
        this.instances = (List<PreloadListener>) instances;
        this.networkModels = networkModels;
        this.displayName = displayName;
        this.format = format;
        this.status = status;
        this.maxAttempts = maxAttempts;
        this.enabled = enabled;
        this.showStrategy = showStrategy;
        this.loadStrategy = loadStrategy;
        this.exclusive = exclusive;
        // falls back to the display name when no title is given
        this.title = title != null ? title : displayName;
    }

}
