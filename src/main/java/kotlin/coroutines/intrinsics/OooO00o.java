/*
 * Enumerates three coroutine result markers; OooO00o returns a new array of them in declaration
 * order.
 */
package kotlin.coroutines.intrinsics;

public enum OooO00o {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    public static final OooO00o[] OooO00o() {
        return new OooO00o[]{COROUTINE_SUSPENDED, UNDECIDED, RESUMED};
    }
}
