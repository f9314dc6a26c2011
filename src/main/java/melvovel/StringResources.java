/*
 * Reads string resources and decrypts the encrypted ones. `getDecryptedString` passes the resource
 * text to `decrypt`, which Base64-decodes it and runs a `Cipher` keyed by `buildSecretKey` from
 * the `SdkCore` base URL. It then applies two replacements, the second of which produces newlines.
 * On any failure `decrypt` returns its input unchanged, and empty input gives "".
 */
package melvovel;

import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.outside.SdkCore;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class StringResources
{


    /**
     * Returns "" rather than an empty or null string.
     */
    public static String getResourceString(Context context, int resId)
    {
        String s = context.getResources().getString(resId);
        if (StringUtils.isEmpty(s)) return "";
        return s;
    }


    public static String getDecryptedString(Context context, int resId)
    {
        String s = context.getResources().getString(resId);
        return decrypt(s);
    }



    public static String decrypt(String encryptedText)
    {
        if (StringUtils.isEmpty(encryptedText)) return "";
        try
        {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""));
            SecretKey secretKey = buildSecretKey(SdkCore.getInstance().getBaseUrl());
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8).
                    replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")).
                    replaceAll(StringDecryptor.decrypt("",""), "\n");
        } catch (Exception e)
        {
            e.printStackTrace();
            return encryptedText;
        }
    }

    /**
     * 构建密钥
     */
    public static SecretKey buildSecretKey(String base)
    {
        // The key is the UTF-8 bytes of `base`, cut or padded with zeros to 16 bytes. For example,
        // a 10-byte base gives those 10 bytes followed by 6 zero bytes. A null base throws here,
        // and `decrypt` catches it.
        byte[] bytes = base.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = new byte[16];
        System.arraycopy(bytes, 0, keyBytes, 0, Math.min(bytes.length, 16));

        return new SecretKeySpec(keyBytes, StringDecryptor.decrypt("", ""));
    }

}
