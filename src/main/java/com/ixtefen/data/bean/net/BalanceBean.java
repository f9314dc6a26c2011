package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class BalanceBean implements Serializable {

    public double available = 0.0d;
    public double frozen = 0.0d;
    public String currency = "";

    public double getAvailable() {
        return available;
    }

    public double getFrozen() {
        return frozen;
    }

    public String getCurrency() {
        return currency;
    }
}
