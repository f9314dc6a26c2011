/* Stand-in for Play Integrity's token response builder: keeps the token and wraps it. */
package com.google.android.play.core.integrity;

public final class IntegrityTokenImpl extends IntegrityTokenBuilder {
    private String token;

    @Override
    public IntegrityTokenBuilder setToken(String token) {
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.token = token;
        return this;
    }

    @Override
    public IntegrityTokenResponse build() {
        if (token == null) {
            throw new IllegalStateException("Missing required properties: token");
        }
        return new IntegrityTokenResponse(token);
    }
}
