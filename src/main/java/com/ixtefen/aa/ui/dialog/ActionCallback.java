/*
 * Callback for check-in results (three navigation flags plus an id) and for state updates and
 * ready tasks, each giving a title and position.
 */
package com.ixtefen.aa.ui.dialog;

public interface ActionCallback {
    void onCheckInResult(boolean advance, boolean back, boolean retrigger, String gaid);
    void onStateUpdate(String title, int position, boolean executor);
    void onTaskReady(String title, int position, boolean executor);
}
