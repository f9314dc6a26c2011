/*
 * Builds one HTTP client from a ClientBuilder's timeouts and interceptors, then hands that same
 * client to every executor and call helper it creates. initNetwork stores the provider's aid in
 * netTimeout, which is the key for every InstanceRegistry lookup here, so until it runs,
 * flushEvents looks up key 0. flushEvents enables TncManager and, depending on the process checks,
 * calls loadState then refreshDeferred on the registry's client.
 */
package app.net;

import android.content.Context;

import app.http.core.HttpClientConfig;
import app.http.core.Interceptor;
import app.net.intercept.AppInfoProvider;
import app.net.intercept.InstanceRegistry;
import app.net.intercept.NetworkInterceptor;
import app.net.intercept.TncManager;
import app.net.request.CallHelper;
import app.net.request.GetExecutor;
import app.net.request.PostExecutor;
import app.net.util.Logger;

import com.bytedance.sdk.component.utils.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NetworkClient {
    public NetworkInterceptor netDepend;
    public HttpClientConfig httpClient;
    public int netTimeout;

    public NetworkClient(ClientBuilder builder) {
        HttpClientConfig.Builder clientBuilder = new HttpClientConfig.Builder()
                .connectTimeout(builder.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeoutMs, TimeUnit.MILLISECONDS);

        // This is on by default. When on, NetworkInterceptor is registered before the caller's
        // interceptors and kept in netDepend so initNetwork can give it the config id later. When
        // off, netDepend stays null.
        if (builder.retryOnFailure) {
            netDepend = new NetworkInterceptor();
            clientBuilder.addInterceptor(netDepend);
        }

        // The list is public and final, and callers fill it directly. Its entries are added in
        // list order, and an empty list adds nothing.
        if (builder.interceptors != null && builder.interceptors.size() > 0) {
            for (Interceptor interceptor : builder.interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }

        httpClient = clientBuilder.build();
    }

    /**
     * Returns true only when the string from r.a ends with ":push" or ":pushservice". A null
     * string gives false.
     */
    public static boolean isPushProcess(Context context) {
        String currentProcessName = r.a(context);
        return (currentProcessName != null && (currentProcessName.endsWith(":push")
                || currentProcessName.endsWith(":pushservice")));
    }

    public static void enableDebugLog() {
        Logger.setLevel(Logger.Level.DEBUG);
    }

    /**
     * Each factory wraps the same httpClient, so all requests share its timeouts and interceptors.
     */
    public CallHelper newCallHelper() {
        return new CallHelper(httpClient);
    }

    public void flushEvents(Context context, boolean pause) {
        TncManager.setEnabled(true);

        // push进程，或非主进程且pause为true时
        if (isPushProcess(context) || !r.c(context) && pause) {
            InstanceRegistry.getInstance().getClient(netTimeout, context).loadState();
            InstanceRegistry.getInstance().getClient(netTimeout, context).refreshDeferred();
        }

        // 主进程
        if (r.c(context)) {
            InstanceRegistry.getInstance().getClient(netTimeout, context).loadState();
            InstanceRegistry.getInstance().getClient(netTimeout, context).refreshDeferred();
        }
    }

    public void initNetwork(Context context, boolean debug, AppInfoProvider infoProvider) {
        if (context == null) {
            throw new IllegalArgumentException("tryInitAdTTNet context is null");
        }

        if (infoProvider == null) {
            throw new IllegalArgumentException("tryInitAdTTNet ITTAdNetDepend is null");
        }

        // netTimeout takes the provider's aid and stays 0 until this line runs. The null checks
        // above throw before any state changes.
        netTimeout = infoProvider.getAid();

        if (netDepend != null) {
            netDepend.setConfigId(netTimeout);
        }

        // The registry's config for this key gets the debug flag and the provider before init is
        // called with the context and the r.c result.
        InstanceRegistry.getInstance().getConfig(netTimeout).setEnabled(debug);
        InstanceRegistry.getInstance().getConfig(netTimeout).setInfoProvider(infoProvider);
        InstanceRegistry.getInstance().getConfig(netTimeout).init(context, r.c(context));
    }

    public HttpClientConfig getHttpClient() {
        return httpClient;
    }

    public PostExecutor newPostExecutor() {
        return new PostExecutor(httpClient);
    }

    public GetExecutor newDispatcher() {
        return new GetExecutor(httpClient);
    }

    public static final class ClientBuilder {
        public final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * A timeout that is never set defaults to 10000 ms.
         */
        public int connectTimeoutMs = 10000;
        public int writeTimeoutMs = 10000;
        public int readTimeoutMs = 10000;
        public boolean retryOnFailure = true;

        public ClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMs = checkDuration("timeout", timeout, unit);
            return this;
        }

        public ClientBuilder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMs = checkDuration("timeout", timeout, unit);
            return this;
        }

        public ClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMs = checkDuration("timeout", timeout, unit);
            return this;
        }

        /**
         * 为true时添加 {@link NetworkInterceptor}
         */
        public ClientBuilder setRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        /**
         * Converts to whole milliseconds and rejects results outside int range. For example, 5
         * SECONDS gives 5000 and 0 is returned as 0, but 500 MICROSECONDS becomes 0 ms while still
         * positive, so it throws "timeout too small". Every setter passes "timeout" as the name.
         */
        public static int checkDuration(String name, long duration, TimeUnit unit) {
            if (duration < 0L) {
                throw new IllegalArgumentException(name + " < 0");
            } else {
                Objects.requireNonNull(unit, "unit == null");
                long millis = unit.toMillis(duration);
                if (millis > 2147483647L) {
                    throw new IllegalArgumentException(name + " too large.");
                } else if (millis == 0L && duration > 0L) {
                    throw new IllegalArgumentException(name + " too small.");
                } else {
                    return (int) millis;
                }
            }
        }

        public NetworkClient build() {
            return new NetworkClient(this);
        }
    }
}
