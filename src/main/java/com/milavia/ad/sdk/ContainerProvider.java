/*
 * Callback interface that supplies the ViewGroup an ad is placed into.
 */
package com.milavia.ad.sdk;

import android.view.ViewGroup;

public interface ContainerProvider {
    ViewGroup getContainer();
}
