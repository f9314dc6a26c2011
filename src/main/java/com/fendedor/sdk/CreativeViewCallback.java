/*
 * Told when an HTML creative's container view has been built; viewManager is the layout the
 * container is shown in.
 */
package com.fendedor.sdk;

import android.view.ViewGroup;

public abstract class CreativeViewCallback {
    public ViewGroup viewManager;

    public CreativeViewCallback(ViewGroup viewManager) {
        this.viewManager = viewManager;
    }

    public abstract void onViewCreated(MraidWebView oldView, AdContainerView view, UnitValue creative);
}
