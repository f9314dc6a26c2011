/*
 * Stand-in for the Pangle SDK's ad material model: the ad a media controller plays for.
 */
package com.bytedance.sdk.openadsdk.core.f0;

public class q {
}
