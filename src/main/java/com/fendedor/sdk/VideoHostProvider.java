/*
 * Gives the view that hosts a video ad.
 */
package com.fendedor.sdk;

import android.view.View;

public interface VideoHostProvider {
    View getHostView();
}
