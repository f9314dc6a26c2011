package com.drake.statelayout;

/**
 * Stand-in for the StateLayout library's global config (a JitPack-only library): the layout a
 * state layout shows when it has no content. Nothing in the build inflates it yet.
 */
public final class StateConfig {

    public static int emptyLayout = -1;

    private StateConfig() {
    }
}
