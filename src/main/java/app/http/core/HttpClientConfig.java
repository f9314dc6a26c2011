/*
 * Holds the timeouts and interceptor list that a client applies to each request, and is made
 * through the nested Builder, whose build() goes through ConfigFactory to pick the concrete engine
 * subclass. The subclass supplies the dispatcher and creates calls, and newCall hands this config
 * to each request so the call can read timeouts and interceptors from it. newBuilder() copies the
 * timeouts back into a fresh Builder so that a variant config can be made.
 */
package app.http.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.garrobex.core.engine.ConfigFactory;

/**
 * http引擎配置类
 */
public abstract class HttpClientConfig implements Cloneable {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;

    public TimeUnit connectTimeoutUnit;
    public TimeUnit readTimeoutUnit;
    public TimeUnit writeTimeoutUnit;

    public List<Interceptor> interceptors;


    public static final class Builder {
        /**
         * The engine argument is not kept; which engine gets built depends only on ConfigFactory.
         */
        public Builder(String engine) {
        }

        public final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Each timeout defaults to 10000 with unit MILLISECONDS, that is 10 seconds.
         */
        public long connectTimeout = 10000;
        public long readTimeout = 10000;
        public long writeTimeout = 10000;

        public TimeUnit connectTimeoutUnit = TimeUnit.MILLISECONDS;
        public TimeUnit readTimeoutUnit = TimeUnit.MILLISECONDS;
        public TimeUnit writeTimeoutUnit = TimeUnit.MILLISECONDS;

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            this.connectTimeout = timeout;
            this.connectTimeoutUnit = unit;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            this.readTimeout = timeout;
            this.readTimeoutUnit = unit;
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            this.writeTimeout = timeout;
            this.writeTimeoutUnit = unit;
            return this;
        }

        public Builder() {
        }

        /**
         * Copies timeouts and units only, so the new builder's interceptor list starts empty and
         * interceptors must be added again.
         */
        public Builder(HttpClientConfig config) {
            this.connectTimeout = config.connectTimeout;
            this.connectTimeoutUnit = config.connectTimeoutUnit;
            this.readTimeout = config.readTimeout;
            this.readTimeoutUnit = config.readTimeoutUnit;
            this.writeTimeout = config.writeTimeout;
            this.writeTimeoutUnit = config.writeTimeoutUnit;
        }

        public HttpClientConfig build() {
            return ConfigFactory.createConfig(this);
        }
    }

    public abstract Dispatcher dispatcher();

    public HttpClientConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        // The builder's list is shared, not copied, so interceptors added to the builder after
        // build() also show up in this config.
        this.interceptors = builder.interceptors;
        this.connectTimeoutUnit = builder.connectTimeoutUnit;
        this.readTimeoutUnit = builder.readTimeoutUnit;
        this.writeTimeoutUnit = builder.writeTimeoutUnit;
    }


    public Builder newBuilder() {
        return new Builder(this);
    }

    public abstract Call2 newCall(HttpRequest request);
}
