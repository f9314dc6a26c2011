/*
 * The template manifest last synced: kept in memory and as its JSON text in SharedPreferences, so
 * that a later run starts from it. Versions are compared part by part as numbers ("1.10" is newer
 * than "1.9").
 */
package app.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.resource.manifest.Manifest;
import app.template.core.ServiceContainer;

public class ManifestStore {
    public static final String PREFS = "tt_template_manifest";
    public static final String KEY = "manifest";
    public static volatile Manifest localManifest;
    public static volatile boolean loaded;

    public static synchronized void init() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            localManifest = Manifest.parse(prefs.getString(KEY, null));
            loaded = true;
        }
    }

    public static SharedPreferences prefs() {
        if (ServiceContainer.getInstance().getAppConfig() == null) {
            return null;
        }
        Context context = ServiceContainer.getInstance().getAppConfig().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Manifest getLocalManifest() {
        init();
        return localManifest;
    }

    /**
     * True when the version is newer than the stored manifest's, or when none is stored.
     */
    public static boolean isNewerVersion(String version) {
        Manifest local = getLocalManifest();
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        if (local == null || TextUtils.isEmpty(local.getVersion())) {
            return true;
        }
        return compareVersions(version, local.getVersion()) > 0;
    }

    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? parse(pa[i]) : 0;
            long vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static synchronized void saveManifest(Manifest manifest) {
        if (manifest == null) {
            return;
        }
        localManifest = manifest;
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, manifest.toJson()).apply();
        }
    }

    /**
     * A saved manifest makes the version check start over.
     */
    public static void onManifestSaved() {
        TemplateVersionChecker.clear();
    }

    public static Manifest.Resource getResource(String url) {
        Manifest local = getLocalManifest();
        if (local == null || local.getResources() == null || url == null) {
            return null;
        }
        for (Manifest.Resource resource : local.getResources()) {
            if (url.equals(resource.getUrl())) {
                return resource;
            }
        }
        return null;
    }

    public static synchronized void clearManifest() {
        localManifest = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY).apply();
        }
    }
}
