/*
 * Static key-value helpers over a single MMKV instance, whose id is decrypted once in the
 * constructor. `getInstance` creates the store lazily under double-checked locking. Every helper
 * goes through `getKv`, so the first call to any helper creates the store. As with MMKV in
 * general, the library must be initialized before that first call. Lists are kept as Gson JSON
 * strings via `putList` and `getList`.
 */
package melvovel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class MmkvStore
{

    public final MMKV kv;
    public static MmkvStore instance;

    public MmkvStore()
    {
        String kvId = StringDecryptor.decrypt("", "");
        kv = MMKV.mmkvWithID(kvId);
    }

    public static MmkvStore getInstance()
    {
        if (instance == null)
        {
            synchronized (MmkvStore.class)
            {
                if (instance == null)
                {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }

    public final static MMKV getKv()
    {
        return getInstance().kv;
    }




    /**
     * Dispatches on the runtime type. A null value returns early, so any stored value is kept.
     * Other types are stored as `toString()`, so a List passed here is not stored as JSON;
     * `putList` converts with Gson first.
     */
    public static void putValue(@NonNull String key, @Nullable Object value)
    {
        if (value == null) return;

        if (value instanceof String)
        {
            getKv().encode(key, (String) value);
        } else if (value instanceof Integer)
        {
            getKv().encode(key, (int) value);
        } else if (value instanceof Boolean)
        {
            getKv().encode(key, (boolean) value);
        } else if (value instanceof Float)
        {
            getKv().encode(key, (float) value);
        } else if (value instanceof Long)
        {
            getKv().encode(key, (long) value);
        } else if (value instanceof Double)
        {
            getKv().encode(key, (double) value);
        } else if (value instanceof byte[])
        {
            getKv().encode(key, (byte[]) value);
        } else
        {
            String jsonString = value.toString();
            getKv().encode(key, jsonString);
        }
    }



    public static String getString(@NonNull String key, @Nullable String defaultValue)
    {
        return getKv().decodeString(key, defaultValue);
    }

    public static String getStringOrEmpty(@NonNull String key)
    {
        return getKv().decodeString(key, "");
    }


    /**
     * MMKV returns a primitive int, which is boxed to `Integer` on return.
     */
    public static Integer getIntOrDefault(@NonNull String key, int defaultValue)
    {
        return getKv().decodeInt(key, defaultValue);
    }

    /**
     * A missing key reads as 0.
     */
    public static Integer getInt(@NonNull String key)
    {
        return getIntOrDefault(key, 0);
    }

    public static Long getLongOrDefault(@NonNull String key, long defaultValue)
    {
        return getKv().decodeLong(key, defaultValue);
    }

    /**
     * A missing key reads as 0L.
     */
    public static Long getLong(@NonNull String key)
    {
        return getKv().decodeLong(key, 0L);
    }

    public static Boolean getBoolean(@NonNull String key, boolean defaultValue)
    {
        return getKv().decodeBool(key, defaultValue);
    }


    public static void remove(@NonNull String key)
    {
        getKv().removeValueForKey(key);
    }


    public static void putList(@NonNull String key, @NonNull List<?> list)
    {
        String jsonString = new Gson().toJson(list);
        putValue(key, jsonString);
    }

    /**
     * The default is Gson's JSON for an empty list, so a missing key yields an empty list. The
     * parameterized `ArrayList` type makes Gson build instances of `clazz` rather than generic
     * maps. Malformed stored JSON makes `fromJson` throw.
     */
    public static <T> List<T> getList(@NonNull String key, @NonNull Class<T> clazz)
    {
        String jsonString = getString(key, new Gson().toJson(new ArrayList<T>()));
        List<T> list = new ArrayList<>();
        if (jsonString == null)
        {
            return list;
        }

        Type listType = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, clazz);

        Gson gson = new Gson();
        list = gson.fromJson(jsonString, listType);
        return list;
    }


}
