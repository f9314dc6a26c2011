/*
 * Serializable rate record holding an active flag, a current rate, a peak rate, and floor and
 * ceiling bounds, each read and written as stored. The setters do not check that the rate lies
 * between floor and ceiling.
 */
package com.ixtefen.data.bean.net;

import galmenex.SerializableBase;

public class RateStats extends SerializableBase {
	public boolean active;
	public double rate = 0;
	public double peakRate = 0;
	public double floor = 0;
	public double ceiling = 0;

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getFloor() {
		return floor;
	}

	public double getCeiling() {
		return ceiling;
	}

	public double getRate() {
		return rate;
	}

	public double getPeakRate() {
		return peakRate;
	}

	/**
	 * The note is accepted but not kept.
	 */
	public void setNote(String note) {
	}

	public boolean isActive() {
		return active;
	}

	public void setFloor(double floor) {
		this.floor = floor;
	}

	public void setCeiling(double ceiling) {
		this.ceiling = ceiling;
	}

	public void setPeakRate(double peakRate) {
		this.peakRate = peakRate;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
