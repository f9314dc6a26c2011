/*
 * Builds every config as a UrlConnectionConfig whatever the builder holds, so all calls run on
 * HttpURLConnection.
 */
package net.garrobex.core.engine;

import app.http.core.HttpClientConfig;
import net.garrobex.core.engine.urlconnection.UrlConnectionConfig;

public class ConfigFactory {
    public static HttpClientConfig createConfig(HttpClientConfig.Builder builder) {
        return new UrlConnectionConfig(builder);
    }
}
