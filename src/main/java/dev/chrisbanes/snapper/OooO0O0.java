/*
 * Abstract contract with two boolean queries, an accessor returning OooO0OO, and an int computed
 * from an initial velocity, a Float decay spec and a consumed scroll amount.
 */
package dev.chrisbanes.snapper;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class OooO0O0 {
    public abstract boolean OooO00o();

    public abstract boolean OooO0O0();

    public abstract OooO0OO OooO0Oo();

    public abstract int OooO0OO(
            float initialVelocity,
            DecayAnimationSpec<Float> animationSpec,
            float consumeScroll
    );
}
