package mellevia;

import androidx.lifecycle.LifecycleOwner;

import http.BodyType;
import http.HttpHeaders;
import http.HttpParams;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** A request without a body: its parameters go into the URL's query. */
public abstract class UrlRequest<T extends UrlRequest<?>> extends BaseRequest<T> {

    public UrlRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void addParam(HttpParams httpParams, String key, Object value, BodyType requestMethod) {
        httpParams.put(key, value);
        logParam(key, value);
    }

    @Override
    public Request buildRequest(String url, String tag, HttpParams httpParams, HttpHeaders headers, BodyType requestMethod) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null && !httpParams.isEmpty()) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (String key : httpParams.getKeys()) {
                builder.addQueryParameter(key, String.valueOf(httpParams.get(key)));
            }
            url = builder.build().toString();
        }
        return super.buildRequest(url, tag, httpParams, headers, requestMethod);
    }

    @Override
    public void addBody(Request.Builder requestBuilder, HttpParams httpParams, BodyType requestMethod) {
        requestBuilder.method(getMethod(), null);
    }

    @Override
    public void postProcessRequest(Request request, HttpParams httpParams, HttpHeaders headers, BodyType requestMethod) {
    }
}
