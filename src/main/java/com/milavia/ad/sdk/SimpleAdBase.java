package com.milavia.ad.sdk;

public abstract class SimpleAdBase implements ContainerProvider {

    /**
     * Called by a network's renderer once the ad's view is made and registered: the container
     * shows it.
     */
    public abstract void show();
}
