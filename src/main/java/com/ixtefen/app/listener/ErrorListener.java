/*
 * Receives errors either as a plain message string or as a StatusMessage object.
 */
package com.ixtefen.app.listener;

import com.ixtefen.app.bean.other.StatusMessage;

public interface ErrorListener {
    void onMessage(String message);
    void onErrorInfo(StatusMessage message);
}
