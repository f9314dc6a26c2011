/*
 * Turns a bid response JSON object into a BidResponseParser that holds one BidItem per element of
 * the "bid" array, plus the top-level "ext" object loaded into a JsonParamMap. For each bid it
 * copies the raw JSON, price, markup, notice URL, size, and ext fields such as seat, click
 * settings, report URL arrays, and prebid event and targeting data. It then substitutes the
 * auction price macros in adm and nurl.
 */
package com.fendedor.sdk;

import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidResponseParser {
    public JsonParamMap extensions;
    public List<BidItem> bids = new ArrayList<>();

    public static BidResponseParser parse(JSONObject responseJson) {
        BidResponseParser parser = new BidResponseParser();

        // Null input gives an empty bid list with extensions left unassigned, because this return
        // comes before extensions is set.
        if (responseJson == null)
            return parser;

        if (responseJson.has("bid")) {
            JSONArray bidArray = responseJson.optJSONArray("bid");

            for (int i = 0; i < bidArray.length(); i++) {
                JSONObject bidJson = bidArray.optJSONObject(i);

                // An element that is not an object still adds a BidItem with default fields, so
                // bids keeps one entry per array slot.
                BidItem b = new BidItem();
                if (bidJson != null) {
                    b.rawJson = bidJson.toString();
                    String id = String.valueOf(System.currentTimeMillis());

                    // The id is the bid's "id" followed by the current time in milliseconds, so
                    // parsing the same bid twice yields different ids.
                    b.id = bidJson.optString("id", null) + id;
                    String impid = bidJson.optString("impid", null);
                    b.price = bidJson.optDouble("price", 0);
                    b.adm = bidJson.optString("adm", null);
                    String crid = bidJson.optString("crid", null);

                    // An absent w or h reads as 0.
                    b.width = bidJson.optInt("w");
                    b.height = bidJson.optInt("h");

                    // True for both http and https markup; any other markup gives false.
                    b.admIsUrl = b.adm != null && b.adm.startsWith("http");
                    b.nurl = bidJson.optString("nurl", null);
                    String burl = bidJson.optString("burl", null);
                    String lurl = bidJson.optString("lurl", null);
                    String adid = bidJson.optString("adid", null);
                    BidItem.readArray(bidJson, "adomain");
                    String bundle = bidJson.optString("bundle", null);
                    String iurl = bidJson.optString("iurl", null);
                    String cid = bidJson.optString("cid", null);
                    String tactic = bidJson.optString("tactic", null);
                    BidItem.readArray(bidJson, "cat");

                    if (bidJson.has("attr")) {
                        JSONArray jsonAttributes = bidJson.optJSONArray("attr");

                        if (jsonAttributes != null && jsonAttributes.length() > 0) {
                            int[] bidAttributes = new int[jsonAttributes.length()];

                            for (int k = 0; k < bidAttributes.length; k++)
                                bidAttributes[k] = jsonAttributes.optInt(k);
                        }
                    }

                    int api = bidJson.optInt("api", -1);
                    int protocol = bidJson.optInt("protocol", -1);
                    int qagmediarating = bidJson.optInt("qagmediarating", -1);
                    String language = bidJson.optString("language", null);
                    String dealid = bidJson.optString("dealid", null);
                    int wratio = bidJson.optInt("wratio");
                    int hratio = bidJson.optInt("hratio");
                    int exp = bidJson.optInt("exp", -1);

                    JSONObject bidExtJson = bidJson.optJSONObject("ext");

                    // Each ext field is copied only when its key is present; otherwise the BidItem
                    // default remains.
                    if (bidExtJson != null) {

                        if (bidExtJson.has("seat")) {
                            b.seat = bidExtJson.optString("seat", null);
                        }
                        if (bidExtJson.has("clickType")) {
                            b.clickType = bidExtJson.optInt("clickType");
                        }
                        if (bidExtJson.has("jumpType")) {
                            // jumpType arrives as a number, and any nonzero value becomes true.
                            b.jumpType = bidExtJson.optInt("jumpType") != 0;
                        }
                        if (bidExtJson.has("cc")) {
                            b.cc = bidExtJson.optBoolean("cc");
                        }
                        if (bidExtJson.has("preload")) {
                            b.preload = bidExtJson.optBoolean("preload");
                        }
                        if (bidExtJson.has("hl")) {
                            b.hl = bidExtJson.optString("hl", "");
                        }
                        // Each report key holds an array that is read through BidItem.readArray;
                        // absent keys leave the matching field untouched.
                        if (bidExtJson.has("report")) {
                            JSONObject report = bidExtJson.optJSONObject("report");
                            if (report != null && report.has("fl")) {
                                b.reportFl = BidItem.readArray(report, "fl");
                            }
                            if (report != null && report.has("sh")) {
                                b.reportSh = BidItem.readArray(report, "sh");
                            }
                            if (report != null && report.has("ck")) {
                                b.reportCk = BidItem.readArray(report, "ck");
                            }
                            if (report != null && report.has("wn")) {
                                b.reportWn = BidItem.readArray(report, "wn");
                            }
                            if (report != null && report.has("lp")) {
                                b.reportLp = BidItem.readArray(report, "lp");
                            }
                            if (report != null && report.has("mp")) {
                                b.reportMp = BidItem.readArray(report, "mp");
                            }
                        }
                        JSONObject prebid = bidExtJson.optJSONObject("prebid");

                        // Created whenever ext exists, even without a prebid object, so b.prebid
                        // is set for every bid that has ext.
                        PrebidData data = new PrebidData();
                        if (prebid != null) {

                            JSONObject cache = prebid.optJSONObject("cache");
                            if (cache != null) {
                                cache.optString("key");
                                cache.optString("url");

                                JSONObject bids = cache.optJSONObject("bids");
                                if (bids != null) {
                                    bids.optString("url");
                                    bids.optString("cacheId");
                                }
                            }

                            prebid.optString("type");


                            JSONObject events = prebid.optJSONObject("events");
                            if (events != null) {
                                // getString throws on a missing key, so each URL is read only when
                                // its key is present, and either one can be kept without the other.
                                try {
                                    if (events.has("win"))
                                        data.winUrl = events.getString("win");
                                    if (events.has("imp"))
                                        data.impUrl = events.getString("imp");
                                } catch (JSONException e) {
                                    // specified events not found
                                }
                            }

                            HashMap<String, String> targeting = data.targeting;
                            JSONObject targetingInput = prebid.optJSONObject("targeting");

                            // Targeting entries are copied as strings into the map that PrebidData
                            // already holds; nothing is copied when that map is null.
                            if (targetingInput != null && targeting != null) {
                                Iterator<String> targetingInputKeys = targetingInput.keys();

                                while (targetingInputKeys.hasNext()) {
                                    String key = targetingInputKeys.next();
                                    targeting.put(key, targetingInput.optString(key));
                                }
                            }
                        }

                        b.prebid = data;
                        b.extParams = ExtensionParser.parse(bidExtJson);
                    }

                    // process macros
                    final HashMap<String, MacroValue> map = new HashMap<>();
                    // macros such as auction price
                    String priceString = String.valueOf(b.price); // unformatted
                    // Base64 of the decimal price string, without line breaks. For example, price
                    // 1.5 gives "1.5" and "MS41", and an absent price gives "0.0".
                    String priceStringBase64 = Base64.encodeToString(priceString.getBytes(), Base64.NO_WRAP);

                    // Keys are written as escaped regular-expression patterns for ${AUCTION_PRICE}
                    // and ${AUCTION_PRICE:B64}.
                    map.put("\\$\\{AUCTION_PRICE\\}", new MacroValue(priceString));
                    map.put("\\$\\{AUCTION_PRICE:B64\\}", new MacroValue(priceStringBase64));
                    // Substitution runs after the ext parsing and touches only adm and nurl.
                    b.adm = MacroReplacer.replace(b.adm, map);
                    b.nurl = MacroReplacer.replace(b.nurl, map);
                } // end if bidJson
                parser.bids.add(b);
            } // for all bid data
        } // end if bid object

        String seatId = responseJson.optString("seat");
        int group = responseJson.optInt("group", -1);

        // For non-null input, extensions is always non-null, and it stays empty unless the
        // response has "ext".
        parser.extensions = new JsonParamMap();
        if (responseJson.has("ext"))
            parser.extensions.putAll(responseJson.optJSONObject("ext"));
        return parser;
    }

}
