/*
 * Empty abstract subtype of OooO0O0 that declares no members of its own.
 */
package com.google.firebase.auth;

public abstract class OooO00o extends OooO0O0 {
}
