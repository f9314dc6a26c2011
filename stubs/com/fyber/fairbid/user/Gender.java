/* Stand-in for the FairBid SDK's user gender, with the one-letter code sent in auction requests. */
package com.fyber.fairbid.user;

public enum Gender {
    MALE("m"),
    FEMALE("f"),
    UNKNOWN("u");

    public final String code;

    Gender(String code) {
        this.code = code;
    }
}
