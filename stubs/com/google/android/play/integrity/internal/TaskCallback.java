/* Stand-in for Play Integrity's binder-death callback. */
package com.google.android.play.integrity.internal;

public interface TaskCallback {
    void onComplete();
}
