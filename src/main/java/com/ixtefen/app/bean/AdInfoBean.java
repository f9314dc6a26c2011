/*
 * Parses one ad description from a JSON string into top-level title, subtitle and link plus a
 * nested DetailBean. fromJson reads each string with an empty default, then reads the nested
 * object into a fresh DetailBean. On a parse failure the error is printed and the bean is returned
 * anyway, keeping whatever fields were read before the failure, so callers never receive null.
 */
package com.ixtefen.app.bean;

import com.blankj.utilcode.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoBean implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String link = "";
    public DetailBean detail = new DetailBean();

    /**
     * Each key comes from a StringDecryptor.decrypt call. Malformed input fails in the JSONObject
     * constructor and yields an all-default bean; a missing nested object fails later, keeping
     * title, subtitle and link but leaving detail as the default empty DetailBean.
     */
    public static AdInfoBean fromJson(String json) {
        AdInfoBean bean = new AdInfoBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setTitle(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            bean.setSubtitle(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            // setSize and setTag discard their arguments, so these two reads do not change the
            // bean.
            bean.setSize(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            bean.setTag(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            bean.setLink(JsonUtils.getString(object, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            // Unlike the getString reads, which fall back to their third argument, getJSONObject
            // throws when the key is absent or is not an object.
            JSONObject d = object.getJSONObject(com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""));
            // The new DetailBean is assigned to the bean only after all its fields are read, so
            // the bean's detail changes only when the whole nested read completes.
            DetailBean detail = new DetailBean();
            detail.setStoreName(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setIconUrl(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setAdvertiser(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setBody(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setTitle(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setCallToAction(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setNotice(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setSponsor(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            detail.setExtra(JsonUtils.getString(d, com.elrovik.animalcrushmatch.StringDecryptor.decrypt("", ""), ""));
            bean.setDetail(detail);
        } catch (JSONException e) {
            // The failure is only printed; the method still returns the bean.
            e.printStackTrace();
        }
        return bean;
    }

    public String getLink() {
        return link;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * The body is empty, so the tag is accepted and dropped.
     */
    public void setTag(String tag) {
    }

    /**
     * The body is empty, so the size is accepted and dropped.
     */
    public void setSize(String size) {
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Holds the nested fields of an ad. Every field starts as an empty string, so getters return
     * an empty string rather than null unless a setter was given null.
     */
    public static class DetailBean implements Serializable {
        public String title = "";
        public String body = "";
        public String callToAction = "";
        public String iconUrl = "";
        public String storeName = "";
        public String advertiser = "";
        public String extra = "";
        public String notice = "";
        public String sponsor = "";

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getNotice() {
            return notice;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getExtra() {
            return extra;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }

        public String getCallToAction() {
            return callToAction;
        }

        public String getAdvertiser() {
            return advertiser;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCallToAction(String callToAction) {
            this.callToAction = callToAction;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
        }
    }
}
