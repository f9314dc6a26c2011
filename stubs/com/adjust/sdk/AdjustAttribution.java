package com.adjust.sdk;

/** Stand-in for the Adjust SDK: the attribution of this install. */
public class AdjustAttribution {
    public String network;
    public String adid;
}
