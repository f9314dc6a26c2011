package config;

import com.ixtefen.app.outside.SdkCore;

import http.BodyType;
import http.CacheMode;
import okhttp3.OkHttpClient;

/** The server options of SdkCore: one server URL, form bodies, no cache, SdkCore's client. */
public class ErrorWrapper implements ServerOptions {

    public final String serverUrl;

    public ErrorWrapper(String serverUrl) {
        this.serverUrl = serverUrl == null ? "" : serverUrl;
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public CacheMode getCacheMode() {
        return CacheMode.NO_CACHE;
    }

    @Override
    public long getCacheTime() {
        return Long.MAX_VALUE;
    }

    @Override
    public OkHttpClient getClient() {
        return SdkCore.getInstance().getHttpClient();
    }
}
