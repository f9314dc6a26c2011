/*
 * Lists the ad types, each with a short code that toString returns in place of the constant name.
 */
package com.fyber.ads;

/**
 * The Enumeration that defines all the possible Ad types.
 */
@Deprecated
public enum AdType {
	OFFER_WALL("ofw"),
	UNKNOWN("unknown");

	public final String value;

	private AdType(String str) {
		value = str;
	}

	/**
	 * Returns all Ad Types as an array.
	 * @return list of all the enum values present.
	 */
	public static AdType[] getAll() {
		// Builds a new array on each call, so callers can change it without affecting others.
		return new AdType[] { OFFER_WALL, UNKNOWN };
	}
	
	/**
	 * Returns the String value of the Ad Types.
	 */
	@Override
	public String toString() {
		return this.value;
	}

}
