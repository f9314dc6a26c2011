/*
 * Three-valued flag whose value is TRUE, FALSE, or null for UNDEFINED.
 */
package com.fyber.offerwall;

public enum TriState {
    TRUE(Boolean.TRUE),
    FALSE(Boolean.FALSE),
    UNDEFINED(null);

    public final Boolean value;

    TriState(Boolean value) {
        this.value = value;
    }
}
