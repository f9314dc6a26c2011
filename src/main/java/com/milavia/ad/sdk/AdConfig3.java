/*
 * Empty base class that each channel configuration class shown here extends.
 */
package com.milavia.ad.sdk;

public class AdConfig3 {
}
