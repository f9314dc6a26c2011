/*
 * Plain mutable config for the Bigo channel; its fields hold zero or null until assigned.
 */
package com.milavia.ad.sdk.channel.bigo;

import com.milavia.ad.sdk.AdConfig3;

import java.util.Map;

public class BigoChannelConfig extends AdConfig3 {
    public int adCount;
    public Map<String, String> extras;
    public long lastLoadTime;
    public int timeoutSeconds;
}
