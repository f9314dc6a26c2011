/* Stand-in for Play Integrity's token response builder. */
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenBuilder {
    public abstract IntegrityTokenBuilder setToken(String token);

    public abstract IntegrityTokenResponse build();
}
