/*
 * Names the five MRAID states and gives each a lowercase string form.
 */
package com.ralrero.iab.mraid;

import java.util.Locale;

public enum MraidState {
    LOADING,
    DEFAULT,
    RESIZED,
    EXPANDED,
    HIDDEN;

    public static MraidState[] allStates() {
        return new MraidState[]{LOADING, DEFAULT, RESIZED, EXPANDED,
                HIDDEN};
    }

    public String toLowerCaseName() {
        // Locale.US keeps HIDDEN as "hidden" even under locales such as Turkish.
        return toString().toLowerCase(Locale.US);
    }
}
