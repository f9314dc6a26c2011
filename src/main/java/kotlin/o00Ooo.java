/*
 * Builds a Pair from two values, keeping them in the order given, through the Pair constructor.
 */
package kotlin;

public final class o00Ooo {
    public final static <A, B> Pair<A, B> OooO00o(A value, B value2) {
        return new Pair<>(value, value2);
    }
}
