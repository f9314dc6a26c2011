package com.ixtefen.ads.bean;

import java.io.Serializable;

public class UserInfo2 implements Serializable {
    public String channel;
    public String userId;
    public String deviceId;
    public String appVersion;
    public String token;

    public UserInfo2 setChannel(String channel) {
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

    public UserInfo2 setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public UserInfo2 setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UserInfo2 setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public UserInfo2 setToken(String token) {
        this.token = token;
        return this;
    }
}
