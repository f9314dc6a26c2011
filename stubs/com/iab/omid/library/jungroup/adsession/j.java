/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the integration partner (name and version) reported with each session.
 */
package com.iab.omid.library.jungroup.adsession;

public final class j {
    public final String a;
    public final String b;

    private j(String name, String version) {
        this.a = name;
        this.b = version;
    }

    public static j a(String name, String version) {
        if (name == null || name.trim().isEmpty()) throw new IllegalArgumentException("Name is null or empty");
        if (version == null || version.trim().isEmpty()) throw new IllegalArgumentException("Version is null or empty");
        return new j(name, version);
    }
}
