package com.milavia.ad.sdk.internal.api.flavor;

/**
 * 空实现
 */
public class NoopFlavor {
}
