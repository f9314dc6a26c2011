/*
 * Holds static state symbols, two OooO00o wrappers and a factory for MutexImpl. The static block
 * builds the LOCKED and UNLOCKED symbols and wraps each in an OooO00o. The getters return them
 * under names that do not follow the symbols' labels.
 */
package kotlinx.coroutines.sync;

import kotlinx.coroutines.internal.Symbol;

public final class OooO0o {
    public static final Symbol OooO00o;
    public static final Symbol OooO0O0;
    public static final Symbol OooO0OO;
    public static final OooO00o OooO0Oo;
    public static final OooO00o OooO0o0;

    static {
        new Symbol("LOCK_FAIL");
        OooO00o = new Symbol("UNLOCK_FAIL");
        OooO0O0 = new Symbol("LOCKED");
        OooO0OO = new Symbol("UNLOCKED");
        OooO0Oo = new OooO00o(OooO0O0);
        OooO0o0 = new OooO00o(OooO0OO);
    }

    /**
     * Bit 0 of mask means locked was left out, so it defaults to false. Example: OooO0O0(true, 1,
     * null) returns an unlocked mutex.
     */
    public static Mutex OooO0O0(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return OooO00o(locked);
    }

    public static final Mutex OooO00o(boolean locked) {
        return new MutexImpl(locked);
    }

    /**
     * Returns the wrapper around LOCKED; OooO0Oo returns the one around UNLOCKED.
     */
    public static final OooO00o OooO0OO() {
        return OooO0Oo;
    }

    public static final Symbol OooO0o() {
        return OooO0OO;
    }

    public static final OooO00o OooO0Oo() {
        return OooO0o0;
    }

    public static final Symbol OooO0o0() {
        return OooO0O0;
    }

    public static final Symbol OooO0oO() {
        return OooO00o;
    }
}
