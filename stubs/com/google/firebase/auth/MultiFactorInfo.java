/* Stand-in for Firebase Auth's enrolled second factor. */
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
    public abstract String getUid();
}
