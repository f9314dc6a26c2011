/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads.api;

import java.util.HashMap;
import java.util.Map;

public final class AdConfig {

    public final String appId;
    public final String channel;
    public final boolean debug;
    public final Map<String, String> extras;

    AdConfig(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        debug = builder.debug;
        extras = builder.extras;
    }

    public static class Builder {
        String appId;
        String channel;
        boolean debug;
        int age;
        int gender;
        long activatedTime;
        final Map<String, String> extras = new HashMap<>();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setActivatedTime(long activatedTime) {
            this.activatedTime = activatedTime;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
