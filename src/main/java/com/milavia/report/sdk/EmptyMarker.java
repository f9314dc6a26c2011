/*
 * Declares an empty class with no fields or methods.
 */
package com.milavia.report.sdk;

public class EmptyMarker {
}
