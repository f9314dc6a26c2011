/*
 * Each state lists its allowed next states: init to fetching, fetching to failed or ready, ready
 * to dirty or shown, and dirty to shown; failed and shown have none.
 */
package com.fyber.offerwall;

import java.util.Arrays;
import java.util.List;

public enum LoadState {
    failed,
    shown,
    /**
     * Targets are declared above because enum arguments cannot refer to later constants.
     */
    dirty(shown),
    ready(dirty, shown),
    fetching(failed, ready),
    init(fetching);

    public final List<LoadState> nextStates;

    LoadState(LoadState... nextStates) {
        this.nextStates = Arrays.asList(nextStates);
    }
}
