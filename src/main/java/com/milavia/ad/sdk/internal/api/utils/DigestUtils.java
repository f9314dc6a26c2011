/*
 * Hashes strings or byte arrays with a MessageDigest and renders the digest as lowercase
 * hexadecimal through the shared toHex.
 */
package com.milavia.ad.sdk.internal.api.utils;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
  public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4','5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  
  public static String toHex(byte[] data) {
      StringBuffer r = new StringBuffer(data.length * 2);
      int len = data.length + 0;
      for (int i = 0; i < len; i++) {
          byte b = data[i];
          // Masking before the shift stops sign extension: byte -1 (0xff) becomes "ff", and 0x0a
          // becomes "0a", with the high nibble first.
          int high = (b & 0xf0) >> 4;
          int low = b & 0x0f;
          r.append(HEX_DIGITS[high]);
          r.append(HEX_DIGITS[low]);
      }   
      return r.toString();
  } 
    
  public static String hashString(String src) {
      try {
          MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
          // getBytes uses the platform default charset, so non-ASCII input is hashed as that
          // charset's bytes.
          digest.update(src.getBytes());
          byte[] hashBytes = digest.digest();
          return DigestUtils.toHex(hashBytes);
      } catch (NoSuchAlgorithmException e) {
          Logger.logException(e);
      }
      
      // When the algorithm is unavailable it returns the input itself, whereas hashBytes returns
      // an empty string.
      return src;
  }
  
  public static String hashBytes(byte[] src) {
      try {
          String hash;
          MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
          digest.update(src);
          byte[] hashBytes = digest.digest();
          hash = DigestUtils.toHex(hashBytes);
          return hash;
      } catch (Exception e) {
          Logger.logException(e);
      }
      return "";
  }
}
