/* Stand-in for the FairBid SDK's auction payload: received at a time, valid for a time-to-live.
 * The exchange's answer comes as one of four kinds (programmatic, mediation pointer, exchange ad,
 * no bid) with its tracking urls, price, headers and ad; each kind checks its own fields. */
package com.fyber.offerwall;

import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;

public class AuctionData implements ExpirableAuctionData {
    /** The order matters: reporting of invalid answers is chosen by ordinal. */
    public enum Type {
        PMN, TMN, DTX, UNKNOWN
    }

    /** Whether the answer can be used, and why not. */
    public static final class Validation {
        private final boolean valid;
        private final String message;

        public Validation(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }

        public boolean isValid() {
            return valid;
        }

        public String getMessage() {
            return message;
        }
    }

    private static final Validation VALID = new Validation(true, null);

    private final long startedAt;
    private final long duration;
    private final Type type;
    private final StringTriple trackingTriple;
    private final double price;
    private final Map<String, String> headers;
    private final JSONObject auctionJson;
    private final String markup;
    private final boolean hasAd;

    public AuctionData(long startedAt, long duration) {
        this(Type.UNKNOWN, StringTriple.EMPTY, 0.0, false, null, "", Collections.emptyMap(), startedAt, duration);
    }

    /** sessionTimeoutSeconds is how long the answer stays valid; null keeps it valid. */
    protected AuctionData(Type type, StringTriple trackingTriple, double price, boolean hasAd, JSONObject auctionJson,
                          String markup, Map<String, String> headers, Long sessionTimeoutSeconds, long receivedAt) {
        this(type, trackingTriple, price, hasAd, auctionJson, markup, headers, receivedAt,
                sessionTimeoutSeconds != null ? sessionTimeoutSeconds * 1000L : Long.MAX_VALUE / 2);
    }

    private AuctionData(Type type, StringTriple trackingTriple, double price, boolean hasAd, JSONObject auctionJson,
                        String markup, Map<String, String> headers, long receivedAt, long duration) {
        this.type = type;
        this.trackingTriple = trackingTriple;
        this.price = price;
        this.hasAd = hasAd;
        this.auctionJson = auctionJson;
        this.markup = markup;
        this.headers = headers;
        this.startedAt = receivedAt;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    /** Impression, click and completion urls. */
    public StringTriple getTrackingTriple() {
        return trackingTriple;
    }

    public double getPrice() {
        return price;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JSONObject getAuctionJson() {
        return auctionJson;
    }

    public String getMarkup() {
        return markup;
    }

    public boolean getHasAd() {
        return hasAd;
    }

    public String getAdvertiserDomain() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }

    public String getCampaignId() {
        return null;
    }

    public String getDemandSource() {
        return null;
    }

    public Validation getValidation() {
        return VALID;
    }

    @Override
    public long startedAt() {
        return startedAt;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public long expiresAt() {
        return startedAt + duration;
    }

    @Override
    public long expirationTime() {
        return expiresAt() - System.currentTimeMillis();
    }

    @Override
    public void onExpirationEnded() {
    }

    /** The auction points at the mediation waterfall's winner. */
    public static class TmnData extends AuctionData {
        public TmnData(StringTriple trackingTriple, double price, Type type, Map<String, String> headers,
                       Long sessionTimeoutSeconds, long receivedAt) {
            super(type, trackingTriple, price, false, null, "", headers, sessionTimeoutSeconds, receivedAt);
        }
    }

    /** An exchange ad, described by the response headers. */
    public static class DtxData extends AuctionData {
        private final String advertiserDomain;
        private final String creativeId;
        private final String campaignId;
        private final String adNetwork;

        public DtxData(StringTriple trackingTriple, String advertiserDomain, String creativeId, String campaignId,
                       String adNetwork, double price, boolean hasAd, JSONObject auctionJson, Type type, String markup,
                       Map<String, String> headers, Long sessionTimeoutSeconds, long receivedAt) {
            super(type, trackingTriple, price, hasAd, auctionJson, markup, headers, sessionTimeoutSeconds, receivedAt);
            this.advertiserDomain = advertiserDomain;
            this.creativeId = creativeId;
            this.campaignId = campaignId;
            this.adNetwork = adNetwork;
        }

        @Override
        public String getAdvertiserDomain() {
            return advertiserDomain;
        }

        @Override
        public String getCreativeId() {
            return creativeId;
        }

        @Override
        public String getCampaignId() {
            return campaignId;
        }

        @Override
        public String getDemandSource() {
            return adNetwork;
        }

        @Override
        public Validation getValidation() {
            if (!getHasAd() || getMarkup().isEmpty()) {
                return new Validation(false, "The exchange answer has no ad markup");
            }
            return super.getValidation();
        }
    }

    /** A programmatic network's ad, with the programmatic entry of the answer. */
    public static class PmnData extends AuctionData {
        private final JSONObject pmn;

        public PmnData(StringTriple trackingTriple, JSONObject pmn, double price, boolean hasAd, JSONObject auctionJson,
                       Type type, String markup, Map<String, String> headers, Long sessionTimeoutSeconds,
                       long receivedAt) {
            super(type, trackingTriple, price, hasAd, auctionJson, markup, headers, sessionTimeoutSeconds, receivedAt);
            this.pmn = pmn;
        }

        public JSONObject getPmn() {
            return pmn;
        }

        @Override
        public Validation getValidation() {
            if (!getHasAd() || getAuctionJson() == null || pmn.length() == 0) {
                return new Validation(false, "The programmatic answer has no ad or no pmn entry");
            }
            return super.getValidation();
        }
    }

    /** An answer of an unknown kind: no bid. */
    public static class NoBidData extends AuctionData {
        public NoBidData(long receivedAt) {
            super(Type.UNKNOWN, StringTriple.EMPTY, 0.0, false, null, "", Collections.emptyMap(), null, receivedAt);
        }

        @Override
        public Validation getValidation() {
            return new Validation(false, "The auction answer is of an unknown type");
        }
    }

    /** The data of a result that has no auction behind it: received when the request ended, with no time to live. */
    public static final class Fallback extends AuctionData {
        public Fallback(long requestTime) {
            super(requestTime, 0);
        }
    }
}
