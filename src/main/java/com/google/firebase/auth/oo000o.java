/*
 * Concrete subclass of the empty o00Oo0 that adds no members of its own.
 */
package com.google.firebase.auth;

public class oo000o extends o00Oo0 {
}
