/*
 * A request the proxy serves: its network parameters and headers.
 */
package app.cache;

import java.util.List;

public class HttpInfo {
    public final Params params;
    public final List<HttpHeader> headers;

    public HttpInfo(Params params, List<HttpHeader> headers) {
        this.params = params != null ? params : new Params(0);
        this.headers = headers;
    }

    public static class Params {
        /** 1 on Wi-Fi. */
        public final int connectionType;

        public Params(int connectionType) {
            this.connectionType = connectionType;
        }
    }

    public static class HttpHeader {
        public final String name;
        public final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
