/*
 * Empty final class exposing one shared instance through a static field.
 */
package dev.chrisbanes.snapper;

public final class OooO0o {

    public static final OooO0o OooO00o = new OooO0o();
}
