// Stand-in for the Smaato SDK's Ad model: an ad id with its wrapper, if it is one.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    public final String id;
    public final Wrapper wrapper;

    Ad(String id, Wrapper wrapper) {
        this.id = id;
        this.wrapper = wrapper;
    }

    public Builder newBuilder() {
        return new Builder().setId(id).setWrapper(wrapper);
    }

    public static final class Builder {
        private String id;
        private Wrapper wrapper;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setWrapper(Wrapper wrapper) {
            this.wrapper = wrapper;
            return this;
        }

        public Ad build() {
            return new Ad(id, wrapper);
        }
    }
}
