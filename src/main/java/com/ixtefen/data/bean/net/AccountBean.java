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

    // One payee field of the order form (EditUserView): what the form shows and checks. The server's
    // id, name, avatar, level and remark are the field's key, title, icon, kind and tip.
    public String label = "";
    public String hint = "";
    public String url = "";
    public String unit = "";
    public String regex = "";
    public String errorMessage = "";
    public String actionText = "";
    public int inputType = 0;
    public String channelName = "";
    /** whether the user's input for this field passed its check */
    public boolean checked = false;

    public String getChannelName() {
        return channelName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getKey() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getImageUrl() {
        return avatar;
    }

    /** 1 number, 2 picked from the options, else text */
    public int getType() {
        return level;
    }

    public String getTip() {
        return remark;
    }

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

        // The payee form reads an option as id (its key) and name (its value).
        public String getId() {
            return key;
        }

        public void setId(String id) {
            key = id;
        }

        public String getName() {
            return value;
        }

        public void setName(String name) {
            value = name;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
