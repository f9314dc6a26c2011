package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class AdReward implements Serializable {

    public double score = 0.0d;
    public double bonus = 0.0d;
    public double weight = 0.0d;
    public double cpm = 0.0d;
    public double cpc = 0.0d;
    public double ctr = 0.0d;
    public double impressions = 0.0d;
    public double clicks = 0.0d;
    public String adUnit = "";
    public long expireAt = 0L;
    public String title = "";

    public double getScore() {
        return score;
    }

    public double getBonus() {
        return bonus;
    }

    public double getWeight() {
        return weight;
    }

    public double getCpm() {
        return cpm;
    }

    public double getCpc() {
        return cpc;
    }

    public double getCtr() {
        return ctr;
    }

    public double getImpressions() {
        return impressions;
    }

    public double getClicks() {
        return clicks;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getTitle() {
        return title;
    }

    /** The coins the reward grants (the server's first amount, score). */
    public double getCoins() {
        return score;
    }

    /** The cash the reward grants (the server's second amount, bonus). */
    public double getCash() {
        return bonus;
    }
}
