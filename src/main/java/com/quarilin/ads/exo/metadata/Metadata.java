/*
 * Timed metadata of a media stream as handed to player listeners; PlayerEventDispatcher passes it
 * on without reading it.
 */
package com.quarilin.ads.exo.metadata;

public final class Metadata {
}
