package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class AccountBean implements Serializable {

    public String id = "";
    public String name = "";
    public String token = "";
    public String email = "";
    public String phone = "";
    public String avatar = "";
    public String region = "";
    public String nickname = "";
    public int level = 0;
    public java.util.ArrayList<Option> options = new java.util.ArrayList<>();
    public String remark = "";
    public boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRegion() {
        return region;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public java.util.ArrayList<Option> getOptions() {
        return options;
    }

    public String getRemark() {
        return remark;
    }

    public static class Option implements Serializable {
        public String key = "";
        public String value = "";

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
