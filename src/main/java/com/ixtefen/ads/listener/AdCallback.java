/*
 * Declares three no-argument callbacks for an ad's show, click and close events.
 */
package com.ixtefen.ads.listener;

public interface AdCallback {
    void onShow();
    void onClick();
    void onClose();
}
