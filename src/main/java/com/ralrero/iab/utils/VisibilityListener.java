/*
 * Callback pair for a view becoming shown or hidden.
 */
package com.ralrero.iab.utils;

public interface VisibilityListener {

    void onShow();

    void onHide();
}
