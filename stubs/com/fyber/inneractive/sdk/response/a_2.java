/*
 * Stand-in for the DT Exchange (Inneractive) SDK: ad types, by the number the response's ad-type header gives: the numbers
 * the mediation's auction takes for exchange bids.
 */
package com.fyber.inneractive.sdk.response;

public enum a_2 {
	RETURNED_ADTYPE_4(4),
	RETURNED_ADTYPE_6(6),
	RETURNED_ADTYPE_8(8),
	RETURNED_ADTYPE_15(15);

	public final int value;

	a_2(int value) {
		this.value = value;
	}

	public static a_2 a(int value) {
		for (a_2 type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
