/*
 * Builds a ScamModel for one IP by fetching its page once and copying fields from the two parsed
 * views. The ip, score and risk come from the pre JSON, and the rest come from the table pairs
 * keyed by their row labels. Fields whose source is missing keep the model's constructor defaults.
 */
package com.app.secure.scamdata;

import android.text.TextUtils;

import org.json.JSONObject;

public class ScamLookup {

    public ScamModel lookup(String ip) {
        String html = ScamalyticsClient.fetchPage(ip);
        ScamModel model = new ScamModel();

        // An empty or null ip returns the all-default model, with score -1 and risk unknown,
        // without parsing the page.
        if (TextUtils.isEmpty(ip)) return model;

        JSONObject leftJson = ScamalyticsClient.parsePreJson(html);
        JSONObject rightJson = ScamalyticsClient.parseTableJson(html);

        try {
            if (leftJson != null) {
                model.setIp(leftJson.optString("ip", ""));
                // These fallbacks equal the constructor defaults, so a key missing from the pre
                // JSON leaves the same value as having no JSON at all.
                model.setScore(leftJson.optString("score", "-1"));
                model.setRisk(leftJson.optString("risk", "unknown"));
            }

            if (rightJson != null) {
                // optString without a fallback gives an empty string for an absent label, which
                // matches the default of these fields.
                model.setHostname(rightJson.optString("Hostname"));
                model.setAnonymizingVpn(rightJson.optString("Anonymizing VPN"));
                model.setAsn(rightJson.optString("ASN"));
                model.setIsp(rightJson.optString("ISP Name"));
                model.setOrganization(rightJson.optString("Organization Name"));
                model.setConnectionType(rightJson.optString("Connection type"));

                model.setCountryName(rightJson.optString("Country Name"));
                model.setCountryCode(rightJson.optString("Country Code"));
                model.setRegion(rightJson.optString("Region"));
                model.setCity(rightJson.optString("City"));
                model.setPostCode(rightJson.optString("Postal Code"));
                model.setMetroCode(rightJson.optString("Metro Code"));
                model.setAreaCode(rightJson.optString("Area Code"));
                model.setLatitude(rightJson.optString("Latitude"));
                model.setLongitude(rightJson.optString("Longitude"));

                model.setTorExitNode(rightJson.optString("Tor Exit Node"));
                model.setServer(rightJson.optString("Server"));
                model.setPublicProxy(rightJson.optString("Public Proxy"));
                model.setWebProxy(rightJson.optString("Web Proxy"));
                model.setSearchEngineRobot(rightJson.optString("Search Engine Robot"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
