package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class StatsSummary implements Serializable {

    public double minimum = 0.0d;
    public double maximum = 0.0d;
    public double mean = 0.0d;
    public double deviation = 0.0d;
    public double variance = 0.0d;
    public double sum = 0.0d;
    public String unit = "";
    public String symbol = "";
    public int precision = 0;
    public java.util.ArrayList<StatsEntry> entries = new java.util.ArrayList<>();

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMean() {
        return mean;
    }

    public double getDeviation() {
        return deviation;
    }

    public double getVariance() {
        return variance;
    }

    public double getSum() {
        return sum;
    }

    public String getUnit() {
        return unit;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPrecision() {
        return precision;
    }

    public java.util.ArrayList<StatsEntry> getEntries() {
        return entries;
    }
}
