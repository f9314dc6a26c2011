/*
 * Gives lazy access to one MMKV store opened by an ID from StringDecryptor, and formats a
 * request's payload as readable text.
 */
package talrinex;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import com.elrovik.animalcrushmatch.StringDecryptor;
import json.GsonProvider;
import config.RequestApi;
import mellevia.BaseRequest;
import storage.StorageLock;

public final  class  KeyValueStore {
    /**
     * Declared volatile so the double-checked creation below publishes a fully built instance to
     * other threads.
     */
    public static volatile MMKV    instance;
    public static MMKV getInstance() {
        if (instance == null) {
            synchronized (StorageLock.class) {
                if (instance == null) {
                    instance = MMKV.mmkvWithID(StringDecryptor.decrypt("", ""));
                }
            }
        }
        return instance;
    }

    public static String formatReport(@NonNull BaseRequest<?> request) {
        RequestApi requestBody1 = request.getPayload();
        // The result is a prefix string, then the payload path, a newline and the payload
        // serialized to JSON by the shared Gson.
        return StringDecryptor.decrypt("", "") + requestBody1.getPath() + "\n" + GsonProvider.getGson().toJson(requestBody1);
    }
}
