/*
 * Holds channel, user id, device id, app version and token strings, all null until set. Each
 * setter returns this, so calls can be chained while building the object passed to
 * AdManager.setUserInfo.
 */
package com.ixtefen.ads.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String channel;
    public String userId;
    public String deviceId;
    public String appVersion;
    public String token;

    public UserInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public UserInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public UserInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UserInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public UserInfo setToken(String token) {
        this.token = token;
        return this;
    }
}
