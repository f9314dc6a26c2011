/*
 * Adds bid-derived extra parameters to event reports for Bigo ads. The reporting itself is done by
 * the base reporter, which is built with the slot tag, type and token.
 */
package com.torvifen.bigo;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.milavia.ad.sdk.internal.api.utils.AdEventReporter;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;

public class BidExtrasProvider<A extends Ad> extends AdEventReporter<A> {
    @Nullable
    @Override
    public List<Pair<String, Object>> getExtraParams(A adObject, @Nullable  String adId) {
        // adObject must be a Bigo Ad or null. Anything else throws ClassCastException here,
        // because this cast sits outside the try.
        Ad ad = adObject;
        if (ad != null) {
            try {
                if (ad.getBid() != null) {
                    AdBid bid = ad.getBid();
                    List<Pair<String, Object>> pairs = new ArrayList<>();
                    // rvn is the bid price divided by 1000, so 1500 gives 1.5. It is paired with a
                    // fixed pcs value of 3.
                    pairs.add(Pair.create("rvn", bid.getPrice() / 1000d));
                    pairs.add(Pair.create("pcs", 3));
                    return pairs;
                }
            } catch (Exception ignored) {
            }
        }
        // Null means no extras: there is no ad, no bid, or reading the bid threw.
        return null;
    }

    public BidExtrasProvider(String tag, String type, String tokenId) {
        super(tag, type, tokenId);
    }
}
