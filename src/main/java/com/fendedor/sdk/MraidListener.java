/*
 * One callback method, with no arguments and no result.
 */
package com.fendedor.sdk;

/**
 * Notified when an operation has completed.
 */
public interface MraidListener {
    void onComplete();
}
