/*
 * Describes one HTTP request (method, URL, headers, body and two tags) as an abstract type. Its
 * only implementation here is the anonymous class made by Builder.build(). That request has no
 * fields of its own: each accessor reads the current value held by the Builder that made it. The
 * engine fills in the config field when a call is created, so the request carries timeouts and
 * interceptors into the call.
 */
package app.http.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HttpRequest {

    public HttpRequest() {
    }

    public abstract String method();

    public abstract HttpUrl url();

    public abstract Map<String, List<String>> headers();

    public abstract Object tag();

    public abstract RequestBody2 body();

    public abstract Options requestTag();

    /**
     * Set by HttpClientConfig.newCall through setConfig. While it is null, RealCall applies no
     * timeouts and runs no interceptors.
     */
    public HttpClientConfig config;

    public void setConfig(HttpClientConfig config) {
        this.config = config;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }


    public static class Builder {
        public HttpUrl url;
        public String method;
        public RequestBody2 body;

        public Options requestTag;
        /**
         * Maps each header name to all of its values in the order they were added; names are
         * matched exactly, so names that differ only in case get separate entries.
         */
        public Map<String, List<String>> headers = new HashMap<>();
        public Object tag;

        public Builder get() {
            return method("GET", null);
        }

        public Builder requestTag(Options options) {
            this.requestTag = options;
            return this;
        }

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public Builder post(RequestBody2 body) {
            return method("POST", body);
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public final Builder method(String method, RequestBody2 body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder url(String url) {
            return this.url(HttpUrl.parse(url));
        }

        public Builder header(String name, String value) {
            return addHeader(name, value);
        }

        public Builder addHeader(String name, String value) {
            if (!headers.containsKey(name)) {
                headers.put(name, new ArrayList<String>());
            }
            headers.get(name).add(value);
            return this;
        }

        public HttpRequest build() {
            // The anonymous request reads the builder's fields on every access, so changing this
            // builder after build() changes every request it has built.
            return new HttpRequest() {

                @Override
                public String method() {
                    return method;
                }

                @Override
                public HttpUrl url() {
                    return url;
                }

                @Override
                public Map<String, List<String>> headers() {
                    return headers;
                }

                @Override
                public Object tag() {
                    return tag;
                }

                @Override
                public RequestBody2 body() {
                    return body;
                }

                @Override
                public Options requestTag() {
                    return requestTag;
                }

                @Override
                public String toString() {
                    return "";
                }
            };

        }

        public Builder() {

        }

        public Builder(HttpRequest request) {
            this.url = request.url();
            this.method = request.method();
            // The headers are copied, so addHeader on this builder leaves the source request's
            // headers as they were.
            for (Map.Entry<String, List<String>> entry : request.headers().entrySet()) {
                this.headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            this.tag = request.tag();
            this.body = request.body();
            this.requestTag = request.requestTag();
        }

    }

}
