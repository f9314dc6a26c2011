/* Stand-in for Firebase's internal token result (obfuscated name): the id token handed to listeners. */
package com.google.firebase.internal;

public class OooO0O0 {
    private final String token;

    public OooO0O0(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
