/*
 * Argument-free callback pair that reports when some operation starts and when it finishes.
 */
package com.ixtefen.app.listener;

public interface ActionListener {

    void onStart();

    void onFinish();
}
