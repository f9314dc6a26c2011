/*
 * Serializable pair of two strings, first and second, each read and written as stored with no null
 * handling.
 */
package com.ixtefen.data.bean.net;

import galmenex.SerializableBase;

public class TextPair extends SerializableBase {
	public String first;
	public String second;

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setSecond(String second) {
		this.second = second;
	}
}
