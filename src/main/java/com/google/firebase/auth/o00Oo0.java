/*
 * Empty abstract base type; oo000o extends it without adding members.
 */
package com.google.firebase.auth;

public abstract class o00Oo0 {
}
