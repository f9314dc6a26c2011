/* Stand-in for Firebase's network exception (obfuscated name the auth copy uses). */
package com.google.firebase;

public class OooOo00 extends OooOOOO {
    public OooOo00(String message) {
        super(message);
    }
}
