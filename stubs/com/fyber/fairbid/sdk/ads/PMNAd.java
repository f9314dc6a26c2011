/* Stand-in for the FairBid SDK's programmatic (PMN) ad: the markup the exchange returned, its
 * auction JSON and price, the programmatic networks it was matched against, and the id of the
 * programmatic network that won (the auction JSON's pmn_id, as the request names it). */
package com.fyber.fairbid.sdk.ads;

import java.util.List;
import org.json.JSONObject;

public class PMNAd {
    public final String markup;
    public final JSONObject auctionJson;
    public final double price;
    public final List<?> programmaticNetworks;

    public PMNAd(String markup, JSONObject auctionJson, double price, List<?> programmaticNetworks) {
        this.markup = markup;
        this.auctionJson = auctionJson;
        this.price = price;
        this.programmaticNetworks = programmaticNetworks;
    }

    public static PMNAd create(String markup, JSONObject auctionJson, double price, List<?> programmaticNetworks) {
        return new PMNAd(markup, auctionJson, price, programmaticNetworks);
    }

    /** The winning programmatic network's id, or null when the auction JSON names none. */
    public String getPmnId() {
        return auctionJson != null && auctionJson.has("pmn_id") ? auctionJson.optString("pmn_id") : null;
    }

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd{price=" + price + "}";
    }
}
