/*
 * Empty abstract root type; OooO00o and OooO0OO extend it without adding members.
 */
package com.google.firebase.auth;

public abstract class OooO0O0 {
}
