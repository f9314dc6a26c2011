/*
 * Holds a shared instance in OooO00o whose toString prints "kotlin.Unit".
 */
package kotlin;

public final class o000000O {
    public final static o000000O OooO00o = new o000000O();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
