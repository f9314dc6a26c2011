/*
 * A single shared INSTANCE of AdTypeSettings with no members of its own.
 */
package com.fyber.offerwall;

public final class DefaultParams extends AdTypeSettings {
    public static final DefaultParams INSTANCE = new DefaultParams();
}
