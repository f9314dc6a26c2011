/*
 * Holds summary figures: a sum, a mean, an item count, a hit count and a start time, all zero
 * until set. The mean is stored as given and is not derived here from sum and item count.
 */
package com.ixtefen.data.bean.net;

public class MetricsSummary {
	public double sum = 0;
	public double mean = 0;
	public int itemCount = 0;
	public int hits = 0;
	public long startedAt = 0;

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public int getItemCount() {
		return itemCount;
	}

	public double getMean() {
		return mean;
	}

	public long getStartedAt() {
		return startedAt;
	}

	public int getHits() {
		return hits;
	}

	/**
	 * This setter and the ones for min, max, misses and skips store nothing, so those values never
	 * reach any getter.
	 */
	public void setTag(String tag) {
	}

	public double getSum() {
		return sum;
	}

	public void setMin(double min) {
	}

	public void setMax(double max) {
	}

	public void setSum(double sum) {
		this.sum = sum;
	}

	public void setMisses(int misses) {
	}

	public void setSkips(int skips) {
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public void setStartedAt(long startedAt) {
		this.startedAt = startedAt;
	}

	public void setMean(double mean) {
		this.mean = mean;
	}
}
