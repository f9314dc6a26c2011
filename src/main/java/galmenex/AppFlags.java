/*
 * Holds two mutable static flags, read through instance getters on the shared INSTANCE.
 */
package galmenex;

public final class AppFlags {

    public static final AppFlags INSTANCE = new AppFlags();
    public static boolean enabled = false;
    public static boolean ready = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isReady() {
        return ready;
    }
}
