package com.milavia.ad.sdk.internal.api.flavor;

/**
 * 空实现，不做任何事情
 */
public class NoopTracker {
}
