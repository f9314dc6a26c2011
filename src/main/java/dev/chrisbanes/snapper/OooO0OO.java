/*
 * Empty abstract base type returned by the OooO0O0 contract's accessor.
 */
package dev.chrisbanes.snapper;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class OooO0OO {

}
