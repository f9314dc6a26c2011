package tordatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;
import java.util.UUID;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class UniqueIdProvider {

    public static String cachedId;

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = loadOrCreateId(context);
        }
        return cachedId;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static String randomString(int length) {
        String alphabet = StringDecryptor.decrypt("", "");
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(random.nextInt(62)));
        }
        return builder.toString();
    }

    public static String loadOrCreateId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decrypt("", ""), 0);
        String storedId = prefs.getString(StringDecryptor.decrypt("", ""), null);

        if (!TextUtils.isEmpty(storedId)) {
            return storedId;
        }

        String newId = randomUuid().replace(StringDecryptor.decrypt("", ""), "")
                + System.currentTimeMillis() + randomString(5);

        context.getSharedPreferences(StringDecryptor.decrypt("", ""), 0)
                .edit()
                .putString(StringDecryptor.decrypt("", ""), newId)
                .commit();

        return newId;
    }
}
