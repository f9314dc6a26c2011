/*
 * Tells whether a template version asks for a new sync: it must be newer than the stored manifest
 * and not already asked for since the last sync.
 */
package app.template;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class TemplateVersionChecker {
    public static final Set<String> requested = new HashSet<>();

    public static synchronized boolean checkVersion(String version) {
        if (TextUtils.isEmpty(version) || requested.contains(version)) {
            return false;
        }
        if (!ManifestStore.isNewerVersion(version)) {
            return false;
        }
        requested.add(version);
        return true;
    }

    public static synchronized void clear() {
        requested.clear();
    }
}
