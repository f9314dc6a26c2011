/* Stand-in for a Play Integrity marker type held by ServiceConnectedHolder; it has no state. */
package com.google.android.play.core.integrity;

public final class AdLogTag {
}
