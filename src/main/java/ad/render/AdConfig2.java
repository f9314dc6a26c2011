/*
 * Carries playback and slot settings for a render chain and is built through the nested Builder.
 * build hands the builder to the constructor, which copies each shared field once. Later builder
 * changes do not reach an existing config, except through the headers map and extras object, whose
 * references are shared. Render nodes call the controller it carries to prepare, replay and report
 * errors. getExtras fills extras from the JSON source on first use.
 */
package ad.render;

import java.util.Map;

import org.json.JSONObject;

public class AdConfig2 {
    /**
     * All fields are public and mutable, and the getters below just return them.
     */
    public int startPosition;
    public String slotId;
    public boolean preload;
    public long duration;
    public int cacheSize;
    public int priority;
    public int volumeLevel;
    public int bufferSize;
    public double ratio;
    public String mimeType;
    public Map<String, String> headers;
    public int loopCount;
    public boolean muted;
    public boolean autoPlay;
    public MediaController controller;
    public int layoutType;
    public int bitrate;
    public JSONObject extras;
    /**
     * Consulted only by getExtras, and only when extras is null.
     */
    public JsonSource source;

    public AdConfig2(Builder builder) {
        this.extras = builder.extras;
        this.source = builder.source;
        this.slotId = builder.slotId;
        // Render nodes call through this controller without a null check, so a config used in a
        // chain needs one.
        this.controller = builder.controller;
        this.layoutType = builder.layoutType;
        this.mimeType = builder.mimeType;
        this.autoPlay = builder.autoPlay;
        this.duration = builder.duration;
        this.loopCount = builder.loopCount;
        // The map reference is stored as is, so edits to the builder's map show up here.
        this.headers = builder.headers;
        this.muted = builder.muted;
        this.bitrate = builder.bitrate;
        this.volumeLevel = builder.volumeLevel;
        this.priority = builder.priority;
        this.bufferSize = builder.bufferSize;
        this.ratio = builder.ratio;
        this.preload = builder.preload;
        this.startPosition = builder.startPosition;
        this.cacheSize = builder.cacheSize;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isPreload() {
        return preload;
    }

    public long getDuration() {
        return duration;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getPriority() {
        return priority;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public double getRatio() {
        return ratio;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public MediaController getController() {
        return controller;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getLayoutType() {
        return layoutType;
    }

    // Built lazily from the source when no extras were given
    public JSONObject getExtras() {
        // If toJson returns null, extras stays null and the source is asked again on the next
        // call. A non-null result is cached, and later source changes are ignored.
        if (extras == null) {
            if (source != null) {
                extras = source.toJson();
            }
        }
        return extras;
    }
    /**
     * Fluent builder: each setter stores one value and returns this for chaining. Fields without a
     * setter, such as cacheSize, bitrate, priority and startPosition, can be written directly
     * because they are public. The static getters read a given builder's fields, including url,
     * title, alias, tag, referer and retryCount, which the config constructor does not copy.
     */
    public static class Builder {
        public JSONObject extras;
        public JsonSource source;
        public MediaController controller;
        public double ratio;
        public boolean autoPlay;
        public String url;
        public String title;
        public String alias;
        public int retryCount;
        public int priority;
        public long duration;
        public int loopCount;
        public String tag;
        public Map<String,String> headers;
        public int bufferSize;
        public boolean muted;
        public String mimeType;
        public int cacheSize;
        public int bitrate;
        public String slotId;
        public String referer;
        public int startPosition;
        public int volumeLevel;
        public int layoutType;
        /**
         * preload is the only field with a non-default start value; all others begin at zero,
         * false or null. An empty builder therefore yields a config with preload true and a null
         * controller.
         */
        public boolean preload = true;

        public Builder setSource(JsonSource source) {
            this.source = source;
            return this;
        }
        /**
         * These static accessors take the builder explicitly, so code can read values without an
         * AdConfig2 instance.
         */
        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        public static JsonSource getSource(Builder builder) {
            return builder.source;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static int getLoopCount(Builder builder) {
            return builder.loopCount;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static int getBufferSize(Builder builder) {
            return builder.bufferSize;
        }

        /**
         * Returns a raw Map, so callers get no type parameters.
         */
        public static Map getHeaders(Builder builder) {
            return builder.headers;
        }

        public static boolean isMuted(Builder builder) {
            return builder.muted;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }

        public static String getMimeType(Builder builder) {
            return builder.mimeType;
        }

        public static int getCacheSize(Builder builder) {
            return builder.cacheSize;
        }

        public static int getBitrate(Builder builder) {
            return builder.bitrate;
        }

        public static String getAlias(Builder builder) {
            return builder.alias;
        }

        public static double getRatio(Builder builder) {
            return builder.ratio;
        }

        public static String getSlotId(Builder builder) {
            return builder.slotId;
        }

        public static int getStartPosition(Builder builder) {
            return builder.startPosition;
        }

        public static String getReferer(Builder builder) {
            return builder.referer;
        }

        public static int getVolumeLevel(Builder builder) {
            return builder.volumeLevel;
        }

        public static boolean isPreload(Builder builder) {
            return builder.preload;
        }

        public static int getLayoutType(Builder builder) {
            return builder.layoutType;
        }

        public static MediaController getController(Builder builder) {
            return builder.controller;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static boolean isAutoPlay(Builder builder) {
            return builder.autoPlay;
        }

        /**
         * Each call creates a new config from the current values. One builder can therefore
         * produce several configs that share its headers map and extras object.
         */
        public AdConfig2 build(){
            return new AdConfig2(this);
        }

        /**
         * Ratio is a double with no range check; for example, 1.5 is stored unchanged.
         */
        public Builder setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setLoopCount(int loopCount) {
            this.loopCount = loopCount;
            return this;
        }

        /**
         * duration is a long, unlike the int fields around it, and negative values are accepted.
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }
        
        /**
         * url stays in the builder, because AdConfig2 has no url field.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setController(MediaController controller) {
            this.controller = controller;
            return this;
        }

        public Builder setHeaders(Map<String,String> headers) {
            this.headers = headers;
            return this;
        }
        /**
         * setPreload(false) is the only setter that overrides the true default.
         */
        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }
        /**
         * Any int is accepted, and no buffer bounds are enforced here.
         */
        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * Volume is stored as given; for example, 150 stays 150 with no clamping.
         */
        public Builder setVolumeLevel(int volumeLevel) {
            this.volumeLevel = volumeLevel;
            return this;
        }
        public Builder setAutoPlay(boolean autoPlay){
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * layoutType is copied into the config and returned by getLayoutType.
         */
        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        /**
         * retryCount stays only in the builder and is read through getRetryCount.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
    }
}
