/*
 * Show lifecycle events for a full-screen ad: shown, failed, clicked, closed.
 */
package com.fyber.marketplace.fairbid.bridge;

public interface AdShowListener {
	void onShown();

	void onShowFailed(ShowError error2);

	void onClick();

	void onClose();
}
