/*
 * Serializable holder for a list of NoopCallbacks entries, set through setEntries; each
 * index-based mark method takes a position but neither reads nor changes the list.
 */
package com.ixtefen.data.bean.net;

import java.util.List;

import galmenex.SerializableBase;

public class ItemListHolder extends SerializableBase {
	public List<NoopCallbacks> entries;

	public void setEntries(List<NoopCallbacks> entries) {
		this.entries = entries;
	}

	public void markPending(int idx) {
	}

	public void markDone(int idx) {
	}

	public void markFailed(int idx) {
	}

	public void markSkipped(int idx) {
	}

	public void markRetry(int idx) {
	}

	public void markHidden(int idx) {
	}
}
