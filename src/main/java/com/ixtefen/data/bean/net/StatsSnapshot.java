/*
 * Serializable snapshot of a run of samples: total, minimum, maximum, average, sample, error and
 * ok counts, and a timestamp, all zero until set. Average is not computed from total and sample
 * count, and nothing checks that minimum is at most maximum. Each getter returns exactly what its
 * setter stored.
 */
package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class StatsSnapshot implements Serializable {
	public double totalAmount = 0;
	public double minValue = 0;
	public double maxValue = 0;
	public int sampleCount = 0;
	public int errorCount = 0;
	public int okCount = 0;
	public double average = 0;
	public long timestamp = 0;

	public double getAverage() {
		return average;
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getMinValue() {
		return minValue;
	}

	public int getOkCount() {
		return okCount;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setAverage(double average) {
		this.average = average;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	/**
	 * The setters for ratio, retries, window and label store nothing, so those values never appear
	 * through any getter.
	 */
	public void setRatio(double ratio) {
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public void setRetries(int retries) {
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setWindow(int window) {
	}

	public void setOkCount(int okCount) {
		this.okCount = okCount;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public void setLabel(String label) {
	}
}
