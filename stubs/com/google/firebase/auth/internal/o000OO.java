/* Stand-in for a Firebase Auth helper (obfuscated name) that FirebaseAuth creates and drops; it has no state. */
package com.google.firebase.auth.internal;

public final class o000OO {
}
