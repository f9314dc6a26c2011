/*
 * Enumerates four states, Ready, NotReady, Done and Failed; OooO00o returns them in order.
 */
package kotlin;

public enum o000O00O {
    Ready,
    NotReady,
    Done,
    Failed;

    public static final o000O00O[] OooO00o() {
        return new o000O00O[]{Ready, NotReady, Done, Failed};
    }
}
