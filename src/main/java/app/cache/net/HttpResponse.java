/*
 * The answer of the video cache's http client: status, headers and body stream.
 */
package app.cache.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    public final HttpURLConnection connection;
    public final int code;
    public InputStream inputStream;

    public HttpResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        this.code = connection.getResponseCode();
    }

    public int getCode() {
        return code;
    }

    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    public InputStream getInputStream() throws IOException {
        if (inputStream == null) {
            inputStream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        }
        return inputStream;
    }
}
