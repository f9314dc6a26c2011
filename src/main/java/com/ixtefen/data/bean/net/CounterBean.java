package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class CounterBean implements Serializable {

    public double sum = 0.0d;
    public double mean = 0.0d;
    public double maximum = 0.0d;
    public double minimum = 0.0d;
    public double median = 0.0d;

    public double getSum() {
        return sum;
    }

    public double getMean() {
        return mean;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMedian() {
        return median;
    }
}
