/*
 * Turns two Base64 strings into plain text: both are decoded to bytes, and the StringFog XOR
 * implementation combines the data with the key to produce the result.
 */
package app.reward;

/**
 * 字符串解密工具类（运行时解密）
 */
public final class StringDecryptor {

    /**
     * One shared decoder instance, used by every call.
     */
    public static final com.github.megatronking.stringfog.xor.StringFogImpl xorDecoder = new com.github.megatronking.stringfog.xor.StringFogImpl();

    /**
     * 解密字符串
     * @param encryptedBase64 加密后的字符串（Base64格式）
     * @param encryptionKeyBase64 加密密钥（Base64格式）
     * @return 解密后的字符串
     */
    public static String decrypt(String encryptedBase64, String encryptionKeyBase64) {
        byte[] encrypted = com.github.megatronking.stringfog.Base64.decode(encryptedBase64, 0);
        byte[] encryptionKey = com.github.megatronking.stringfog.Base64.decode(encryptionKeyBase64, 0);
        return xorDecoder.decrypt(encrypted, encryptionKey);
    }
}
