/*
 * Rewrites and observes each outgoing request for the config chosen by configId. Before
 * forwarding, it asks that config's manager, when one exists, to refresh off the main thread. It
 * then lets the config resolve the URL and rebuilds the request only if the result differs. An
 * exception from proceeding is reported through onError and rethrown as an IOException, but only
 * after onResponse has run, so onResponse sees every request, with a null response when it failed.
 */
package app.net.intercept;

import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Interceptor;

import java.io.IOException;

public class NetworkInterceptor implements Interceptor {
    /**
     * Stays 0 until setConfigId is called, and every registry lookup in intercept uses it.
     */
    public int configId;

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        HttpRequest request = chain.request();
        if (InstanceRegistry.getInstance().getConfig(configId).getManager() != null) {
            InstanceRegistry.getInstance().getConfig(configId).getManager().refreshOffMainThread();
        }
        String originUrl = request.url().toString();
        String rewrittenUrl = InstanceRegistry.getInstance().getConfig(configId).resolveUrl(originUrl);
        // Swap in the resolved URL when it differs from the original one
        if (!originUrl.equals(rewrittenUrl)){
            request = request.newBuilder()
                    .url(rewrittenUrl)
                    .build();
        }
        HttpResponse proceed = null;
        IOException fail = null;
        try {
            proceed = chain.proceed(request);
        } catch (Exception e) {
            // Only the message is carried over; onError receives the original exception unchanged.
            fail = new IOException(e.getMessage());
            InstanceRegistry.getInstance().getConfig(configId).onError(request, e);
        }
        InstanceRegistry.getInstance().getConfig(configId).onResponse(request, proceed);
        if (fail != null) {
            throw fail;
        }
        return proceed == null ? chain.proceed(request) : proceed;
    }

    public void setConfigId(int configId){
        this.configId = configId;
    }
}
