/*
 * Value holder for one ad. Price, id, name, type and URL are set once in the constructor. The show
 * count starts at 0 and changes only through incrementShowCount.
 */
package com.ixtefen.ads.bean;

import java.io.Serializable;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdItem implements Serializable {
    public String adId;
    public String adName;
    public double price;
    public int showCount;
    public String adType;
    public String adUrl;

    public AdItem(double d, String adId, String adName, String adType, String adUrl) {
        this.price = d;
        this.adId = adId;
        this.adName = adName;
        this.adType = adType;
        this.adUrl = adUrl;
    }

    public void incrementShowCount() {
        this.showCount++;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getAdUrl() {
        return this.adUrl;
    }

    public String getAdName() {
        return this.adName;
    }

    public double getPrice() {
        return this.price;
    }

    public int getShowCount() {
        return this.showCount;
    }

    public String getAdType() {
        return this.adType;
    }

    @Override
    public String toString() {
        // Joins label strings with the fields in this order: price, id, name, type, URL, show
        // count. Null fields appear as "null".
        return StringDecryptor.decrypt("", "") + this.price + StringDecryptor.decrypt("", "") + this.adId + "" + StringDecryptor.decrypt("", "") + this.adName + "" + StringDecryptor.decrypt("", "") + this.adType + "" + StringDecryptor.decrypt("", "") + this.adUrl + "" + StringDecryptor.decrypt("", "") + this.showCount + "";
    }
}
