/*
 * Stand-in for the Offer Wall SDK's endpoint table: the code names endpoints ("vcs", "installs")
 * but no server address survives in it, so the base comes from the system property
 * com.fyber.offerwall.url (tests point it at a local server); unset, requests go nowhere.
 */
package com.fyber.utils;

public final class UrlBuilder {

    public static String baseUrl = System.getProperty("com.fyber.offerwall.url", "");

    private UrlBuilder() {
    }

    public static String getUrl(String endpoint) {
        String base = baseUrl;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/" + endpoint;
    }
}
