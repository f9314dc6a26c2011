// Stand-in for Unity Mediation's generated S2SEvents message: the event and its logging data
// serialise their fields as UTF-8 "name=value" lines.
package com.unity3d.mediation.s2s.v1.proto;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class S2SEvents {
    private S2SEvents() {
    }

    public static final class S2SEvent {
        private final Map<String, String> fields;

        public S2SEvent(Map<String, String> fields) {
            this.fields = new LinkedHashMap<>(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String get(String name) {
            return fields.get(name);
        }

        public byte[] toByteArray() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }

        public static final class Builder {
            private final Map<String, String> fields = new LinkedHashMap<>();

            public Builder a(a action) {
                fields.put("action", action.name());
                return this;
            }

            public Builder a(String adUnitId) {
                fields.put("adUnitId", adUnitId);
                return this;
            }

            public Builder b(String gameId) {
                fields.put("gameId", gameId);
                return this;
            }

            public Builder c(String customData) {
                fields.put("customData", customData);
                return this;
            }

            public Builder d(String userId) {
                fields.put("userId", userId);
                return this;
            }

            public Builder a(LoggingData loggingData) {
                for (Map.Entry<String, String> e : loggingData.fields.entrySet()) {
                    fields.put("logging." + e.getKey(), e.getValue());
                }
                return this;
            }

            public S2SEvent build() {
                return new S2SEvent(fields);
            }
        }

        public static final class LoggingData {
            private final Map<String, String> fields;

            LoggingData(Map<String, String> fields) {
                this.fields = new LinkedHashMap<>(fields);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private final Map<String, String> fields = new LinkedHashMap<>();

                public Builder a(b adNetwork) {
                    fields.put("adNetwork", adNetwork.name());
                    return this;
                }

                public Builder a(c platform) {
                    fields.put("platform", platform.name());
                    return this;
                }

                public Builder a(String instanceId) {
                    fields.put("instanceId", instanceId);
                    return this;
                }

                public Builder b(String adUnitId) {
                    fields.put("adUnitId", adUnitId);
                    return this;
                }

                public Builder c(String sessionId) {
                    fields.put("sessionId", sessionId);
                    return this;
                }

                public Builder d(String waterfallId) {
                    fields.put("waterfallId", waterfallId);
                    return this;
                }

                public LoggingData build() {
                    return new LoggingData(fields);
                }
            }
        }
    }
}
