package com.fendedor.sdk;

import com.fendedor.sdk.api.data.AdFormat;

import java.util.EnumSet;

/** What an ad unit asks the ad server for: its unit id and creative formats. */
public class AdRequest2 {
    public String adUnitId;
    public EnumSet<AdFormat> adFormats = EnumSet.noneOf(AdFormat.class);

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdFormats(EnumSet<AdFormat> adFormats) {
        this.adFormats = adFormats;
    }
}
