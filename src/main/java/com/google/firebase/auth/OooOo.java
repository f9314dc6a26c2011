/*
 * Empty abstract type with no declared superclass and no members.
 */
package com.google.firebase.auth;

public abstract class OooOo {
}
