/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): a session's configuration (creative type, impression type, event owners).
 */
package com.iab.omid.library.jungroup.adsession;

import org.json.JSONObject;

public final class c {
    public final f a;
    public final h b;
    public final i c;
    public final i d;

    private c(f creativeType, h impressionType, i impressionOwner, i mediaEventsOwner) {
        this.a = creativeType;
        this.b = impressionType;
        this.c = impressionOwner;
        this.d = mediaEventsOwner;
    }

    public static c a(f creativeType, h impressionType, i impressionOwner, i mediaEventsOwner) {
        com.iab.omid.library.jungroup.d.d.a("CreativeType is null", creativeType);
        com.iab.omid.library.jungroup.d.d.a("ImpressionType is null", impressionType);
        com.iab.omid.library.jungroup.d.d.a("Impression owner is null", impressionOwner);
        if (impressionOwner == i.NONE) throw new IllegalArgumentException("Impression owner is none");
        return new c(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("creativeType", a.name());
            json.put("impressionType", b.name());
            json.put("impressionOwner", c.name());
            json.put("mediaEventsOwner", d == null ? i.NONE.name() : d.name());
        } catch (Exception ignored) {
        }
        return json;
    }
}
