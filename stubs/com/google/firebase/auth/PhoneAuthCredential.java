/* Stand-in for Firebase Auth's phone credential: a verification id with its SMS code. */
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public AuthCredential OooooOo() {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
