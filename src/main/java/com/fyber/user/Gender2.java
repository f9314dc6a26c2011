/*
 * Constants stored under the gender key; their names become query text.
 */
package com.fyber.user;

@Deprecated
public enum Gender2 {
	male,
	female,
	other;
}
