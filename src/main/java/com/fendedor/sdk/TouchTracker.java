/*
 * An HTML creative on screen: the container view it is shown in.
 */
package com.fendedor.sdk;

public class TouchTracker {
    public AdContainerView adView;
    public AdContainerView creativeView;
}
