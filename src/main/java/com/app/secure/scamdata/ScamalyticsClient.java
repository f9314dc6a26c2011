/*
 * Downloads the scamalytics.com page for an IP address and turns its HTML into two JSON objects:
 * the first pre element parsed as JSON, and the two-cell rows of the first table as string pairs.
 * The HTML from fetchPage is meant to be passed to both parsers, and each method prints the stack
 * trace and returns null instead of throwing.
 */
package com.app.secure.scamdata;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.jsoup.nodes.Element;

public class ScamalyticsClient {

    /**
     * Parses the JSON text of the first {@code pre} element of the page.
     */
    public static JSONObject parsePreJson(String html) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);

            ArrayList<Element> preElements = document.select("pre");
            if (preElements.size() > 0) {
                // Text that is not valid JSON makes the JSONObject constructor throw, so the catch
                // returns null, the same as for a page without a pre element.
                String jsonText = preElements.get(0).text();
                return new JSONObject(jsonText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collects the two-cell rows of the first table of the page as key/value pairs.
     */
    public static JSONObject parseTableJson(String html) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            ArrayList<Element> tables = document.select("table");
            if (tables.size() > 0) {
                ArrayList<Element> rows = tables.get(0).select("table tr");
                JSONObject json = new JSONObject();
                for (int i = 0; i < rows.size(); i++) {
                    Element row = rows.get(i);
                    ArrayList<Element> cols = row.select("td, th");
                    // Other rows are skipped, and a repeated key keeps the last value; cells '
                    // City ' and 'a/b' give the pair City → ab.
                    if (cols.size() == 2) {
                        String key = cols.get(0).text().trim();
                        String value = cols.get(1).text().replace("/", "");
                        json.put(key, value);
                    }
                }
                // This returns an empty object when the table has no two-cell rows; null comes
                // only from a missing table or an exception.
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Address of the lookup page, the ip is appended; a setting so that runs can point it at a
     * local page.
     */
    public static String pageUrl = "https://scamalytics.com/ip/";

    public static String fetchPage(String ip) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(pageUrl + ip)
                .build();
        try {
            // execute() blocks this thread until the response arrives, and a non-2xx status falls
            // through to null.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                return body.string();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
