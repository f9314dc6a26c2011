/*
 * Follows a component's lifecycle through creation, visibility changes and destruction.
 */
package com.ixtefen.app.listener;

public interface LifecycleListener {

    void onCreate();

    void onVisibilityChanged(boolean visible);

    void onDestroy();
}
