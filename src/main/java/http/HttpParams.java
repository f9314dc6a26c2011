package http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The parameters a request API object gives, in field order. */
public final class HttpParams {

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private boolean multipart;

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    public void remove(String key) {
        params.remove(key);
    }

    public Set<String> getKeys() {
        return params.keySet();
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }
}
