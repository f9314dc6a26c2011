/*
 * The domain config of one client id: its app info provider, the TncManager that fetches the
 * config, the config itself (hosts to rewrite, error limits) kept in memory and in
 * SharedPreferences through TncConfigStore, and the error count that asks the manager for a fresh
 * config once the limit is reached.
 */
package app.net.intercept;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.net.util.Logger;
import app.net.util.TncConfigStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigHolder {
    public final int configId;
    public boolean enabled;
    public AppInfoProvider infoProvider;
    public Context context;
    public boolean mainProcess;
    public TncManager manager;
    public final NetConfig netConfig = new NetConfig();
    public final Store store = new Store();
    public int errorCount = 0;

    public ConfigHolder(int configId) {
        this.configId = configId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInfoProvider(AppInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    public AppInfoProvider getAppInfoProvider() {
        return infoProvider;
    }

    public void init(Context context, boolean mainProcess) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mainProcess = mainProcess;
        this.manager = InstanceRegistry.getInstance().getClient(configId, this.context);
        netConfig.loadLocal();
    }

    public TncManager getManager() {
        return manager;
    }

    public NetConfig getNetConfig() {
        return context == null ? null : netConfig;
    }

    public Store getStore() {
        return context == null ? null : store;
    }

    /**
     * Replaces the url's host by the one the config maps it to; other urls are returned as given.
     */
    public String resolveUrl(String url) {
        TncConfig config = netConfig.config;
        if (TextUtils.isEmpty(url) || config == null || config.hostMap == null || config.hostMap.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String target = host == null ? null : config.hostMap.get(host);
        if (TextUtils.isEmpty(target)) {
            return url;
        }
        String authority = uri.getPort() > 0 && target.indexOf(':') < 0 ? target + ":" + uri.getPort() : target;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    public void onError(HttpRequest request, Exception e) {
        countError();
    }

    /**
     * A server error counts like a failed request, any other response clears the count.
     */
    public void onResponse(HttpRequest request, HttpResponse response) {
        if (response == null) {
            return;
        }
        if (response.code() >= 500) {
            countError();
        } else {
            synchronized (this) {
                errorCount = 0;
            }
        }
    }

    public final void countError() {
        int limit = netConfig.config != null ? netConfig.config.reqErr : new TncConfig().reqErr;
        boolean refresh;
        synchronized (this) {
            errorCount++;
            refresh = errorCount >= limit;
            if (refresh) {
                errorCount = 0;
            }
        }
        if (refresh && manager != null) {
            Logger.debug("ConfigHolder", "error limit reached, refresh config");
            manager.tryRefresh(true);
        }
    }

    /**
     * The parsed domain config, saved as its JSON text.
     */
    public class NetConfig {
        public volatile TncConfig config;

        public void saveConfig(JSONObject data) {
            if (data == null) {
                return;
            }
            config = parse(data);
            TncConfigStore.saveConfig(context, 1, data.toString(), configId);
        }

        public void loadLocal() {
            try {
                String text = TncConfigStore.loadConfig(context, 1, configId);
                if (!TextUtils.isEmpty(text)) {
                    config = parse(new JSONObject(text));
                }
            } catch (Exception ignored) {
            }
        }

        public void fetchRemote() {
            if (manager != null) {
                manager.startRefresh();
            }
        }

        public TncConfig parse(JSONObject data) {
            TncConfig c = new TncConfig();
            c.localEnable = data.optInt("local_enable", c.localEnable ? 1 : 0) > 0;
            c.probeEnable = data.optInt("probe_enable", c.probeEnable ? 1 : 0) > 0;
            JSONObject filter = data.optJSONObject("host_filter");
            if (filter != null) {
                c.hostFilter = new HashMap<>();
                for (Iterator<String> it = filter.keys(); it.hasNext(); ) {
                    String key = it.next();
                    c.hostFilter.put(key, filter.optInt(key));
                }
            }
            JSONObject map = data.optJSONObject("host_map");
            if (map != null) {
                c.hostMap = new HashMap<>();
                for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                    String key = it.next();
                    String value = map.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        c.hostMap.put(key, value);
                    }
                }
            }
            c.reqTo = data.optInt("req_to", c.reqTo);
            c.reqToRetry = data.optInt("req_to_retry", c.reqToRetry);
            c.reqToInterval = data.optInt("req_to_interval", c.reqToInterval);
            c.reqErr = data.optInt("req_err", c.reqErr);
            c.reqErrRetry = data.optInt("req_err_retry", c.reqErrRetry);
            c.reqErrInterval = data.optInt("req_err_interval", c.reqErrInterval);
            c.updateInterval = data.optInt("update_interval", c.updateInterval);
            c.updateRandom = data.optInt("update_random", c.updateRandom);
            c.httpBlack = data.optString("http_black", null);
            return c;
        }
    }

    /**
     * Key-value store of the config text.
     */
    public class Store {
        public SharedPreferences prefs(Context ctx) {
            return ctx.getSharedPreferences("tnc_config_" + configId, Context.MODE_PRIVATE);
        }

        public String getString(Context ctx, String key, String defaultValue) {
            return prefs(ctx).getString(key, defaultValue);
        }

        public void putAll(Context ctx, Map<String, String> values) {
            SharedPreferences.Editor editor = prefs(ctx).edit();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }
}
