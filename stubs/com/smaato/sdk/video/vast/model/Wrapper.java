// Stand-in for the Smaato SDK's Wrapper model: the ad-tag URI and, once followed, the wrapped tree.
package com.smaato.sdk.video.vast.model;

public final class Wrapper {
    public final String vastAdTagUri;
    public final VastTree vastTree;

    Wrapper(String vastAdTagUri, VastTree vastTree) {
        this.vastAdTagUri = vastAdTagUri;
        this.vastTree = vastTree;
    }

    public Builder newBuilder() {
        return new Builder().setVastAdTagUri(vastAdTagUri).setVastTree(vastTree);
    }

    public static final class Builder {
        private String vastAdTagUri;
        private VastTree vastTree;

        public Builder setVastAdTagUri(String vastAdTagUri) {
            this.vastAdTagUri = vastAdTagUri;
            return this;
        }

        public Builder setVastTree(VastTree vastTree) {
            this.vastTree = vastTree;
            return this;
        }

        public Wrapper build() {
            return new Wrapper(vastAdTagUri, vastTree);
        }
    }
}
