/*
 * Carries the credentials the SDK starts with: Builder collects them, and toString renders them as
 * three labelled lines. appId and securityToken are final, while userId stays writable after
 * construction.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

import com.fyber.utils.StringUtils;

/**
 * Holds the app id, user id and security token.
 */
public final class AppCredentials {

    public final String appId;

    public String userId;

    public final String securityToken;

    public AppCredentials() {
        appId = "";
        userId = "";
        // The no-argument form, used by EMPTY, leaves securityToken null while both ids are empty
        // strings.
        securityToken = null;
    }

    @Override
    public final String toString() {
        // A userId or securityToken that StringUtils.isNotEmpty rejects prints as N/A; appId is
        // printed exactly as stored.
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", appId, StringUtils.isNotEmpty(userId) ? userId : "N/A", StringUtils.isNotEmpty(securityToken) ? securityToken : "N/A");
    }

    public AppCredentials(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
        // Values are read straight from the builder, so securityToken is set only if the caller
        // filled the Builder's public field.
        this.securityToken = builder.securityToken;
    }

    public static final AppCredentials EMPTY = new AppCredentials();

    /**
     * Builder for {@link AppCredentials}.
     */
    public static final class Builder {
        public String appId;
        public String userId;
        public String securityToken;

        /**
         * Instantiates a new object
         *
         * @param appId the app id, stored trimmed
         */
        public Builder(@NonNull String appId) {
            this.appId = StringUtils.trimOrNull(appId);
        }

        /**
         * Sets the user id.
         *
         * @param userId the user id
         * @return this object
         */
        public final Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
