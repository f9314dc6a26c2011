/*
 * Holds a money summary as grand, net, gross, tax and fee amounts plus a currency string, each
 * read and written through a matching getter and setter. Amounts start at zero and currency starts
 * as an empty string until set.
 */
package com.ixtefen.data.bean.net;

public class AmountSummary {
	public double grand = 0;
	public double net = 0;
	public double gross = 0;
	public double tax = 0;
	public double fee = 0;
	public String currency = "";

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getTax() {
		return tax;
	}

	public double getFee() {
		return fee;
	}

	public String getCurrency() {
		return currency;
	}

	public double getGross() {
		return gross;
	}

	public double getNet() {
		return net;
	}

	public double getGrand() {
		return grand;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setGross(double gross) {
		this.gross = gross;
	}

	public void setGrand(double grand) {
		this.grand = grand;
	}

	/**
	 * Takes a discount but has no field for it, so no getter ever reports the value.
	 */
	public void setDiscount(double discount) {
	}

	public void setNet(double net) {
		this.net = net;
	}
}
