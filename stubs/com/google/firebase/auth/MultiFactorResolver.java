/* Stand-in for Firebase Auth's second-factor resolver handed over with a sign-in that needs one. */
package com.google.firebase.auth;

public abstract class MultiFactorResolver {
}
