/*
 * Serializable type whose one setter takes a flag and stores nothing.
 */
package com.ixtefen.data.bean.net;

import galmenex.SerializableBase;

public class FlagSink extends SerializableBase {
	public void setFlagged(boolean flag) {
	}
}
