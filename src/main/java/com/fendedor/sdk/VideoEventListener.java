/*
 * Receives one VideoEvent per call: CLOSED, SHOWN, MUTE or UNMUTE.
 */
package com.fendedor.sdk;

public interface VideoEventListener {
  void onVideoEvent(VideoEvent event);

  enum VideoEvent {
    CLOSED,
    SHOWN,
    MUTE,
    UNMUTE
  }
}
