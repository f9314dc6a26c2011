package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class Discount implements Serializable {

    public double rate = 0.0d;
    public double minAmount = 0.0d;
    public double maxAmount = 0.0d;
    public int type = 0;
    public String label = "";

    public double getRate() {
        return rate;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
