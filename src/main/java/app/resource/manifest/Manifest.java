/*
 * Turns manifest JSON text into a Manifest holding name, version, entry point, a list of Resource
 * entries and an optional ResourcesArchive, and writes it back to JSON. parse wraps parseJson,
 * which fills the object through its setters and returns it only if isValid holds. toJson applies
 * the same rule before writing. Each nested Resource and ResourcesArchive carries a url and md5,
 * and the archive also keeps the key/value pairs of its "map" object.
 */
package app.resource.manifest;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manifest {

    public String name;
    public String version;
    public String main;
    public List<Resource> resources;
    public ResourcesArchive resourcesArchive;

    /**
     * Returns null for null text and for any exception, including malformed JSON, so callers need
     * only a null check.
     */
    public static Manifest parse(String manifest) {
        if (manifest == null) return null;

        try {
            return parseJson(new JSONObject(manifest));
        } catch (Exception e) {
            return null;
        }
    }

    public static Manifest parseJson(JSONObject manifest) {
        if (manifest == null) return null;
        Manifest m = new Manifest();

        // optString yields "" for a missing key. A manifest without "name", "version" or "main"
        // therefore fails isValid at the end and comes back as null.
        m.setName(manifest.optString("name"));
        m.setVersion(manifest.optString("version"));
        m.setMain(manifest.optString("main"));

        JSONArray resources = manifest.optJSONArray("resources");

        List<Resource> resourceList = new ArrayList<>();
        if (resources != null && resources.length() > 0) {
            for (int i = 0; i < resources.length(); i++) {
                // Each element must be a JSON object. For anything else optJSONObject returns null
                // and the calls below throw NullPointerException, which parseJson passes on and
                // parse turns into null.
                JSONObject r = resources.optJSONObject(i);

                Resource resource = new Resource();
                resource.setUrl(r.optString("url"));
                resource.setMd5(r.optString("md5"));
                // optInt gives 0 when "level" is absent or not a number.
                resource.setLevel(r.optInt("level"));
                resourceList.add(resource);
            }
        }

        m.setResources(resourceList);

        // The archive is attached only when "resources_archive" is a JSON object. Any other value
        // is ignored, and getResourcesArchive stays null.
        if (manifest.has("resources_archive")) {
            JSONObject archive = manifest.optJSONObject("resources_archive");

            if (archive != null) {
                ResourcesArchive resourcesArchive = new ResourcesArchive();
                resourcesArchive.setUrl(archive.optString("url"));
                resourcesArchive.setMd5(archive.optString("md5"));

                // Without "map" the archive's pair list stays null, and toJson then writes an
                // empty object.
                JSONObject map = archive.optJSONObject("map");

                if (map != null) {
                    Iterator<String> keys = map.keys();

                    List<Pair<String, String>> m1 = new ArrayList<>();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are stored in string form, so {"a": 1} becomes the pair ("a",
                        // "1").
                        String val = map.optString(key);
                        m1.add(new Pair<>(key, val));
                    }

                    resourcesArchive.setMap(m1);
                }

                m.setResourcesArchive(resourcesArchive);
            }
        }

        // Example: {"name":"x","version":"1"} reaches this point with main set to "" and returns
        // null.
        return m.isValid() ? m : null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain() {
        return main;
    }

    public void setResourcesArchive(ResourcesArchive resourcesArchive) {
        this.resourcesArchive = resourcesArchive;
    }

    public String getName() {
        return name;
    }

    public void setResources(List<Resource> resources) {
        // Null becomes an empty list, so iteration in toJson needs no null check.
        this.resources = resources == null ? new ArrayList<>() : resources;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public ResourcesArchive getResourcesArchive() {
        return resourcesArchive;
    }

    /**
     * The fields are public and can be set to null directly, bypassing setResources. The list is
     * therefore recreated here when needed.
     */
    public List<Resource> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns null for an invalid manifest or when any step throws; otherwise returns JSON text
     * that parse accepts again.
     */
    public String toJson() {
        if (isValid()) {
            try {
                JSONObject manifest = new JSONObject();
                manifest.putOpt("name", getName());
                manifest.putOpt("version", getVersion());
                manifest.putOpt("main", getMain());

                JSONArray resources = new JSONArray();
                if (getResources() != null) {
                    for (Resource r : getResources()) {
                        JSONObject resource = new JSONObject();
                        resource.putOpt("url", r.getUrl());
                        resource.putOpt("md5", r.getMd5());
                        resource.putOpt("level", r.getLevel());
                        resources.put(resource);
                    }
                }

                // Always written, as an empty array when there are no resources.
                manifest.putOpt("resources", resources);

                ResourcesArchive resourcesArchive = this.getResourcesArchive();

                if (resourcesArchive != null) {
                    JSONObject rs = new JSONObject();
                    // JSONObject.put with a null value removes the key, so a null url or md5 is
                    // left out of the archive object.
                    rs.put("url", ResourcesArchive.urlOf(resourcesArchive));
                    rs.put("md5", ResourcesArchive.md5Of(resourcesArchive));
                    JSONObject map = new JSONObject();

                    List<Pair<String, String>> pairList = resourcesArchive.getMap();

                    if (pairList != null) {
                        // Pairs are written in list order, so a key that appears twice keeps the
                        // value of its last pair.
                        for (Pair<String, String> p : pairList) {
                            map.put(p.first, p.second);
                        }
                    }

                    rs.put("map", map);
                    manifest.putOpt("resources_archive", rs);
                }

                return manifest.toString();

            } catch (Throwable e) {
                return null;
            }
        }

        return null;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so all three strings need at least one
     * character.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(getMain()) && !TextUtils.isEmpty(getVersion()) && !TextUtils.isEmpty(getName());
    }

    // 资源类
    public static class Resource {
        public String url;
        public String md5;
        public int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Two Resources are equal when they share the same non-null url, whatever their md5 and
         * level. Any other argument falls back to Object identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Resource) {
                return url != null && url.equals(((Resource) obj).getUrl());
            }
            return super.equals(obj);
        }
    }

    // 资源包类
    public static class ResourcesArchive {
        public String url;
        public String md5;
        /**
         * Stays null until setMap is called, which parseJson does only when "map" is present.
         */
        public List<Pair<String, String>> map;

        /**
         * These read the fields directly and need a non-null archive. toJson uses them to write
         * the "url" and "md5" entries.
         */
        public static String urlOf(ResourcesArchive archive) {
            return archive.url;
        }

        public static String md5Of(ResourcesArchive archive) {
            return archive.md5;
        }

        public List<Pair<String, String>> getMap() {
            return map;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMap(List<Pair<String, String>> map) {
            this.map = map;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
