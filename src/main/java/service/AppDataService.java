package service;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.WeakHashMap;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.aa.bean.ApiResult;
import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.net.exception.BaseNetException;
import com.ixtefen.app.net.exception.HttpStatusException;
import com.ixtefen.app.net.exception.NetworkException;
import com.ixtefen.app.net.exception.ResultException;

import config.DataService;
import galmenex.JsonBeanParser;
import mellevia.BaseRequest;
import melvovel.MmkvStore;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's data service: answers are JSON beans (JsonBeanParser), an ApiResult's payload parsed as the
 * type its listener names; an ApiResult whose code is not a success is a ResultException; answers are
 * cached by API key in the key-value store.
 */
public class AppDataService implements DataService {

    public final Application application;
    private final Map<BaseRequest<?>, String> bodies = new WeakHashMap<>();

    public AppDataService(Application application) {
        this.application = application;
    }

    @Override
    public Object convert(BaseRequest<?> request, Response response, Type type)
            throws HttpStatusException, ResultException, IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusException(response.message(), response);
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        synchronized (bodies) {
            bodies.put(request, text);
        }
        Object result = parse(text, type);
        if (result instanceof ApiResult && !((ApiResult<?>) result).isSuccess()) {
            throw new ResultException(((ApiResult<?>) result).getMessage(), (ApiResult<?>) result);
        }
        return result;
    }

    private static Object parse(String text, Type type) {
        Class<?> raw = rawClass(type);
        if (raw == null || raw == Object.class) {
            return text;
        }
        Class<?> payload = raw == ApiResult.class && type instanceof ParameterizedType
                ? rawClass(((ParameterizedType) type).getActualTypeArguments()[0]) : null;
        if (payload != null) {
            return JsonBeanParser.INSTANCE.parseWrapper(text, payload);
        }
        return JsonBeanParser.INSTANCE.fromJson(text, raw);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        return null;
    }

    private static String cacheKey(BaseRequest<?> request) {
        return StringDecryptor.decrypt("", "") + request.getPayload().getKey();
    }

    @Override
    public boolean saveCache(BaseRequest<?> request, Response response, Object result) {
        String text;
        synchronized (bodies) {
            text = bodies.remove(request);
        }
        if (text == null) {
            return false;
        }
        MmkvStore.putValue(cacheKey(request), text);
        MmkvStore.putValue(cacheKey(request) + ".time", System.currentTimeMillis());
        return true;
    }

    @Override
    public Object loadCache(BaseRequest<?> request, Type type, long cacheTime) {
        String text = MmkvStore.getString(cacheKey(request), null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        long savedAt = MmkvStore.getLongOrDefault(cacheKey(request) + ".time", 0L);
        if (cacheTime != Long.MAX_VALUE && System.currentTimeMillis() - savedAt > cacheTime) {
            return null;
        }
        return parse(text, type);
    }

    @Override
    public Exception mapException(BaseRequest<?> request, Exception e) {
        if (e instanceof BaseNetException) {
            return e;
        }
        if (e instanceof IOException) {
            return new NetworkException(e.getMessage(), e);
        }
        return e;
    }

    @Override
    public Type getResponseType(CallListener<?> listener) {
        if (listener == null) {
            return Object.class;
        }
        for (Class<?> cls = listener.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Type itf : cls.getGenericInterfaces()) {
                if (itf instanceof ParameterizedType
                        && ((ParameterizedType) itf).getRawType() == CallListener.class) {
                    return ((ParameterizedType) itf).getActualTypeArguments()[0];
                }
            }
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
