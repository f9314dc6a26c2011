/*
 * Stand-in for the DT Exchange (Inneractive) SDK: ad types, by the number the response header gives.
 */
package com.fyber.inneractive.sdk.response;

public enum a_2 {
	RETURNED_ADTYPE_HTML(1),
	RETURNED_ADTYPE_VAST(2);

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
