package http;

import java.util.LinkedHashMap;
import java.util.Set;

/** The headers of one request. */
public final class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public String get(String key) {
        return headers.get(key);
    }

    public void remove(String key) {
        headers.remove(key);
    }

    public Set<String> getKeys() {
        return headers.keySet();
    }

    public boolean isEmpty() {
        return headers.isEmpty();
    }
}
