// Stand-in for the Smaato SDK's VastTree model: the ads of one VAST document.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VastTree {
    public final List<Ad> ads;

    VastTree(List<Ad> ads) {
        this.ads = Collections.unmodifiableList(new ArrayList<>(ads));
    }

    public Builder newBuilder() {
        return new Builder().setAds(ads);
    }

    public static final class Builder {
        private List<Ad> ads = Collections.emptyList();

        public Builder setAds(List<Ad> ads) {
            this.ads = ads;
            return this;
        }

        public VastTree build() {
            return new VastTree(ads);
        }
    }
}
