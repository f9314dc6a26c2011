/*
 * Plain serializable holder of two int counts, two doubles and a long duration, all starting at
 * zero. No field is derived from another here: ratio is stored exactly as set, not computed from
 * hits and misses, and total and duration are likewise only stored.
 */
package com.ixtefen.app.bean.other;

import java.io.Serializable;

public class Metrics implements Serializable {
    
    public int hits = 0;
    public int misses = 0;
    public double ratio = 0.0d;
    
    public double total = 0.0d;
    public long duration = 0;

    public long getDuration() {
        return duration;
    }

    public double getTotal() {
        return total;
    }

    public double getRatio() {
        return ratio;
    }

    public int getHits() {
        return hits;
    }

    public int getMisses() {
        return misses;
    }

    public void setDuration(long j) {
        duration = j;
    }

    public void setTotal(double d) {
        total = d;
    }

    public void setRatio(double d) {
        ratio = d;
    }

    public void setHits(int i) {
        hits = i;
    }

    public void setMisses(int i) {
        misses = i;
    }
}
