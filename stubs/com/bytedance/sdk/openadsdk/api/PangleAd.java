/* Stand-in for the Pangle (PAG) ads SDK: the common type of its loaded full-screen ads. */
package com.bytedance.sdk.openadsdk.api;

public interface PangleAd {
}
