/* Stand-in for Firebase Auth's token result (obfuscated name): the id token and its claims. */
package com.google.firebase.auth;

import java.util.Map;

public class o0OoOo0 {
    private final String token;
    private final Map<String, Object> claims;

    public o0OoOo0(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    public String getToken() {
        return token;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }
}
