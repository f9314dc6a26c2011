package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

import selvetor.BigDecimalAdapter;
import selvetor.BooleanAdapter;
import selvetor.DoubleAdapter;
import selvetor.FloatAdapter;
import selvetor.IntegerAdapter;
import selvetor.JsonArrayAdapter;
import selvetor.JsonObjectAdapter;
import selvetor.LongAdapter;

/** The app's one Gson, lenient with the server's numbers and booleans (the selvetor adapters). */
public final class GsonProvider {

    private static volatile Gson gson;

    private GsonProvider() {
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .registerTypeAdapter(Integer.class, new IntegerAdapter())
                            .registerTypeAdapter(int.class, new IntegerAdapter())
                            .registerTypeAdapter(Long.class, new LongAdapter())
                            .registerTypeAdapter(long.class, new LongAdapter())
                            .registerTypeAdapter(Float.class, new FloatAdapter())
                            .registerTypeAdapter(float.class, new FloatAdapter())
                            .registerTypeAdapter(Double.class, new DoubleAdapter())
                            .registerTypeAdapter(double.class, new DoubleAdapter())
                            .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                            .registerTypeAdapter(boolean.class, new BooleanAdapter())
                            .registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter())
                            .registerTypeAdapter(JSONObject.class, new JsonObjectAdapter())
                            .registerTypeAdapter(JSONArray.class, new JsonArrayAdapter())
                            .create();
                }
            }
        }
        return gson;
    }
}
