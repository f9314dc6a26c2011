/*
 * Stand-in for the Offer Wall SDK's education targeting value; UserData stores it under "education".
 */
package com.fyber.user;

@Deprecated
public enum EducationLevel {
    other,
    none,
    high_school,
    in_college,
    some_college,
    associates,
    bachelors,
    masters,
    doctorate
}
