/*
 * Serializable price record holding base price, discount, fee, adjusted fee, tax, shipping,
 * carrier, tracking number, due time, status and a label. The mode field gates both fees: while
 * mode is 0, getFee and getAdjustedFee return 0. For example, a fee of 5.0 reads back as 0 until
 * mode is set to a nonzero value, and then reads 5.0, because the stored fee is never cleared.
 */
package com.ixtefen.data.bean.net;

import galmenex.SerializableBase;

public class PriceInfo extends SerializableBase {
	public double basePrice;
	public String carrier;
	public double discount;
	public double fee = 0;
	public double adjustedFee = 0;
	public int status = 0;
	public double tax;
	public double shipping;
	public String trackingNo;
	public long dueTime;
	public int mode = 0;
	public String label = "";

	public double getFee() {
		return mode == 0 ? 0 : fee;
	}

	/**
	 * A null tracking number is reported as an empty string, so callers need no null check here.
	 */
	public String getTrackingNo() {
		return trackingNo == null ? "" : trackingNo;
	}

	public int getStatus() {
		return status;
	}

	public long getDueTime() {
		return dueTime;
	}

	public double getTax() {
		return tax;
	}

	public int getMode() {
		return mode;
	}

	public double getAdjustedFee() {
		return mode == 0 ? 0 : adjustedFee;
	}

	/**
	 * Passes the raw label through CacheImageUtils.mapCodeToName for display text; the field
	 * itself keeps the raw value.
	 */
	public String getFormattedLabel() {
		return com.ixtefen.app.utils.CacheImageUtils.mapCodeToName(label);
	}

	public double getBasePrice() {
		return basePrice;
	}

	public String getCarrier() {
		return carrier;
	}

	public double getDiscount() {
		return discount;
	}

	public double getShipping() {
		return shipping;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTrackingNo(String t) {
		this.trackingNo = t;
	}

	public void setDueTime(long d) {
		this.dueTime = d;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setAdjustedFee(double a) {
		this.adjustedFee = a;
	}

	public void setLabel(String l) {
		this.label = l;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setBasePrice(double basePrice) {
		this.basePrice = basePrice;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	/**
	 * Priority is taken but not stored.
	 */
	public void setPriority(int priority) {
	}

	public void setShipping(double shipping) {
		this.shipping = shipping;
	}
}
