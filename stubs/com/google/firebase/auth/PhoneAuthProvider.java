/* Stand-in for Firebase Auth's phone provider: only its resend token type is used here. */
package com.google.firebase.auth;

public final class PhoneAuthProvider {
    private PhoneAuthProvider() {
    }

    public static class ForceResendingToken {
    }
}
