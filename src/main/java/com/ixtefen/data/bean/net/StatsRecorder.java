/*
 * Serializable type whose record methods take revenue, cost, label, tax, discount, refund, profit
 * and count values; none of them keeps any state.
 */
package com.ixtefen.data.bean.net;

import galmenex.SerializableBase;

public class StatsRecorder extends SerializableBase {
	public void recordRevenue(double value) {
	}

	public void recordCost(double value) {
	}

	public void recordLabel(String value) {
	}

	public void recordTax(double value) {
	}

	public void recordDiscount(double value) {
	}

	public void recordRefund(double value) {
	}

	public void recordProfit(double value) {
	}

	public void recordCount(int value) {
	}
}
