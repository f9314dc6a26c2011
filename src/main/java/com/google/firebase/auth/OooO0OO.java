/*
 * Another empty abstract subtype of OooO0O0, with no members or behaviour.
 */
package com.google.firebase.auth;

public abstract class OooO0OO extends OooO0O0 {
}
