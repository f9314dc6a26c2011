package com.fendedor.sdk;

/** Listener of an {@link AdContentView}'s header; its callbacks are optional. */
public interface AdViewListener {
}
