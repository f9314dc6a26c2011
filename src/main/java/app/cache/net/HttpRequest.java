/*
 * A GET of the video cache's http client.
 */
package app.cache.net;

import java.util.Map;

public class HttpRequest {
    public String url;
    public Map<String, String> headers;
}
