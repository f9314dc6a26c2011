/*
 * Stand-in for the Offer Wall SDK's ethnicity targeting value (the constants EthnicityMapping maps).
 */
package com.fyber.user;

@Deprecated
public enum EthnicityKey {
    asian,
    black,
    hispanic,
    indian,
    middle_eastern,
    native_american,
    pacific_islander,
    white,
    other
}
