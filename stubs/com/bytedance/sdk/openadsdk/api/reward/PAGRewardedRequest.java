/* Stand-in for the Pangle (PAG) ads SDK: the request of a rewarded ad load. */
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
