/*
 * Mutable holder for revenue totals, a count, a rate, a label and a level. Each starts at zero or
 * an empty label. It only stores and returns values and does no arithmetic.
 */
package com.ixtefen.ads.bean;

public class AdCounter {
    public double totalRevenue = 0.0d;
    public double dailyRevenue = 0.0d;
    public int count = 0;
    public double rate = 0.0d;
    public String label = "";
    public int level = 0;

    public void setLevel(int i) {
        this.level = i;
    }

    public double getTotalRevenue() {
        return this.totalRevenue;
    }

    public double getDailyRevenue() {
        return this.dailyRevenue;
    }

    public int getLevel() {
        return this.level;
    }

    public int getCount() {
        return this.count;
    }

    public double getRate() {
        return this.rate;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTotalRevenue(double d) {
        this.totalRevenue = d;
    }

    public void setDailyRevenue(double d) {
        this.dailyRevenue = d;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setRate(double d) {
        this.rate = d;
    }
}
