/*
 * Returns the COROUTINE_SUSPENDED marker from this package's OooO00o enum.
 */
package kotlin.coroutines.intrinsics;

public class OooO0OO {
    public static final Object OooO0OO() {
        return OooO00o.COROUTINE_SUSPENDED;
    }
}
