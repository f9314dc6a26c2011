/*
 * Salt of the request signatures (AbstractAdLoader.buildSignature). The shipped salt is not part of
 * this build, so signatures are made with an empty one.
 */
package com.torvifen;

public final class SaltProvider {

    public static String salt = "";

    public static String getSalt() {
        return salt;
    }
}
