package tordatec;

import android.util.Base64;

import com.ixtefen.app.outside.SdkCore;

import logging.Logger;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringCipher {

    public static Random random = new Random();

    public static String reverse(String input) {
        if (input == null) {
            return "";
        }
        int len = input.length();
        if (len <= 1) {
            return input;
        }
        int halfLen = len >> 1;
        char[] chars = input.toCharArray();
        for (int i = 0; i < halfLen; i++) {
            char temp = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = temp;
        }
        return new String(chars);
    }

    public static String decrypt(String key, String encodedData) {
        byte[] keyBytes = key.getBytes();
        int keyLen = keyBytes.length;
        byte[] encrypted = Base64.decode(encodedData, Base64.NO_WRAP);
        int dataLen = encrypted.length;

        // bytes 5..7 hold the base-36 factors of the key offset
        Integer part1 = Integer.valueOf(String.valueOf((char) encrypted[5]), 36);
        Integer part2 = Integer.valueOf(String.valueOf((char) encrypted[6]), 36);
        Integer part3 = Integer.valueOf(String.valueOf((char) encrypted[7]), 36);
        int factor = part1 * part2 * part3;

        byte[] decrypted = new byte[dataLen - 3];
        int outIndex = 0;
        for (int i = 0; i < dataLen; i++) {
            if (i > 4 && i < 8) {
                continue;
            }
            int keyIndex = (i + factor) % keyLen;
            byte decryptedByte = (byte) (encrypted[i] ^ keyBytes[keyIndex]);
            decrypted[outIndex++] = decryptedByte;
        }
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static String extractPayload(String input) {
        StringDecryptor.decrypt("", "");
        if (input != null && !input.isEmpty()) {
            if (input.contains(StringDecryptor.decrypt("", ""))) {
                Matcher matcher = Pattern.compile(StringDecryptor.decrypt("", "")).matcher(input);
                if (matcher.find()) {
                    return matcher.group();
                }
                int start1 = input.indexOf(StringDecryptor.decrypt("", ""));
                if (start1 > -1) {
                    int end1 = input.indexOf(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "").length() + start1);
                    if (end1 > -1) {
                        String reversed = reverse(input.substring(start1, StringDecryptor.decrypt("", "").length() + end1));
                        int start2 = input.indexOf(reversed);
                        if (start2 > -1) {
                            return input.substring(end1 + StringDecryptor.decrypt("", "").length(), start2);
                        }
                    }
                }
            } else if (input.matches(StringDecryptor.decrypt("", ""))) {
                return input;
            }
            input = null;
        }
        return input;
    }

    public static String encrypt(String key, String data) {
        byte[] keyBytes = key.getBytes();
        int keyLen = keyBytes.length;
        int maxRandom = Math.min((int) Math.cbrt(keyLen), 35);
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        int plainLen = plain.length;

        byte[] randomPart = new byte[3];
        byte[] result = new byte[plainLen + 3];

        int offset = 1;
        for (int i = 0; i < 3; i++) {
            int randNum = random.nextInt(maxRandom) + 1;
            offset *= randNum;
            randomPart[i] = (byte) Integer.toString(randNum, 36).charAt(0);
        }

        // the three offset factors are stored in bytes 5..7 of the output
        for (int i = 0; i < result.length; i++) {
            if (i <= 4) {
                int keyIndex = (i + offset) % keyLen;
                result[i] = (byte) (keyBytes[keyIndex] ^ plain[i]);
            } else if (i < 8) {
                result[i] = randomPart[i - 5];
            } else {
                int keyIndex = (i + offset) % keyLen;
                result[i] = (byte) (keyBytes[keyIndex] ^ plain[i - 3]);
            }
        }

        String encoded = Base64.encodeToString(result, Base64.NO_WRAP);
        Logger.log(SdkCore.getInstance().getUserId(), data + StringDecryptor.decrypt("", "") + encoded);
        return encoded;
    }
}
