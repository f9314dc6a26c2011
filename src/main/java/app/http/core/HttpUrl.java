/*
 * A request URL: either parsed whole from a string, or built from a scheme, host, path segments
 * and query pairs that the caller has already encoded.
 */
package app.http.core;

import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUrl {
    public final String url;

    private HttpUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when the text is not an absolute http or https URL.
     */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        String text = url.trim();
        String lower = text.toLowerCase(java.util.Locale.US);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return null;
        }
        try {
            new URL(text);
        } catch (MalformedURLException e) {
            return null;
        }
        return new HttpUrl(text);
    }

    public URL toUrl() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }

    public static final class Builder {
        public String scheme = "http";
        public String host;
        public final StringBuilder path = new StringBuilder();
        public final StringBuilder query = new StringBuilder();

        public Builder setScheme(String scheme) {
            if (scheme != null) {
                this.scheme = scheme;
            }
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * Appends an encoded path, which may hold several segments separated by '/'.
         */
        public Builder addPath(String encodedPath) {
            if (encodedPath == null || encodedPath.isEmpty()) {
                return this;
            }
            if (!encodedPath.startsWith("/")) {
                path.append('/');
            }
            path.append(encodedPath);
            return this;
        }

        /**
         * Appends one query pair whose name and value are already encoded.
         */
        public Builder addQueryParam(String encodedName, String encodedValue) {
            query.append(query.length() == 0 ? "" : "&").append(encodedName).append('=')
                    .append(encodedValue == null ? "" : encodedValue);
            return this;
        }

        public HttpUrl build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalStateException("host == null");
            }
            StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
            sb.append(path.length() == 0 ? "/" : path);
            if (query.length() > 0) {
                sb.append('?').append(query);
            }
            return new HttpUrl(sb.toString());
        }
    }
}
