/* Stand-in for the Pangle (PAG) ads SDK: the request of a banner ad load. */
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
}
