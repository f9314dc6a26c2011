package com.fendedor.sdk;

/** Log tag of the jyOs SDK's start-up messages. */
public class AdLogTag {
    public static final String TAG = "jyOs";
}
