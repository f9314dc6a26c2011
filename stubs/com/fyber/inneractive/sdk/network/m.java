/*
 * Stand-in for the DT Exchange (Inneractive) SDK: response header names.
 */
package com.fyber.inneractive.sdk.network;

public enum m {
	RETURNED_AD_TYPE("X-IA-Ad-Type"),
	AD_NETWORK("X-IA-AdNetwork");

	public final String key;

	m(String key) {
		this.key = key;
	}
}
