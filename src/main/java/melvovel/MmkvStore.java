package melvovel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class MmkvStore
{

    public final MMKV kv;
    public static MmkvStore instance;

    public MmkvStore()
    {
        String kvId = StringDecoder.decode("", "");
        kv = MMKV.OooOoO0(kvId);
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




    public static void putValue(@NonNull String key, @Nullable Object value)
    {
        if (value == null) return;

        if (value instanceof String)
        {
            getKv().OooOOOo(key, (String) value);
        } else if (value instanceof Integer)
        {
            getKv().OooOOO(key, (int) value);
        } else if (value instanceof Boolean)
        {
            getKv().OooOOo(key, (boolean) value);
        } else if (value instanceof Float)
        {
            getKv().OooOOO0(key, (float) value);
        } else if (value instanceof Long)
        {
            getKv().OooOOOO(key, (long) value);
        } else if (value instanceof Double)
        {
            getKv().OooOO0o(key, (double) value);
        } else if (value instanceof byte[])
        {
            getKv().OooOOoo(key, (byte[]) value);
        } else
        {
            String jsonString = value.toString();
            getKv().OooOOOo(key, jsonString);
        }
    }



    public static String getString(@NonNull String key, @Nullable String defaultValue)
    {
        return getKv().OooO0o(key, defaultValue);
    }

    public static String getStringOrEmpty(@NonNull String key)
    {
        return getKv().OooO0o(key, "");
    }


    public static Integer getIntOrDefault(@NonNull String key, int defaultValue)
    {
        return getKv().OooO0Oo(key, defaultValue);
    }

    public static Integer getInt(@NonNull String key)
    {
        return getIntOrDefault(key, 0);
    }

    public static Long getLongOrDefault(@NonNull String key, long defaultValue)
    {
        return getKv().OooO0o0(key, defaultValue);
    }

    public static Long getLong(@NonNull String key)
    {
        return getKv().OooO0o0(key, 0L);
    }

    public static Boolean getBoolean(@NonNull String key, boolean defaultValue)
    {
        return getKv().OooO0OO(key, defaultValue);
    }


    public static void remove(@NonNull String key)
    {
        getKv().OooOoO(key);
    }


    public static void putList(@NonNull String key, @NonNull List<?> list)
    {
        String jsonString = new Gson().toJson(list);
        putValue(key, jsonString);
    }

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
