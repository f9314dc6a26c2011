/* Stand-in for Firebase Auth's internal auth provider interface (obfuscated name) that FirebaseAuth implements. */
package com.google.firebase.auth.internal;

public interface OooO0O0 {
}
