/*
 * Converts strings to and from Base64 text, mapping null or empty input to an empty string so
 * neither the encoder nor the decoder is ever called with it.
 */
package app.storage.util;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Util {

    // Flags 10 = Base64.URL_SAFE | Base64.NO_WRAP
    public static String decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] decodedData = Base64.decode(str, 10);
        // Decodes the bytes with the platform default charset, the same one getBytes() uses in
        // encode, so a round trip gives back the original text.
        return new String(decodedData);

    }


    public static String encode(String str){
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(), 10);
    }

}
