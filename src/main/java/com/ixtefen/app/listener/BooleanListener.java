/*
 * Single-method callback reporting a new boolean value; OfferWallListener2 hands one over through
 * onItemChanged.
 */
package com.ixtefen.app.listener;

public interface BooleanListener {
    void onChange(boolean value);
}
