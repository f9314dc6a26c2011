/*
 * Supplies a fixed KotlinVersion of 1.8.10; the static initializer creates one instance and
 * discards it.
 */
package kotlin;

public final class OooOO0 {
    static {
        new OooOO0();
    }

    public static final KotlinVersion OooO00o() {
        return new KotlinVersion(1, 8, 10);
    }
}
