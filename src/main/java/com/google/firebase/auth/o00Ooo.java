/*
 * Abstract set of phone-verification callbacks: subclasses must handle completion and failure,
 * code-sent does nothing by default, and auto-retrieval timeout only logs an info message through
 * the shared static logger.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.common.logging.Logger;

public abstract class o00Ooo {
    private static final Logger zza = new Logger("PhoneAuthProvider");

    public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@NonNull com.google.firebase.OooOOOO exception);

    public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
    }

    public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
        zza.i("Sms auto retrieval timed-out.");
    }
}
