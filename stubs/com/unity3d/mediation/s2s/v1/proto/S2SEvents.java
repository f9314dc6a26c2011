// Stand-in for Unity Mediation's generated S2SEvents message: the event serialises its fields as
// UTF-8 "name=value" lines.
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

        public byte[] toByteArray() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
