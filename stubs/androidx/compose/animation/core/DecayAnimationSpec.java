// Stand-in for Compose animation's DecayAnimationSpec: the fling decay a snapping layout passes on (type only).
package androidx.compose.animation.core;

public interface DecayAnimationSpec<T> {
}
