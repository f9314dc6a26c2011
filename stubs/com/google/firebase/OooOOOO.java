/* Stand-in for Firebase's base exception (obfuscated name the auth copy uses). */
package com.google.firebase;

public class OooOOOO extends Exception {
    public OooOOOO(String message) {
        super(message);
    }
}
