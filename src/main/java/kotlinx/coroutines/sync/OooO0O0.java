/*
 * Declares three operations that each take an owner: a suspending one that takes a continuation, a
 * boolean attempt, and a release. The exception texts call these lock, tryLock and unlock. The
 * nested class holds static bridges for them. Each bridge rejects a non-null marker, replaces the
 * owner with null when bit 0 of the mask is set, and forwards to the matching method.
 */
package kotlinx.coroutines.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OooO0O0 {

    // Default-argument bridges: bit 0 of the mask means the owner argument was omitted.
    final class OooO00o {
        public static Object OooO00o(OooO0O0 mutex, Object owner, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            // Example: mask 1 with owner X forwards null as the owner, while mask 0 forwards X
            // unchanged.
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.OooO0O0(owner, continuation);
        }

        public static boolean OooO0O0(OooO0O0 mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.OooO00o(owner);
        }

        public static void OooO0OO(OooO0O0 mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            mutex.OooO0OO(owner);
        }
    }

    Object OooO0O0(Object owner, Continuation<? super Unit> continuation);

    boolean OooO00o(Object owner);

    void OooO0OO(Object owner);
}
