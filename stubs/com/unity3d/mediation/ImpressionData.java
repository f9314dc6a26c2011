// Stand-in for Unity Mediation's ImpressionData and its builder a (impression id d, timestamp q).
package com.unity3d.mediation;

public class ImpressionData {
    public final String impressionId;
    public final String timestamp;

    ImpressionData(String impressionId, String timestamp) {
        this.impressionId = impressionId;
        this.timestamp = timestamp;
    }

    public static final class a {
        public String d;
        public String q;

        public ImpressionData a() {
            return new ImpressionData(d, q);
        }
    }
}
