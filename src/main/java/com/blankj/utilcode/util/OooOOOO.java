/*
 * Computes a digest of a byte array with the named MessageDigest algorithm. Null or empty data
 * returns null, and so does an unknown algorithm name, after its stack trace is printed. For
 * example, "SHA-256" yields 32 bytes.
 */
package com.blankj.utilcode.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OooOOOO {

    /**
     * 计算hash摘要
     */
    public static byte[] OooO00o(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
