/*
 * Builds and sends OkHttp calls from a payload object, using a fluent API whose setters return the
 * subtype T. Host, body type, cache policy, client and data service default to the SdkCore
 * options, and setPayload replaces each one the payload itself implements. enqueue and
 * enqueueIfLifecycleActive post a delayed task that calls buildCall: it reflects over the
 * payload's fields into parameters and headers, lets the interceptor adjust them and the request,
 * and creates the call. The task then wraps the call in a CallProxy and runs it with the listener.
 * Subclasses supply the method name, body and parameter encoding.
 */
package mellevia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ixtefen.aa.net.lifecycle.HttpLifecycleManager;

import logging.Logger;
import util.RequestUtils;

import annotation.HeaderField;
import annotation.IgnoreField;
import annotation.ParamKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import config.BodyTypeProvider;
import config.CachePolicy;
import config.DataService;
import config.MetadataResult;
import config.RequestApi;
import config.RequestHost;
import config.RequestInterceptor;

import http.BodyType;
import http.CacheMode;
import http.CallProxy;
import http.HttpHeaders;
import http.HttpParams;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;

import com.elrovik.animalcrushmatch.StringDecryptor;

import call.AsyncRequest;
import callback.LifecycleRequest;

import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.outside.SdkCore;

public abstract class BaseRequest<T extends BaseRequest<?>> {

    /**
     * Final and also the source of the default tag set in the constructor.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Supplies only the host prefix for the URL in buildCall; the actual header map is built fresh
     * for each call.
     */
    public RequestHost headers = SdkCore.getInstance().getOptions();
    public BodyTypeProvider factory = SdkCore.getInstance().getOptions();
    public CachePolicy cachePolicy = SdkCore.getInstance().getOptions();
    public MetadataResult extras = SdkCore.getInstance().getOptions();
    public DataService httpClient = SdkCore.getInstance().getDataService();
    /**
     * Must be set through setPayload before buildCall runs, because buildCall dereferences it at
     * once.
     */
    public RequestApi payload;
    /**
     * May be null; buildCall skips both interception steps in that case.
     */
    public RequestInterceptor interceptor;
    public String tag;

    public CallProxy callHolder;

    /**
     * Milliseconds: setDelayWithUnit converts to millis, and the value goes straight to
     * RequestUtils.postDelayed.
     */
    public long delay;

    public BaseRequest(LifecycleOwner owner) {
        SdkCore.getInstance().getListener();
        interceptor = SdkCore.getInstance().getFactory();
        lifecycleOwner = owner;
        // The tag defaults to RequestUtils.toTag of the owner; a later setTag or setTagObject call
        // replaces it.
        setTagObject(owner);
    }

    public T setDelay(long delay) {
        this.delay = delay;
        return (T) this;
    }

    @NonNull
    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * Runs inside the posted task, so the call is built after the delay, not when enqueue is
     * called. The stack captured at enqueue time is logged so the entry points to the original
     * caller.
     */
    private void sendRequest(StackTraceElement[] elements, CallListener callListener) {
        Logger.logStackTrace(this, elements);
        callHolder = new CallProxy(buildCall());
        callHolder.setEnabled(false);
        new AsyncRequest(this).setCallback(callListener).setCallHolder(callHolder).execute();
    }

    /**
     * The lifecycle is checked when the task runs. If the owner is destroyed by then, the request
     * is dropped after a log entry, and the listener is never called.
     */
    private void sendIfLifecycleActive(StackTraceElement[] elements, CallListener callListener) {
        if (!HttpLifecycleManager.isNotDestroyed(lifecycleOwner)) {
            Logger.log(this, StringDecryptor.decrypt("",
                    ""));
            return;
        }
        Logger.logStackTrace(this, elements);
        callHolder = new CallProxy(buildCall());
        new LifecycleRequest(this).setCallback(callListener).setCallHolder(callHolder).execute();
    }

    @NonNull
    public RequestHost getHeaders() {
        return this.headers;
    }

    @NonNull
    public RequestApi getPayload() {
        return this.payload;
    }

    @NonNull
    public CachePolicy getCachePolicy() {
        return this.cachePolicy;
    }

    @NonNull
    public DataService getHttpClient() {
        return this.httpClient;
    }

    @Nullable
    public RequestInterceptor getInterceptor() {
        return this.interceptor;
    }

    /**
     * For example, setDelayWithUnit(2, TimeUnit.SECONDS) stores 2000.
     */
    public T setDelayWithUnit(long delay, TimeUnit unit) {
        return setDelay(unit.toMillis(delay));
    }

    public T setTagObject(Object tag) {
        return setTag(RequestUtils.toTag(tag));
    }

    public T setTag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract void addBody(Request.Builder requestBuilder, HttpParams httpParams, BodyType requestMethod);

    public abstract void postProcessRequest(Request request, HttpParams httpParams, HttpHeaders headers, BodyType requestMethod);
    @NonNull
    public abstract String getMethod();

    @NonNull
    public Call buildCall() {
        // This default body type is replaced by FORM whenever a field marks the request as
        // multipart.
        BodyType requestMethod = factory.getBodyType();
        HttpParams httpParams = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Fields of the API class and its superclasses, superclass fields first
        List<Field> fields = new ArrayList<>();
        Class<?> clazz = payload.getClass();
        do {
            List<Field> declaredFields = Arrays.asList(clazz.getDeclaredFields());
            // Inserting at index 0 is what places each superclass's fields ahead of those already
            // collected; for a payload class B extending A, A's fields come first, then B's.
            fields.addAll(0, declaredFields);
            clazz = clazz.getSuperclass();
        } while (clazz != null && !Object.class.equals(clazz));
        httpParams.setMultipart(RequestUtils.isMultipart(fields));
        requestMethod = httpParams.isMultipart() ? BodyType.FORM : requestMethod;
        for (Field field : fields) {
            field.setAccessible(true);
            int modifiers = field.getModifiers();
            // Only fields that are both static and final are skipped; static non-final fields are
            // still sent.
            if (Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                Object value = field.get(payload);
                String key;
                ParamKey paramAnnotation = field.getAnnotation(ParamKey.class);
                if (paramAnnotation != null) {
                    key = paramAnnotation.value();
                } else {
                    // Unannotated fields use their Java name, and names matching a fixed pattern
                    // or equal to a fixed string are skipped.
                    key = field.getName();
                    if (key.matches(StringDecryptor.decrypt("",
                            "")) || StringDecryptor.decrypt("",
                            "").equals(key)) {
                        continue;
                    }
                }
                // IgnoreField removes the key instead of adding it. Because superclass fields are
                // processed first, an ignored subclass field drops a key that a superclass field
                // with the same key added earlier.
                if (field.isAnnotationPresent(IgnoreField.class)) {
                    if (field.isAnnotationPresent(HeaderField.class)) {
                        headers.remove(key);
                    } else {
                        httpParams.remove(key);
                    }
                } else if (value != null) {
                    if (field.isAnnotationPresent(HeaderField.class)) {
                        addFormField(headers, key, value);
                    } else {
                        addParam(httpParams, key, value, requestMethod);
                    }
                }
            } catch (IllegalAccessException e) {
                Logger.logThrowable(this, e);
            }
        }

        // Plain concatenation: no separator is inserted between the host and the payload path.
        String url = this.headers.getHost() + payload.getPath();
        if (interceptor != null) {
            // The interceptor sees the parameters and headers before the request exists and can
            // add or remove entries that reflection produced.
            interceptor.interceptArguments(this, httpParams, headers);
        }

        Request request = buildRequest(url, tag, httpParams, headers, requestMethod);

        if (interceptor != null) {
            request = interceptor.interceptRequest(this, request);
        }

        // An interceptor that returns null from interceptRequest makes the call fail here, not
        // later inside OkHttp.
        if (request == null) {
            throw new NullPointerException(StringDecryptor.decrypt("",
                    ""));
        }

        // The OkHttp client comes from extras, which the payload can override by implementing
        // MetadataResult.
        return extras.getClient().newCall(request);
    }

    /**
     * Each interface the payload implements overrides the matching default, including an
     * interceptor set in the constructor. Any of those fields assigned directly before this call
     * is overwritten.
     */
    public T setPayload(RequestApi payload) {
        this.payload = payload;
        if (payload instanceof RequestHost) {
            this.headers = (RequestHost) payload;
        }
        if (payload instanceof MetadataResult) {
            this.extras = (MetadataResult) payload;
        }
        if (payload instanceof BodyTypeProvider) {
            this.factory = (BodyTypeProvider) payload;
        }
        if (payload instanceof CachePolicy) {
            this.cachePolicy = (CachePolicy) payload;
        }
        if (payload instanceof DataService) {
            this.httpClient = (DataService) payload;
        }
        if (payload instanceof RequestInterceptor) {
            this.interceptor = (RequestInterceptor) payload;
        }
        return (T) this;
    }

    public abstract void addParam(HttpParams httpParams, String key, Object value, BodyType requestMethod);

    public Request.Builder createRequestBuilder(String url, String tag) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        if (tag != null) {
            builder.tag(tag);
        }

        // Only NO_CACHE adds a no-cache directive; every other mode leaves caching to the client's
        // own behaviour.
        if (cachePolicy.getCacheMode() == CacheMode.NO_CACHE) {
            builder.cacheControl(new CacheControl.Builder().noCache().build());
        }

        return builder;
    }

    /**
     * Headers are added before the body. postProcessRequest receives the already built request,
     * returns nothing, and the same request object is returned unchanged.
     */
    public Request buildRequest(String url, String tag, HttpParams httpParams, HttpHeaders headers, BodyType requestMethod) {
        Request.Builder builder = createRequestBuilder(url, tag);
        addHeaders(builder, headers);
        addBody(builder, httpParams, requestMethod);
        Request request = builder.build();
        postProcessRequest(request, httpParams, headers, requestMethod);
        return request;
    }

    /**
     * Enums and strings are wrapped in fixed prefix and suffix strings; any other value is logged
     * through String.valueOf, so null appears as "null".
     */
    public void logParam(String key, Object value) {
        if (value instanceof Enum) {
            Logger.logKeyValue(this, key, StringDecryptor.decrypt("",
                    "") + value + StringDecryptor.decrypt("",
                    ""));
        } else if (value instanceof String) {
            Logger.logKeyValue(this, key, StringDecryptor.decrypt("",
                    "") + value + StringDecryptor.decrypt("",
                    ""));
        } else {
            Logger.logKeyValue(this, key, String.valueOf(value));
        }
    }

    public void enqueue(CallListener<?> callListener) {
        // A zero or negative delay posts without logging the delay entry.
        if (delay > 0) {
            Logger.logKeyValue(this, StringDecryptor.decrypt("",
                    ""), String.valueOf(delay));
        }
        // Captured here, on the caller's thread, so the later log shows where the request was
        // enqueued rather than the posted task.
        final StackTraceElement[] stack = new Throwable().getStackTrace();
        RequestUtils.postDelayed(() -> sendRequest(stack, callListener), delay);
    }

    /**
     * Same as enqueue, but the task checks the owner's lifecycle and uses LifecycleRequest instead
     * of AsyncRequest.
     */
    public void enqueueIfLifecycleActive(CallListener<?> callListener) {
        if (delay > 0) {
            Logger.logKeyValue(this, StringDecryptor.decrypt("",
                    ""), String.valueOf(delay));
        }
        final StackTraceElement[] stack = new Throwable().getStackTrace();
        RequestUtils.postDelayed(() -> sendIfLifecycleActive(stack, callListener), delay);
    }

    public void addHeaders(Request.Builder builder, HttpHeaders headers) {
        if (headers.isEmpty()) {
            return;
        }

        for (String key : headers.getKeys()) {
            String value = headers.get(key);
            try {
                // OkHttp rejects header names or values with disallowed characters by throwing
                // IllegalArgumentException; the catch retries with both encoded through
                // RequestUtils.encode.
                builder.addHeader(key, value);
            } catch (IllegalArgumentException e) {
                builder.addHeader(RequestUtils.encode(key), RequestUtils.encode(value));
                e.printStackTrace();
            }
        }
    }

    public void addFormField(HttpHeaders headers, String key, Object value) {
        // A Map value spreads into one header per entry, ignoring the field's own key, and skips
        // entries with a null key or value. Any other value is stored under the key as
        // String.valueOf(value).
        if (value instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) value;
            for (Object entryKey : map.keySet()) {
                if (entryKey != null && map.get(entryKey) != null) {
                    headers.put(String.valueOf(entryKey), String.valueOf(map.get(entryKey)));
                }
            }
        } else {
            headers.put(key, String.valueOf(value));
        }
    }
}
