/*
 * Empty abstract base class that gives ad components a common supertype.
 */
package com.milavia.ad.sdk;

public abstract class AbstractAdComponent {
}
