/* Stand-in for a Play Integrity type that TaskProvider hands out; it has no members the code calls. */
package com.google.android.play.core.integrity;

public abstract class ErrorWrapper {
}
