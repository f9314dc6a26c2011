/* Stand-in for the FairBid SDK's programmatic (PMN) ad: the markup the exchange returned, its
 * auction JSON and price, and the programmatic networks it was matched against. */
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

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd{price=" + price + "}";
    }
}
