/* Stand-in for Firebase's component Provider (obfuscated name the auth copy uses). */
package com.google.firebase.inject;

public interface OooO0O0<T> {
    T get();
}
