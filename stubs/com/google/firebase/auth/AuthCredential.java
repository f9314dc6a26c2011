/* Stand-in for Firebase Auth's credential base: OooooOo() gives the credential to send (a copy). */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();

    public abstract AuthCredential OooooOo();
}
