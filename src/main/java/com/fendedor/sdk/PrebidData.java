package com.fendedor.sdk;

import java.util.HashMap;

/** The prebid part of a bid: its win and impression event URLs and targeting keys. */
public class PrebidData {
    public String winUrl;
    public String impUrl;
    public final HashMap<String, String> targeting = new HashMap<>();
}
