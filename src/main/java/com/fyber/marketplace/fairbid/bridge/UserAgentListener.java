/*
 * Receives a non-empty user-agent string after getUserAgent's polling finishes.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface UserAgentListener {
	void onUserAgent(String userAgent);
}
