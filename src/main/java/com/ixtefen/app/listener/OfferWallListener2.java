/*
 * Offer wall callbacks covering open and close, availability and shown state, item changes passed
 * through a BooleanListener, and a completion result with its OfferWallType.
 */
package com.ixtefen.app.listener;

import com.ixtefen.app.bean.other.OfferWallType;

public interface OfferWallListener2 {

    void onOpen();

    void onStatus(boolean available, boolean shown);

    void onItemChanged(BooleanListener listener);

    void onComplete(boolean success, OfferWallType type, String message);

    void onClose();
}
