/*
 * Reports when a setting is switched on or off.
 */
package com.ixtefen.app.listener;

public interface ToggleListener {

    void onToggle(boolean enabled);
}
