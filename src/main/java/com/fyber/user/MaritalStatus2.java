/*
 * Constants stored under marital_status; their names become query text.
 */
package com.fyber.user;

@Deprecated
public enum MaritalStatus2 {
	single,
	relationship,
	married,
	divorced,
	engaged;
}
