/* Stand-in for the FairBid SDK's report helpers: nested maps and lists written as JSON, and the
 * reports of the network adapters that start and crash events carry. */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterReportUtils {
    private AdapterReportUtils() {
    }

    /** What an event reports about one network adapter. */
    public static final class AdapterReport {
        public final String name;
        public final String version;
        public final boolean onBoard;
        public final boolean started;
        public final Object status;

        AdapterReport(String name, String version, boolean onBoard, boolean started, Object status) {
            this.name = name;
            this.version = version;
            this.onBoard = onBoard;
            this.started = started;
            this.status = status;
        }

        public Map<String, Object> toReportEntry() {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", name);
            entry.put("version", version);
            entry.put("on_board", onBoard);
            entry.put("started", started);
            if (status != null) {
                entry.put("status", status);
            }
            return entry;
        }
    }

    /**
     * One report for each network adapter in the list (other entries are skipped); with
     * withStatus, each also carries the adapter's status from the repository, when it has one.
     */
    public static List<AdapterReport> buildAdapterReports(List<?> adapters, AdapterStatusRepository repository,
                                                          boolean withStatus) {
        List<AdapterReport> reports = new ArrayList<>();
        if (adapters == null) {
            return reports;
        }
        Object statuses = withStatus ? repository.getAdapterStatus().toMap().get("adapters") : null;
        for (Object item : adapters) {
            if (!(item instanceof NetworkAdapter)) {
                continue;
            }
            NetworkAdapter adapter = (NetworkAdapter) item;
            Object status = statuses instanceof Map ? ((Map<?, ?>) statuses).get(adapter.getCanonicalName()) : null;
            reports.add(new AdapterReport(adapter.getCanonicalName(), adapter.getMarketingVersion(),
                    adapter.isOnBoard(), adapter.isInitialized(), status));
        }
        return reports;
    }

    public static JSONObject toJsonObject(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.put(entry.getKey(), toJson(entry.getValue()));
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return toJsonObject((Map<String, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value;
    }
}
