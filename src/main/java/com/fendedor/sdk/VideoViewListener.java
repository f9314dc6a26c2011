/*
 * Listener handed to a VideoProgressTask; it also provides the host view and sends the events.
 */
package com.fendedor.sdk;

public interface VideoViewListener {
}
