/*
 * Constants stored under sexual_orientation; their names become query text.
 */
package com.fyber.user;

@Deprecated
public enum SexualOrientation2
{
	straight,
	bisexual,
	gay,
	unknown;
}
