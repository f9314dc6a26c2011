package com.milavia.ad.sdk;

public abstract class SimpleAdBase implements ContainerProvider {
}
