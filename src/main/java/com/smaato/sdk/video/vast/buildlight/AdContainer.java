/*
 * Pairs a parsed VAST ad with a model of the given type that belongs to it, such as its Wrapper.
 * The constructor rejects null for either field, and neither can be changed afterwards.
 */
package com.smaato.sdk.video.vast.buildlight;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

public class AdContainer<VastModel> {

    @NonNull
    public final Ad ad;
    @NonNull
    public final VastModel model;

    public AdContainer(@NonNull Ad ad, @NonNull VastModel model) {
        Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
        this.ad = ad;
        this.model = model;
    }
}
