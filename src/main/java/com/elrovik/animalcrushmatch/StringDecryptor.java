/*
 * Turns a pair of Base64 strings into text: both are decoded to bytes with flag 0 and passed,
 * value first and key second, to one shared StringFog XOR cipher instance, whose result is
 * returned.
 */
package com.elrovik.animalcrushmatch;

public final class StringDecryptor {

  public static final com.github.megatronking.stringfog.xor.StringFogImpl xorCipher = new com.github.megatronking.stringfog.xor.StringFogImpl();

  public static String decrypt(String encryptedValue, String mode) {
    byte[] fogedValue = com.github.megatronking.stringfog.Base64.decode(encryptedValue, 0);
    byte[] fogedKey = com.github.megatronking.stringfog.Base64.decode(mode, 0);
    return xorCipher.decrypt(fogedValue, fogedKey);
  }
}
