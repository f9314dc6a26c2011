/*
 * Immutable description of one ad object: its placement, app, ad type, network, platform, priority
 * and tag. It is built through the nested Builder and read by CachingRipper when it reports
 * events. Each instance gets its own requestId at construction, so two infos for the same ad
 * differ in that field.
 */
package com.milavia.ad.sdk.internal.api.ripper;

import android.text.TextUtils;

import com.milavia.ad.sdk.internal.api.utils.DigestUtils;

import java.util.UUID;

public class RipInfo {
    public final String placementId;
    public final String appId;
    public final String adType;
    public final String networkName;
    public final String networkVersion;
    public final String sdkVersion;
    public final String platform;
    public final int priority;
    public final String tag;
    public final String requestId;
    @Deprecated
    public final String legacyId;

    public RipInfo(String legacyId, String placementId, String appId, String analyticId,
                    String analyticDataId, String sdkVersion, String networkTag, String adType,
                    String auctionId, String networkName, String networkVersion, String decisionId, String userGroupId,
                    String platform, int priority, String tag) {
        this.placementId = placementId;
        this.appId = appId;
        this.adType = adType;
        this.networkName = networkName;
        this.networkVersion = networkVersion;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.priority = priority;
        this.tag = tag;
        // A random UUID is hashed, so every RipInfo, even two built from the same Builder, gets
        // its own requestId.
        this.requestId = DigestUtils.hashString(UUID.randomUUID().toString());
        this.legacyId = legacyId;

        TextUtils.isEmpty(decisionId);
    }

    /**
     * Mutable, chainable holder; any field left unset stays null (0 for priority) and is passed on
     * as such by build.
     */
    public static class Builder {
        public String placementId;
        public String appId;
        @Deprecated
        public String legacyId;
        @Deprecated
        public String extraOne;
        @Deprecated
        public String extraTwo;
        public String sdkVersion;
        @Deprecated
        public String extraThree;
        public String adType;
        @Deprecated
        public String extraFour;
        public String networkName;
        public String networkVersion;
        @Deprecated
        public String extraFive;
        @Deprecated
        public String extraSix;
        public String platform;
        public int priority;
        public String tag;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The second tag: the network the mediation filled with. */
        public Builder setTag2(String tag2) {
            // Stored in extraFour, which build passes as the constructor's networkTag argument.
            this.extraFour = tag2;
            return this;
        }

        public Builder setPlacementId(String t) {
            this.placementId = t;
            return this;
        }

        public Builder setAdType(String t) {
            this.adType = t;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNetworkVersion(String networkVersion) {
            this.networkVersion = networkVersion;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setNetworkName(String t) {
            this.networkName = t;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Arguments are positional and not in field order: extraOne goes to analyticId, extraTwo
         * to analyticDataId, extraFour to networkTag, extraThree to auctionId, extraFive to
         * decisionId and extraSix to userGroupId. Reordering either list would swap these values
         * without a compile error.
         */
        public RipInfo build() {
            return new RipInfo(legacyId, placementId, appId, extraOne, extraTwo,
                    sdkVersion, extraFour, adType, extraThree, networkName, networkVersion, extraFive, extraSix, platform,
                    priority, tag);
        }
    }
}
