/*
 * Receives the user's interactions with an ad view.
 */
package com.fendedor.sdk;

public interface AdInteractionListener {
}
