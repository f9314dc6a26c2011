/*
 * Shared base for the Bigo channels, adding bid pricing and win/loss notification on top of
 * BaseAdLoader. Prices come from the ad's AdBid. getAdPrice returns the price raw, while
 * getConfigPrice and reportRevenue scale it by 1/1000, and only when pidConfig.muted is set.
 * Subclasses supply loading, showing, validity and release.
 */
package com.torvifen.bigo;

import androidx.annotation.NonNull;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;

public abstract class BigoBaseChannel<A extends Ad> extends BaseAdLoader<A> {

    @Override
    public double getAdPrice(@NonNull A ad) {
        Ad tt = ad;
        if (tt != null) {
            AdBid bid = tt.getBid();
            // The raw, unscaled bid price is returned; an ad without a bid counts as 0.
            return bid != null ? bid.getPrice() : 0d;
        }
        return 0;
    }

    @Override
    public double getConfigPrice(@NonNull A ad) {
        // The bid is used only when muted is set, so a price of 800 returns 0.8. When muted is
        // unset or there is no bid, the base class's config price applies.
        if (pidConfig.muted) {
            Ad tt = ad;
            if (ad != null) {
                AdBid bid = tt.getBid();
                if (bid != null) {
                    return bid.getPrice() / 1000d;
                }
            }
        }
        return super.getConfigPrice(ad);
    }

    @Override
    public void onBid(A ad, String level, double loss, double won, boolean isWin, int secondBiddingRound) {
        A tt = ad;
        if (tt != null && tt.getBid() != null) {
            AdBid bid = tt.getBid();
            // A win sends the winning price with an empty string. A loss sends the losing price, a
            // name derived from level and the fixed code 101.
            if (isWin) {
                bid.notifyWin(won, "");
            } else {
                String ortb;
                // Two known levels map to fixed names and "is" passes through unchanged; any other
                // level sends an empty name.
                switch (level) {
                    case "max":
                        ortb = "applovin";
                        break;
                    case "am":
                        ortb = "admob";
                        break;
                    case "is":
                        ortb = "is";
                        break;
                    default:
                        ortb = "";
                }
                bid.notifyLoss(loss, ortb, 101);

            }
        }
    }


    public BigoBaseChannel(AdContext context, @NonNull RemoteConfig.ConfigEntry pidConfig) {
        super(context, pidConfig);
    }

    @Override
    public AdEventReporter<A> createReporter() {
        // The reporter is built from the slot tag, the type string and the owner's token, so
        // report extras use the bid data of each ad.
        return new BidExtrasProvider<>(pidConfig.tag, pidConfig.data, pidConfig.parent.token);
    }

    public void reportRevenue(A template) {
        try {
            // Revenue is reported as price/1000 in USD with the fixed value 3. This happens only
            // when muted is set and a bid exists. Any exception is swallowed, so the impression
            // callback that calls this still completes.
            if (pidConfig.muted && template.getBid() != null) {
                reportMetric(template, template.getBid().getPrice() / 1000d, "USD", 3);
            }
        } catch (Exception ignored) {
        }
    }
}
